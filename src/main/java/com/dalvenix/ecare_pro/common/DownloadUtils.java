/*
 * Queues a file download through the system DownloadManager and files it under a per-type folder
 * in the public Downloads directory. The constructor turns a relative URL into an absolute one,
 * startDownload checks the URL and storage permission and derives the file name, and downloadFile
 * builds and enqueues the request. The type's value is stored as the request description, which
 * DownloadReceiver later shows when the download completes.
 */
package com.dalvenix.ecare_pro.common;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class DownloadUtils {
    private static final String TAG = DownloadUtils.class.getSimpleName();
    private Context mContext;
    private String mUrl;
    private DownloadType mType;
    private String fileName;

    public DownloadUtils(Context context, String url, DownloadType type) {
        mContext = context;
        // Relative paths are resolved against the file server
        if (!url.contains("http")) {
            mUrl = "https://files.example:8080/portal" + url;
        } else {
            mUrl = url;
        }
        mType = type;
    }

    private boolean isHasPermission() {
        // On Android 13 and later no storage permission is checked before writing to Downloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Requesting permission needs an Activity, so the context must be one; this call
            // returns false and the download is abandoned until it is started again.
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
            return false;
        }
        return true;
    }

    public void startDownload() {
        Log.e(TAG, "startDownload: " + mUrl);
        if (TextUtils.isEmpty(mUrl) || !isHasPermission()) {
            Toast.makeText(mContext, "Sorry unable to download.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The file name is everything after the last slash, so ".../docs/report.pdf" gives
        // "report.pdf"; a URL with no slash yields the whole string.
        fileName = mUrl.substring(mUrl.lastIndexOf('/') + 1, mUrl.length());
        downloadFile();
    }

    private void downloadFile() {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(mUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(true);
        request.setTitle(fileName);
        // The type value set here is what DownloadReceiver reads back from COLUMN_DESCRIPTION.
        request.setDescription(mType.getValue());
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/eCarePro Download/" + mType.getValue() + "/" + fileName);
        if (downloadManager != null) {
            downloadManager.enqueue(request);
        }
    }
}
