// Small replacement for the com.allenliu versionchecklib download builder, which no registry
// serves: excuteMission hands the URL to Android's DownloadManager, saving it in the app's external
// files dir Download folder under the URL's last path segment.
package com.allenliu.versionchecklib.v2.builder;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Settings of one download, then {@link #excuteMission} to start it.
 */
public class DownloadBuilder {
    private final UIData uiData;
    private boolean showDownloadingDialog;
    private boolean showNotification = true;
    private boolean directDownload;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    /** Stored only: this replacement shows no dialog of its own. */
    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    /** Stored only: this replacement always downloads at once. */
    public DownloadBuilder setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    /** Enqueues the download; with force redownload an earlier file of the same name is deleted first. */
    public void excuteMission(Context context) {
        Uri uri = Uri.parse(uiData.getDownloadUrl());
        String name = uri.getLastPathSegment();
        if (forceRedownload) {
            File earlier = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name);
            earlier.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(showNotification
                        ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
