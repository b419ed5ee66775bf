/*
 * Builds and posts system notifications for the app, either a plain expandable-text one or one
 * that shows an image downloaded from a URL. showNotification is the entry point: it drops empty
 * messages, wraps the given Intent in a PendingIntent, and picks the picture or the text style
 * from the URL check and the download result. Both styles are filled into the single
 * Notification.Builder created for that call. The static helpers for foreground checks and
 * cancelling notifications use only the Context passed to them.
 */
package com.syvalio.lovehdwallpaper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

@SuppressWarnings("deprecation")
public class NotificationHelper {
    private Context context;
    private static String TAG = NotificationHelper.class.getSimpleName();

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Showing notification with text only
     * 
     * @param builder
     * @param icon
     * @param title
     * @param message
     * @param resultPendingIntent
     * */
    private void showTextNotification(Notification.Builder builder, int icon, String title,
            String message, PendingIntent resultPendingIntent) {

        // BigTextStyle lets the full message show when the notification is expanded, while
        // setContentText gives the single collapsed line.
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
        // setSmallIcon is called twice in the chain below; the later call with R.drawable.loveicon
        // is the one that takes effect, while icon is still decoded as the large icon.
        bigTextStyle.bigText(message);

        // building the notification
        Notification notification = builder.setSmallIcon(icon)
                .setTicker(title)
                .setWhen(0L)
                .setAutoCancel(true).setContentTitle(title)
                .setContentIntent(resultPendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setStyle(bigTextStyle)
                .setSmallIcon(R.drawable.loveicon)
                .setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(),
                		icon)).setContentText(message)
                .build();

        NotificationManager notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        
        // A fixed id of 100 makes each new text notification replace the previous text one instead
        // of stacking. Picture notifications use 101, so one of each kind can be visible at the
        // same time.
        notificationManager.notify(100, notification);
    }

    /**
     * Showing notification with text and image
     * 
     * @param bitmap
     * @param builder
     * @param icon
     * @param title
     * @param message
     * @param resultPendingIntent
     * */
    private void showBigPictureNotification(Bitmap bitmap, Notification.Builder builder, int icon,
            String title, String message, PendingIntent resultPendingIntent) {

        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        // Html.fromHtml strips markup so the expanded summary shows plain text, while
        // setContentText below still receives the raw message.
        bigPictureStyle.setSummaryText(Html.fromHtml(message)
                .toString());
        bigPictureStyle.bigPicture(bitmap);

        // building the notification
        Notification notification = builder.setSmallIcon(icon)
                .setTicker(title).setWhen(0L)
                .setAutoCancel(true).setContentTitle(title)
                .setContentIntent(resultPendingIntent).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(bigPictureStyle).setSmallIcon(R.drawable.loveicon)
                .setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), icon))
                .setContentText(message).build();

        NotificationManager notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(101, notification);
    }

    public static boolean isAppInForeground(Context context) {
        // Starts at true and becomes false once this package is found in the foreground, so a true
        // result means neither check matched.
        boolean isInForeground = true;
        android.app.ActivityManager am = (android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Above API 20 it scans running processes marked IMPORTANCE_FOREGROUND and their package
        // lists; otherwise it asks for the single most recent task and compares the package of its
        // top activity.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            for (android.app.ActivityManager.RunningAppProcessInfo process : am
                    .getRunningAppProcesses()) {
                if (process.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String packageName : process.pkgList) {
                        if (packageName.equals(context.getPackageName())) {
                            isInForeground = false;
                        }
                    }
                }
            }
        } else {
            List<android.app.ActivityManager.RunningTaskInfo> taskInfo = am
                    .getRunningTasks(1);
            // Relies on getRunningTasks(1) returning at least one entry; get(0) on an empty list
            // would throw.
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInForeground = false;
            }
        }
        return isInForeground;
    }

    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, including the fixed-id ones from this
        // class and any posted elsewhere in the app.
        notificationManager.cancelAll();
    }

    /**
     * Decodes whatever the connection returns into a Bitmap and returns null if an IOException
     * occurs or the bytes are not a decodable image. The connection is disconnected on every path.
     * The download runs on the calling thread and blocks it until it ends.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            URL url2 = new URL(url);
            connection = (HttpURLConnection) url2
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            bitmap = BitmapFactory.decodeStream(connection.getInputStream());
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // Closes the stream with the connection.
            if (connection != null)
                connection.disconnect();
        }
        return bitmap;
    }

    public void showNotification(String title, String message, Intent intent) {
        showNotification(title, message, intent, null);
    }

    public void showNotification(String title, String message, Intent intent,
            String imageUrl) {
        // A null or empty message posts nothing at all, even when a title or image URL is given.
        if (TextUtils.isEmpty(message))
            return;
        int icon = R.drawable.loveicon;
        // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the target activity to
        // the front and delivers the intent to it, rather than stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0 and FLAG_CANCEL_CURRENT, any earlier PendingIntent for an equal
        // intent is cancelled, so only the newest notification's tap carries the newest extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this.context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder builder = new Notification.Builder(
                this.context);
        // The URL must be longer than 4 characters and match WEB_URL before anything is
        // downloaded. If the URL fails that check or the download yields no bitmap, the text
        // notification is used instead.
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl != null && imageUrl.length() > 4
                    && Patterns.WEB_URL.matcher(imageUrl).matches()) {
                Bitmap bitmap = downloadBitmap(imageUrl);
                if (bitmap != null) {
                    showBigPictureNotification(bitmap, builder, icon, title,
                            message, resultPendingIntent);
                } else {
                    showTextNotification(builder, icon, title, message,
                            resultPendingIntent);
                }
            } else {
                showTextNotification(builder, icon, title, message,
                        resultPendingIntent);
            }
        } else {
            showTextNotification(builder, icon, title, message,
                    resultPendingIntent);
        }
    }

}
