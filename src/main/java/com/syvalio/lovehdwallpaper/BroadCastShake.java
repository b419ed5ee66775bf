/*
 * When the device finishes booting, starts serviceShake with "dontLike" false if the "shakeAuto"
 * preference "isShake" is true. NotificationReceiver is what sets and clears that flag.
 */
package com.syvalio.lovehdwallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BroadCastShake extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("shakeAuto", Context.MODE_PRIVATE);

        // Other actions are ignored, and equalsIgnoreCase treats a null action as no match.
        if (Intent.ACTION_BOOT_COMPLETED.equalsIgnoreCase(intent.getAction())) {

            if (prefs.contains("isShake") && prefs.getBoolean("isShake", false)) {

                Intent serviceIntent = new Intent(context, serviceShake.class);
                serviceIntent.putExtra("dontLike", false);
                context.startService(serviceIntent);
            }


        }
    }
}
