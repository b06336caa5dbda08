/*
 * Sets up a screen with three parts: a close button that finishes it, a settings button that opens
 * the settings page through JumpUtils, and a RecyclerView that shows CrushAdapter items in a
 * three-column grid.
 */
package com.ym.pcdxg.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ym.library.utils.JumpUtils
import com.ym.modulecommon.base.BaseActivity
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.pcdxg.R
import com.ym.pcdxg.adapter.CrushAdapter

class CrushActivity : BaseActivity() {

    /**
     * Views are looked up with safe calls, so a missing id in activity_crush skips that step
     * instead of throwing.
     */
    public override fun init() {
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                finish()
            }

        })
        findViewById<ImageView>(R.id.iv_setting)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                JumpUtils.jumpSettingActivity()
            }

        })
        findViewById<RecyclerView>(R.id.recycler_crush)?.layoutManager= GridLayoutManager(this@CrushActivity,3)

        var gridLayoutManager =  GridLayoutManager(this@CrushActivity,3)
        findViewById<RecyclerView>(R.id.recycler_crush)?.layoutManager = gridLayoutManager

        // Six entries in a three-column grid give two full rows of three cells.
        var list = mutableListOf<String>()
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        var adapter = CrushAdapter(list)

        findViewById<RecyclerView>(R.id.recycler_crush)?.adapter = adapter


    }

    override fun layoutID(): Int {
        return R.layout.activity_crush
    }

    companion object {
        /**
         * Kept in the companion object, so the value is shared by every instance and outlives any
         * one activity.
         */
        var selectPosition: Int = 0
    }
}
