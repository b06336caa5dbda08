/*
 * Typed base for RecyclerView adapters that adds no behaviour of its own.
 */
package com.ym.modulecommon.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
