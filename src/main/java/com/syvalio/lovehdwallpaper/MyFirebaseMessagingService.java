/*
 * Turns Firebase data messages into in-app signals. onMessageReceived reads "tag" and "message"
 * from the data payload and adds a fixed title, then handleMessage asks NotificationHelper whether
 * the app is in the foreground. When that reports false, the message goes out as a local
 * "pushNotification" broadcast, which MainActivity shows as a toast while resumed. Otherwise a
 * notification that opens SplashScreen is shown, tagged when a tag is given.
 */
package com.syvalio.lovehdwallpaper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String logTag = MyFirebaseMessagingService.class.getSimpleName();

    private NotificationHelper notificationHelper;

    /**
     *
     * Show notifications
     */
    private void showNotification(Context mContext, String title, String message, Intent intent) {
        notificationHelper = new NotificationHelper(mContext);
        // NEW_TASK is required to launch an activity from a service context, and CLEAR_TASK makes
        // the launch replace any existing task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(title, message, intent);

    }

    private void showTaggedNotification(Context mContext, String title, String message, Intent intent, String tag) {
        notificationHelper = new NotificationHelper(mContext);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationHelper.showNotification(title, message, intent, tag);
    }


    /**
     * Handle message content depending on it's content
     */
    private void handleMessage(String tag, String message,String title) {

        if (!NotificationHelper.isAppInForeground(getApplicationContext())) {
            // app in background
            Intent backgroundIntent = new Intent("pushNotification");
            backgroundIntent.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(backgroundIntent);

        } else {
            // app in foreground

            Intent notificationIntent = new Intent(getApplicationContext(), SplashScreen.class);
            notificationIntent.putExtra("message", message);

            // A missing or empty tag gives an untagged notification.
            if (TextUtils.isEmpty(tag)) {
                showNotification(getApplicationContext(), title, message, notificationIntent);
            } else {
                showTaggedNotification(getApplicationContext(), title, message, notificationIntent, tag);
            }

        }
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // if data payload
        if (remoteMessage.getData().size() > 0) {

            Log.e(logTag, "Data Payload: " + remoteMessage.getData().toString());

                // Either key may be absent and read as null; a null tag takes the untagged path.
                String tag = remoteMessage.getData().get("tag");
                String message = remoteMessage.getData().get("message");
                String title="Love HD Wallpaper";
                handleMessage(tag, message,title);


        }
    }
}
