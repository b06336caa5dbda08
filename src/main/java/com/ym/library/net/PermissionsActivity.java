/*
 * Runs the runtime permission check for the permission names passed in EXTRA_PERMISSIONS and
 * reports the outcome through setResult before finishing. onResume requests whatever is still
 * missing, and onRequestPermissionsResult either finishes with PERMISSIONS_GRANTED or shows a
 * dialog listing the missing permissions. That dialog leads either to the app settings screen or
 * to an exit with PERMISSIONS_DENIED. The isRequireCheck and isAlertDialogShow flags keep onResume
 * from asking again while the system prompt or the dialog is up, and pressing back twice within
 * one second also finishes with PERMISSIONS_DENIED.
 */
package com.ym.library.net;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.badoo.mobile.util.WeakHandler;
import com.umeng.analytics.MobclickAgent;
import com.ym.library.R;
import com.ym.library.utils.CenterDialog;
import com.ym.library.utils.Utils;
import com.ym.modulecommon.AdConstant;

import java.util.List;

public class PermissionsActivity extends Activity {
    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
    /**
     * Intent key for the String array of permissions to check; its prefix comes from
     * AdConstant.param.mPacketName.
     */
    public static final String EXTRA_PERMISSIONS = AdConstant.param.mPacketName + ".permission.extra_permission";
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案
    private boolean isRequireCheck; // 是否需要系统权限检测, 防止和系统提示框重叠
    private boolean isAlertDialogShow = false;
    private WeakHandler mWeakHandler;
    private AlertDialog.Builder alertBuilder;
    /**
     * Back presses counted in the current one-second window; mResetRunnable sets it back to 0.
     */
    private int mOnbackClickNum = 0;
    private Runnable mResetRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去掉Activity上面的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 导航栏半透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setContentView(R.layout.activity_splash);
        mWeakHandler = new WeakHandler();
        isRequireCheck = true;
    }

    private void createDialog() {
        alertBuilder = new AlertDialog.Builder(this)
                .setTitle(R.string.permission_help) //标题
                .setNegativeButton(R.string.permission_quit, (dialog, which) -> {
                    setResult(PERMISSIONS_DENIED);
                    isAlertDialogShow = false;
                    finish();
                }).setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                    isAlertDialogShow = false;
                    dialog.dismiss();
                    startAppSettings();
                }).setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                })
                .setCancelable(false);
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Example: the first press sets the count to 1 and schedules a reset in 1000 ms; a second
        // press before then reaches 2, cancels the reset and finishes. If the second press comes
        // later, the count has already gone back to 0.
        mOnbackClickNum++;
        if (mOnbackClickNum >= 2) {
            setResult(PERMISSIONS_DENIED);
            isAlertDialogShow = false;
            if (mResetRunnable != null) {
                mWeakHandler.removeCallbacks(mResetRunnable);
            }
            finish();
        } else {
            if (mResetRunnable == null) {
                mResetRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mOnbackClickNum = 0;
                    }
                };
            }
            // The same Runnable instance is reused, so removeCallbacks in the finishing branch can
            // cancel it.
            mWeakHandler.postDelayed(mResetRunnable, 1000);
        }

    }

    /**
     * 显示提示对话框
     */
    private void showMissingPermissionDialog() {
        String permission = "";
        // Builds one label string by appending, with no separator, a text for each missing
        // storage, phone-state, coarse-location or fine-location permission; any other missing
        // permission adds nothing.
        List<String> perStr = Utils.noPermissions(getPermissions());
        for (String per : perStr) {
            if (TextUtils.equals(per, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permission += getString(R.string.permission_sdcard_str);
            } else if (TextUtils.equals(per, Manifest.permission.READ_PHONE_STATE)) {
                permission += getString(R.string.permission_phone_str);
            } else if (TextUtils.equals(per, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permission += getString(R.string.permission_soarse_location_str);
            } else if (TextUtils.equals(per, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permission += getString(R.string.permission_fine_location_str);
            }

        }
        CenterDialog.INSTANCE.showPermission(this, permission, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quit button: reports denial, finishes, then calls Utils.onExit.
                setResult(PERMISSIONS_DENIED);
                isAlertDialogShow = false;
                finish();
                Utils.onExit(PermissionsActivity.this);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag lets onResume check again when the user comes back from the
                // settings screen.
                isAlertDialogShow = false;
                PermissionsActivity.this.startAppSettings();
            }
        });
        isAlertDialogShow = true;
    }

    /**
     * 获取需要申请的权限
     */
    private String[] getPermissions() {
        // getStringArrayExtra gives null when the launching intent lacks this extra.
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }


    /**
     * 请求权限兼容低版本
     */
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * 全部权限均已获取
     */
    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system prompt pauses and resumes this activity, so after a denial isRequireCheck is
        // false and the next resume only re-arms it instead of asking again; while the
        // missing-permission dialog is up, isAlertDialogShow blocks the check.
        if (isRequireCheck && !isAlertDialogShow) {
            String[] permissions = getPermissions();
            if (Utils.needPermissions(permissions)) {
                requestPermissions(permissions); // 请求权限
            } else {
                allPermissionsGranted();//全部权限都已获取
            }
        } else {
            isRequireCheck = true;
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A different request code or an empty result array, which the platform returns when the
        // request is interrupted, also leads to the missing-permission dialog.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0 && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }


    /**
     * 检查是否全部授权
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // Any single PERMISSION_DENIED entry makes the result false; an empty array yields true,
        // which is why the caller checks the length first.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 页面暂停
     *
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
