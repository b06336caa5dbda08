/*
 * RecyclerView adapter over an ArrayList of strings that reports one row per element and builds
 * every row from item_fruit. Rows are left as inflated in onBindViewHolder. Item clicks are meant
 * to reach an onItemClickListener set through setOnItemClickListener.
 */
package com.ym.pcdxg.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ym.pcdxg.R
import java.util.ArrayList

/**
 * Extends RecyclerView.Adapter directly, whereas CrushAdapter goes through BaseRecyclerAdapter.
 */
class FruitAdapter(var mListDate: ArrayList<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var clickListener: onItemClickListener? = null

    /**
     * viewType is ignored, so every row is inflated from item_fruit into a FruitViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fruit, parent, false)
        return FruitViewHolder(view)
    }

    /**
     * Accepts null, which clears any listener set earlier.
     */
    fun setOnItemClickListener(clickListener: onItemClickListener?) {
        this.clickListener = clickListener
    }

    override fun getItemCount(): Int {
        return mListDate.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    inner class FruitTitleViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate) {
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter instance.
     */
    inner class FruitViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate) {
    }

    /**
     * onItemClick receives an integer goods id rather than a row position or a list string.
     */
    interface onItemClickListener {
        fun onItemClick(goodId: Int)
    }
}
