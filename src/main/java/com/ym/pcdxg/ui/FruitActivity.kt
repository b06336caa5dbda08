/*
 * Sets up a screen with three parts: a close button that finishes it, an edit-address button that
 * opens NomalDialog's address dialog, and a RecyclerView that shows FruitAdapter items in a
 * two-column grid.
 */
package com.ym.pcdxg.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ym.modulecommon.base.BaseActivity
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.pcdxg.R
import com.ym.pcdxg.adapter.FruitAdapter
import com.ym.pcdxg.utils.NomalDialog

class FruitActivity : BaseActivity() {
    public override fun init() {
        // A plain OnClickListener, so close reacts to every click rather than going through
        // NoDoubleClickListener.
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<ImageView>(R.id.iv_edit_address)?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                NomalDialog.showAddressDialog(this@FruitActivity, object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                    }

                })
            }

        })
        findViewById<RecyclerView>(R.id.recycler_fruit)?.layoutManager = GridLayoutManager(this@FruitActivity, 2)
        // Eight entries across two columns give four rows of two cells.
        var list = arrayListOf<String>()
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        list.add("")
        list.add("")

        var adapter = FruitAdapter(list)
        // This lookup has no safe call, so activity_fruit must contain recycler_fruit or setting
        // the adapter throws.
        findViewById<RecyclerView>(R.id.recycler_fruit).adapter = adapter
    }

    override fun layoutID(): Int {
        return R.layout.activity_fruit
    }
}
