/*
 * Shows one of three centred dialogs, each built from its own layout, which closes on its close
 * icon, a back press or a tap outside.
 */
package com.ym.pcdxg.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.ym.library.utils.CenterDialog
import com.ym.modulecommon.base.NoDoubleClickListener
import com.ym.pcdxg.R

object NomalDialog {
    /**
     * Only a tap on the close icon reaches listener; cancelling by back press or outside tap
     * closes the dialog without calling it.
     */
    fun showDoubleDialog(activity: Activity, listener: NoDoubleClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        // The dialog's content and placement come from CenterDialog.showBottomDialog, given the
        // layout, 0 and Gravity.CENTER.
        CenterDialog.showBottomDialog(R.layout.dialog_red_pack, activity, dialog, 0, Gravity.CENTER)
        // findViewById returns null when the layout lacks iv_close_dialog; then no click handler
        // is set and only cancelling closes the dialog.
        val view: ImageView? = dialog.findViewById(R.id.iv_close_dialog)
        view?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Dismisses before forwarding, so the caller's handler runs with the dialog
                // already closing.
                dialog.dismiss()
                listener?.onNoDoubleClick(view)
            }

        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Same flow as showDoubleDialog with the dialog_red_pack_nomal layout.
     */
    fun showNomalDialog(activity: Activity, listener: NoDoubleClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        CenterDialog.showBottomDialog(R.layout.dialog_red_pack_nomal, activity, dialog, 0, Gravity.CENTER)
        val view: ImageView? = dialog.findViewById(R.id.iv_close_dialog)
        view?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                dialog.dismiss()
                listener?.onNoDoubleClick(view)
            }

        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Same flow with the dialog_edit_address layout.
     */
    fun showAddressDialog(activity: Activity, listener: NoDoubleClickListener) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        CenterDialog.showBottomDialog(R.layout.dialog_edit_address, activity, dialog, 0, Gravity.CENTER)
        val view: ImageView? = dialog.findViewById(R.id.iv_close_dialog)
        view?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                dialog.dismiss()
                listener?.onNoDoubleClick(view)
            }

        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }
}
