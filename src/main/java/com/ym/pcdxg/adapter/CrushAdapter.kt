/*
 * Adapter over a list of strings in which every row is inflated from item_crush into a
 * WithdrawViewHodler, and the row count equals the list size. onBindViewHolder leaves each row as
 * inflated. A listener can be stored through setOnRefreshListener.
 */
package com.ym.pcdxg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ym.modulecommon.base.BaseRecyclerAdapter
import com.ym.pcdxg.R
import com.ym.pcdxg.entity.CrushNewListEntity

class CrushAdapter(var mListDate: List<String>) : BaseRecyclerAdapter<String, RecyclerView.ViewHolder>() {
    var clickListener: OnRefreshClickListener? = null

    override fun getItemCount(): Int {
        return mListDate.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_crush, parent, false)
        return WithdrawViewHodler(view)
    }

    fun setOnRefreshListener(listener: OnRefreshClickListener) {
        this.clickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    class WithdrawViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * The callback takes a row position and a CrushNewListEntity rather than the String items this
     * adapter holds.
     */
    interface OnRefreshClickListener {
        fun onRefresh(position: Int, bean: CrushNewListEntity)
    }

}
