/*
 * Handles two broadcast actions. Both cancel notification 333; STOP_SHAKE then stops serviceShake
 * and clears "isShake", while DONOT_LIKE starts it with "dontLike" true and sets "isShake".
 * BroadCastShake reads that flag at boot to decide whether to restart the service.
 */
package com.syvalio.lovehdwallpaper;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NotificationReceiver extends BroadcastReceiver {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Removes only the notification posted with id 333.
     */
    public static void cancelNotification(Context ctx) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(333);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = context.getSharedPreferences("shakeAuto", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        String action = intent.getAction();
        // Any other action does nothing, and comparing against the literal first keeps a null
        // action from throwing.
        if ("STOP_SHAKE".equals(action)) {
            cancelNotification(context);
            Intent stopIntent = new Intent(context, serviceShake.class);
            stopIntent.putExtra("dontLike", false);
            context.stopService(stopIntent);

            prefsEditor.putBoolean("isShake", false);
            prefsEditor.apply();


        } else if ("DONOT_LIKE".equals(action)) {
            cancelNotification(context);
            Intent startIntent = new Intent(context, serviceShake.class);
            startIntent.putExtra("dontLike", true);
            context.startService(startIntent);
            prefsEditor.putBoolean("isShake", true);
            prefsEditor.apply();

        }
    }
}
