// Stand-in for the rate prompt library (none is served): counts launches from the install day and
// shows the "rate this app" dialog once enough launches and days have passed, then again only after
// the remind interval, until the user rates or declines.
package a.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class a_2 {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static a_2 instance;
    private final SharedPreferences prefs;
    private int installDays = 10;
    private int launchTimes = 10;
    private int remindInterval = 1;
    private boolean showLater = true;
    private boolean debug = false;
    private e listener;

    private a_2(Context context) {
        prefs = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
    }

    public static a_2 a(Context context) {
        instance = new a_2(context.getApplicationContext());
        return instance;
    }

    public a_2 b(int days) { installDays = days; return this; }
    public a_2 a(int launches) { launchTimes = launches; return this; }
    public a_2 c(int days) { remindInterval = days; return this; }
    public a_2 a(boolean showLaterButton) { showLater = showLaterButton; return this; }
    public a_2 b(boolean alwaysShow) { debug = alwaysShow; return this; }
    public a_2 a(e buttonListener) { listener = buttonListener; return this; }

    /** Counts one launch; the first one also records the install time. */
    public void a() {
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("install")) {
            editor.putLong("install", System.currentTimeMillis());
        }
        editor.putInt("launches", prefs.getInt("launches", 0) + 1).apply();
    }

    public static boolean a(final Activity activity) {
        final a_2 rate = instance;
        if (rate == null || !rate.due()) {
            return false;
        }
        rate.prefs.edit().putLong("remind", System.currentTimeMillis()).apply();
        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                }
                if (which != DialogInterface.BUTTON_NEUTRAL) {
                    rate.prefs.edit().putBoolean("done", true).apply();
                }
                if (rate.listener != null) {
                    rate.listener.a(which);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you mind taking a moment to rate it?")
                .setPositiveButton("Rate It Now", buttons)
                .setNegativeButton("No, Thanks", buttons);
        if (rate.showLater) {
            builder.setNeutralButton("Remind Me Later", buttons);
        }
        builder.show();
        return true;
    }

    private boolean due() {
        if (debug) {
            return true;
        }
        long now = System.currentTimeMillis();
        return !prefs.getBoolean("done", false)
                && prefs.getInt("launches", 0) >= launchTimes
                && now >= prefs.getLong("install", now) + installDays * DAY
                && now >= prefs.getLong("remind", 0) + remindInterval * DAY;
    }
}
