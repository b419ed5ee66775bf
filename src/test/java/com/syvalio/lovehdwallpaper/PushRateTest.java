/*
 * Tests the push-message path, the rate dialog and a service that only toasts. push hands a data
 * message straight to MyFirebaseMessagingService, and appProcess sets this app's process
 * importance; the tests pair foreground with a toast and cached with a notification.
 */
package com.syvalio.lovehdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushRateTest extends WithGallery {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The push host: hands a data message to the app's messaging service. */
    void push(String tag, String message) {
        // The message travels as tag and message extras on the messaging event action.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("tag", tag).putExtra("message", message);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void appProcess(int importance) {
        // A single process entry named after this package, with pid 1, replaces the activity
        // manager's list.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void tokenRefreshIsStoredAndMainSubscribesAndToastsMessages() throws Exception {
        Host.startMain();
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // The instance-id event drives the token refresh; the token must then be stored under
        // regId in ah_firebase.
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken(),
                app.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null));
        // topics is read directly on the messaging instance to check that main subscribed to
        // global.
        assertTrue(com.google.firebase.messaging.FirebaseMessaging.getInstance().topics.contains("global"));

        push("", "New wallpapers today");
        assertEquals("New wallpapers today", ShadowToast.getTextOfLatestToast());
        // In the foreground the message is a toast only; no notification may be posted.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void inBackgroundMessagesBecomeNotificationsThatOpenSplash() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // An empty message is expected to post nothing.
        push("", "");
        assertEquals(0, shadowOf(notifications).size());

        push("", "Hello");
        // A message with an empty tag becomes notification 100, whose content intent opens
        // SplashScreen.
        Notification text = shadowOf(notifications).getNotification(100);
        assertEquals("Hello", text.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(text.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), open.getComponent().getClassName());

        // A tag holding an image address becomes notification 101 with a picture attached.
        push("http://www.wallpaper-host.example/images/Valentine/2026-11-10-red.png", "Red heart");
        Notification picture = shadowOf(notifications).getNotification(101);
        assertEquals("Red heart", picture.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(picture.extras.containsKey(Notification.EXTRA_PICTURE));

        // main is started here without the splash, after SplashScreen.categories gets an empty
        // list; its setup must clear every notification.
        SplashScreen.categories = new java.util.ArrayList<Category>();
        main.setup();
        assertEquals(0, shadowOf(notifications).size());
    }

    static AlertDialog rateDialog() {
        // Returns the first AlertDialog titled Rate this app that is still showing, or null;
        // isShowing filters out any that have since closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof AlertDialog
                    && "Rate this app".equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void rateDialogShowsOnTheSixthLaunchAndItsButtonReachesMain() throws Exception {
        // Five launches each finish at once without a dialog; the sixth start shows it.
        for (int launch = 1; launch <= 5; launch++) {
            Host.startMain().finish();
            assertNull(rateDialog());
        }
        MainActivity main = Host.startMain();
        // The log is cleared so the first entry under MainActivity's tag is the one the click
        // writes, -1, the positive button's value.
        ShadowLog.clear();
        rateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-1", ShadowLog.getLogsForTag(MainActivity.class.getName()).get(0).msg);
        // The click must open the app's store page, and a later start must not show the dialog
        // again.
        assertEquals("https://play.google.com/store/apps/details?id=com.syvalio.lovehdwallpaper", shadowOf(main).getNextStartedActivity().getDataString());
        Host.startMain();
        assertNull(rateDialog());
    }

    @Test
    public void autoWallpaperSetServiceToastsItsLife() {
        // Each life-cycle step is expected to show its own toast, checked right after create,
        // start and destroy.
        org.robolectric.android.controller.ServiceController<AutoWallpaperSetService> service =
                Robolectric.buildService(AutoWallpaperSetService.class).create();
        assertEquals(" MyService Created ", ShadowToast.getTextOfLatestToast());
        service.startCommand(0, 1);
        assertEquals(" MyService Started", ShadowToast.getTextOfLatestToast());
        service.destroy();
        assertEquals("Servics Stopped", ShadowToast.getTextOfLatestToast());
    }
}
