package com.ym.library.down

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ym.library.NewsEntity
import com.ym.library.R
import com.ym.library.module.VersionEntity
import com.ym.library.net.ApiClient
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.library.utils.CenterDialog
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Asks the server for the latest version and offers to download it when it is newer.
 */
class UpdateVersionManager(private val activity: Activity) {

    /**
     * A manual check always asks and always answers; any other asks no more on a day the user
     * cancelled, and stays quiet unless there is a newer version.
     */
    fun checkUpdate(manual: Boolean) {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        if (!manual && SettingPreference.getCancelUpdateDate() == today) {
            return
        }
        ApiClient.getHomeDataApi().getVersion()
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<VersionEntity?>() {
                override fun onSuccess(result: VersionEntity?) {
                    @Suppress("DEPRECATION")
                    val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
                    if (result != null && result.versionCode > installed) {
                        showUpdateDialog(result, today)
                    } else if (manual) {
                        Utils.showToast(activity, activity.getString(R.string.update_latest))
                    }
                }

                override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    if (manual) {
                        Utils.showToast(activity, activity.getString(R.string.update_failed))
                    }
                }
            })
    }

    private fun showUpdateDialog(version: VersionEntity, today: String) {
        val dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        CenterDialog.showBottomDialog(R.layout.dialog_update, activity, dialog, 0, Gravity.CENTER)
        dialog.findViewById<TextView>(R.id.tv_update_version).text = version.versionName
        dialog.findViewById<TextView>(R.id.tv_update_content).text = version.content
        dialog.findViewById<View>(R.id.btn_update).setOnClickListener {
            dialog.dismiss()
            ZxDownLoadServices.startActionDownload(activity, NewsEntity().apply { url = version.url })
        }
        dialog.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
            SettingPreference.setCancelUpdateDate(activity, today)
        }
        dialog.show()
    }
}
