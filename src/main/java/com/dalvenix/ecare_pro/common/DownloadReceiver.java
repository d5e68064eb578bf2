/*
 * Turns the system's download-complete broadcast into a notification for the app's own downloads.
 * When the broadcast carries extras, it looks the download up in DownloadManager by its ID and
 * only notifies if that download finished successfully, using the stored description as the
 * message text. When it has no extras, a generic completion notice is shown. Tapping the
 * notification opens the system downloads view.
 */
package com.dalvenix.ecare_pro.common;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalvenix.ecare_pro.R;

public class DownloadReceiver extends BroadcastReceiver {
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field because showNotification builds resources and services from it after
        // onReceive hands it over.
        mContext = context;
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        String action = intent.getAction();
        if (action != null && action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            Bundle extras = intent.getExtras();
            DownloadManager.Query q = new DownloadManager.Query();
            // extras.getLong returns 0 if the ID extra is missing, so the query then targets
            // download ID 0.
            if (extras != null) {
                q.setFilterById(extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
                Cursor c = downloadManager.query(q);

                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // COLUMN_DESCRIPTION holds whatever text the enqueuing request set;
                        // DownloadUtils stores the download type there, so that type becomes the
                        // message.
                        String path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
                        showNotification(path + " downloaded ");
                    }
                }
                // The cursor is closed whether or not a row was found.
                c.close();
            } else {
                showNotification("Download completed");
            }

        }
    }

    public void showNotification(String message) {
        try {
            NotificationManager notifyManager;
            Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);

            Bitmap myBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_icon);

            PendingIntent pendingIntent;
            // Android 12 and later require an explicit mutability flag on a PendingIntent, so the
            // immutable flag is used there and FLAG_UPDATE_CURRENT on older releases.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                 pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            else{
                 pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "channel-01";
            // From Android 8 a notification is shown only on a registered channel, so the channel
            // is created before building; repeating the call with the same ID is allowed.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                int importance = NotificationManager.IMPORTANCE_HIGH;

                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Channel Name", importance);
                if (notifyManager != null) {
                    notifyManager.createNotificationChannel(notificationChannel);
                }
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.drawable.app_icon);
                builder.setColor(mContext.getResources().getColor(R.color.app_color));
            } else {
                builder.setSmallIcon(R.drawable.app_icon);
            }
            builder.setContentTitle(mContext.getResources().getString(R.string.app_name));
            builder.setContentText(message);
            builder.setAutoCancel(true);
            // High priority is set on the builder for releases without channels, where the channel
            // importance does not apply.
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setContentIntent(pendingIntent);
            builder.setLargeIcon(myBitmap);

            builder.setAutoCancel(true);
            builder.setSound(uri);

            if (notifyManager != null) {
                // A fixed ID of 1 means each new download notice replaces the previous one instead
                // of stacking.
                notifyManager.notify(1, builder.build());
            }
        } catch (IllegalArgumentException e) {
            Log.e("DownloadReceiver", "Could not show download notification", e);
        }

    }
}
