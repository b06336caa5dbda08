/*
 * Downloads a file from a URL with the system DownloadManager and saves it as an .apk in the
 * public Downloads folder. It then polls the download's status every two seconds on the service's
 * worker thread and hands the finished file to OpenFiles for installation. Callers use
 * startActionDownload, which packs a NewsEntity into an intent. onHandleIntent unpacks it and
 * calls downloadAPK, which enqueues the request and blocks in monitorDownload until the download
 * succeeds, fails or its row disappears. Analytics events mark the start, the end and the install
 * step, and the downloadManager and flag fields are shared between enqueueing and polling.
 */
package com.ym.library.down;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.tencent.ep.commonbase.api.AppContext;
import com.ym.library.NewsEntity;
import com.ym.library.utils.EventUtils;
import com.ym.library.utils.OpenFiles;
import com.ym.library.utils.PhoneUtils;
import com.ym.library.utils.Utils;
import com.ym.modulecommon.AppliContext;

/**
 * Downloads an APK through the DownloadManager and opens it once finished.
 */
public class ZxDownLoadServices extends IntentService {
    private static final String ACTION_DOWNLOAD = "ACTION_FETCH_NEW_ITEMS";

    private static final String EXTRA_NEWS_ENTITY = "PARAM";
    DownloadManager downloadManager;
    private boolean flag = true;

    public ZxDownLoadServices() {
        super("ZxDownLoadServices");
    }

    /**
     * Only the first call for a given entity instance marks it as downloaded, shows the start
     * toast and sends the full entity; later calls send a fresh entity carrying just the URL, and
     * both paths still start a new download.
     */
    public static void startActionDownload(Context context, NewsEntity newsEntity) {
        Intent intent = new Intent(context, ZxDownLoadServices.class);
        intent.setAction(ACTION_DOWNLOAD);
        if (!newsEntity.isDowanloaded()) {
            newsEntity.setDowanloaded(true);
            intent.putExtra(EXTRA_NEWS_ENTITY, newsEntity);
            Utils.showToast(AppContext.getAppContext(), "开始下载");
        } else {
            NewsEntity urlEntity = new NewsEntity();
            urlEntity.setUrl(newsEntity.getUrl());
            intent.putExtra(EXTRA_NEWS_ENTITY, urlEntity);
        }

        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService handles intents one at a time on a worker thread, so a second download
        // request waits until the first one's polling loop ends.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                handleActionDownload((NewsEntity) intent.getSerializableExtra(EXTRA_NEWS_ENTITY));
            }
        }
    }

    private void handleActionDownload(NewsEntity newsEntity) {
        downloadAPK(newsEntity);
    }


    private void downloadAPK(NewsEntity newsEntity) {
        String url = newsEntity.getUrl();
        // Takes the text after the last slash as the file name; with no slash lastIndexOf gives -1
        // and the whole URL is used. If the name lacks .apk it is cut to its last 10 characters
        // and .apk is added, e.g. get?id=123456789012 (19 chars) becomes 3456789012.apk.
        String appName = url.substring(url.lastIndexOf("/") + 1);

        if (!appName.contains(".apk")) {
            if (appName.length() > 10) {
                appName = appName.substring(appName.length() - 10);
            }
            appName = appName + ".apk";
        }
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(url));
        //漫游时不允许下载
        request.setAllowedOverRoaming(false);
        request.setMimeType("application/vnd.android.package-archive");
        //下载过程中显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //显示下载界面
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, appName);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // enqueue returns the id that monitorDownload uses to filter its status queries.
        long id = downloadManager.enqueue(request);
        EventUtils.INSTANCE.onEvent("download_start", newsEntity.getUrl());
        monitorDownload(id, newsEntity);
    }

    private void monitorDownload(long id, final NewsEntity newsEntity) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);

        Log.d("ZxDownLoadServices", "id:" + id);
        // Keep monitoring the progress until the download is complete.
        flag = true;
        // The loop runs until a success, a failure or a missing row sets flag to false; it is
        // reset to true just above because an earlier run leaves it false.
        while (flag) {
            synchronized (this) {

                // Check the status and progress of the download
                Cursor cursor = downloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                    Log.d("ZxDownLoadServices", "status:" + status);
                    // Paused, pending and running only log and fall through to the next poll;
                    // success and failure end the loop.
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            Log.d("ZxDownLoadServices", "STATUS_PAUSED");
                            break;
                        case DownloadManager.STATUS_PENDING:
                            Log.d("ZxDownLoadServices", "STATUS_PENDING");
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            Log.d("ZxDownLoadServices", "STATUS_RUNNING");
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // The download completed successfully, we should stop monitoring the progress.
                            flag = false;
                            // Open the downloaded APK for installation
                            OpenFiles.INSTANCE.openFile(PhoneUtils.INSTANCE.getRealFilePath(AppliContext.get(), downloadManager.getUriForDownloadedFile(id)));
                            Log.d("ZxDownLoadServices", "STATUS_SUCCESSFUL");
                            EventUtils.INSTANCE.onEvent("download_end", newsEntity.getUrl());
                            EventUtils.INSTANCE.onEvent("install_start", newsEntity.getUrl());
                            break;
                        case DownloadManager.STATUS_FAILED:
                            // The download has failed; stop monitoring.
                            flag = false;
                            Log.d("ZxDownLoadServices", "STATUS_FAILED");
                            break;
                    }
                } else {
                    // No entry for this download; stop monitoring.
                    flag = false;
                }

                if (cursor != null) {
                    cursor.close();
                }


                // Sleep for two seconds so as not to hog the CPU.
                try {
                    // wait may only be called while holding this object's monitor, hence the
                    // synchronized block; an interrupt is just logged and polling goes on.
                    wait(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.v("ZxDownLoadServices", "耗时任务执行完成");
    }
}
