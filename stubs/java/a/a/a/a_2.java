// Stand-in for the rate prompt library under the name the app's build gave it: hands each call on to
// android-rate 1.0.1 (hotchemi.android.rate.AppRate), which counts the launches and shows the dialog.
package a.a.a;

import android.app.Activity;
import android.content.Context;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public class a_2 {
    private final AppRate rate;

    private a_2(AppRate rate) {
        this.rate = rate;
    }

    public static a_2 a(Context context) {
        return new a_2(AppRate.with(context));
    }

    public a_2 b(int days) { rate.setInstallDays(days); return this; }
    public a_2 a(int launches) { rate.setLaunchTimes(launches); return this; }
    public a_2 c(int days) { rate.setRemindInterval(days); return this; }
    public a_2 a(boolean showLaterButton) { rate.setShowLaterButton(showLaterButton); return this; }
    public a_2 b(boolean debug) { rate.setDebug(debug); return this; }

    public a_2 a(final e listener) {
        rate.setOnClickButtonListener(new OnClickButtonListener() {
            @Override
            public void onClickButton(int which) {
                listener.a(which);
            }
        });
        return this;
    }

    public void a() {
        rate.monitor();
    }

    public static boolean a(Activity activity) {
        return AppRate.showRateDialogIfMeetsConditions(activity);
    }
}
