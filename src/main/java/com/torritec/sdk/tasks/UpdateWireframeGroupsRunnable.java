/*
 * Downloads wireframe guide files for the account through the Android DownloadManager. run checks
 * the wireframes flag, retrieves the wireframe info, and then walks every group and item. For each
 * item it builds a path under the app's external Pictures directory and enqueues a download unless
 * a newer local copy exists. The instance is a shared singleton configured through setters, so
 * context, accountManager and mediaRootFolder must be set before run; the scheduled Future is kept
 * for cancel and isScheduled.
 */
package com.torritec.sdk.tasks;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.torritec.sdk.AccountManager;
import com.torritec.sdk.R;
import com.torritec.sdk.common.util.FileUtil;
import com.torritec.sdk.data.api.response.wireframes.WireframeGroup;
import com.torritec.sdk.data.api.response.wireframes.WireframeItem;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import timber.log.Timber;

public class UpdateWireframeGroupsRunnable implements Runnable {
    private static UpdateWireframeGroupsRunnable instance;
    private Context context;
    private String mediaRootFolder;
    private volatile Future scheduledFuture;
    /**
     * Applied to every download request; it defaults to a visible notification and can be changed
     * through setNotificationVisibility before run.
     */
    private int notificationVisibility = DownloadManager.Request.VISIBILITY_VISIBLE;
    AccountManager accountManager;

    /**
     * Saves to relativeFilePath inside the app's external Pictures directory and puts the running
     * item number value in the notification title; enqueue returns at once and the system service
     * performs the transfer.
     */
    private void downloadFile(Uri uri, String relativeFilePath, int value) {
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(notificationVisibility)
                .setDestinationInExternalFilesDir(
                        context,
                        Environment.DIRECTORY_PICTURES,
                        relativeFilePath);
        request.setTitle(context.getString(R.string.photo_guide_downloading, value));

        DownloadManager manager = ContextCompat.getSystemService(context, DownloadManager.class);
        manager.enqueue(request);
    }

    public static UpdateWireframeGroupsRunnable getInstance() {
        if (instance == null) {
            synchronized (UpdateWireframeGroupsRunnable.class) {
                instance = new UpdateWireframeGroupsRunnable();
            }
        }
        return instance;
    }

    public void cancel() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    public void downloadWireframesFiles() {
        // value numbers every item visited across groups, starting at 1, including items later
        // skipped as up to date; it only feeds the download titles.
        int value = 0;
        for (Map.Entry<String, WireframeGroup> entry : accountManager.getAccount().getWireframeInfo().getWireframeGroupList().entrySet()) {
            List<WireframeItem> wireframeItems = entry.getValue().getWireframes();

            String key = entry.getKey();
            // Groups with an empty key or the key -1 are skipped whole, and their items are not
            // counted in value.
            if (key.isEmpty() || key.equals("-1")) {
                continue;
            }

            for (WireframeItem item : wireframeItems) {
                value++;
                // Without a model the file goes straight into the group folder; with one it goes
                // into a subfolder named after the model.
                String fileName = File.separator;
                if (item.getModel() != null) {
                    fileName = File.separator + item.getModel() + File.separator;
                }

                // Getting the extension of the wireframe object URL
                String fileExtension = FileUtil.getFileExtension(item.getUrl());

                // For example, root guides, key 3, group Exterior, model X, item front and
                // extension png give guides/3/Exterior/X/front.png, relative to the Pictures
                // directory.
                String pathName = mediaRootFolder +
                        File.separator +
                        key +
                        File.separator +
                        entry.getValue().getGroupName() +
                        fileName;

                String absolutePath = new StringBuilder(pathName)
                        .append(item.getName()).append(".").append(fileExtension).toString();

                File wireframeFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), absolutePath);
                long lastModifiedWireframeTimestamp = item.getModifiedTimestamp().getTime();
                // A local file modified later than the item's timestamp is kept. A missing or
                // older file is deleted and downloaded again.
                if (wireframeFile.exists() && wireframeFile.lastModified() > lastModifiedWireframeTimestamp) {
                    continue;
                }
                wireframeFile.delete();

                File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), pathName);
                // The target folders are created before the request is enqueued.
                dir.mkdirs();
                downloadFile(Uri.parse(item.getUrl()), File.separator + absolutePath, value);
            }
        }
    }

    public Future getScheduledFuture() {
        return scheduledFuture;
    }

    public boolean isScheduled() {
        if (scheduledFuture != null) {
            return !scheduledFuture.isCancelled() && !scheduledFuture.isDone();
        }
        return false;
    }

    @Override
    public void run() {
        try {
            // Nothing is retrieved or downloaded while the wireframes flag is off, and any failure
            // is logged instead of reaching the executor.
            if (accountManager.getAccount().isFeatureFlagEnabled("wireframes")) {
                accountManager.retrieveWireframes();
                downloadWireframesFiles();
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    public void setAccountManager(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMediaRootFolder(String mediaRootFolder) {
        this.mediaRootFolder = mediaRootFolder;
    }

    public void setNotificationVisibility(int notificationVisibility) {
        this.notificationVisibility = notificationVisibility;
    }

    public void setScheduledFuture(Future scheduledFuture) {
        this.scheduledFuture = scheduledFuture;
    }
}
