/*
 * Checks the background wallpaper features from a started app: the shake switch and its service,
 * the restart on boot, and the auto-change switch with its scheduled job. Wallpapers land in the
 * Host.Wallpaper shadow, whose static bitmap is cleared before each test, while notification 333
 * and the shakeAuto preferences show what the services did.
 */
package com.syvalio.lovehdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Wallpaper.class)
public class BackgroundTest extends WithGallery {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * The switches' preference file; isShake and isAutoPosition are read from it.
     */
    SharedPreferences prefs = app.getSharedPreferences("shakeAuto", Context.MODE_PRIVATE);

    @Before
    public void clearWallpaper() {
        Host.Wallpaper.bitmap = null;
    }

    /**
     * Notification 333's body text, or null while none is posted.
     */
    String text333() {
        Notification n = shadowOf(notifications).getNotification(333);
        return n == null ? null : n.extras.getString(Notification.EXTRA_TEXT);
    }

    /**
     * Sensor time in nanoseconds, kept across calls so each shake continues after the previous
     * one.
     */
    long sensorTime;

    /** Strong accelerations 40 ms apart, for 400 ms. */
    void shake(SensorManager sensors, Sensor accelerometer) {
        for (int i = 0; i < 10; i++) {
            sensorTime += 40_000_000L;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(sensorTime).setValues(new float[]{20, 20, 20}).build());
        }
    }

    @Test
    public void shakeSwitchStartsServiceWhoseShakeSetsWallpaperAndNotifies() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        MainActivity main = Host.startMain();
        // Empties the stopped-service queue so later checks see only stops caused by the test.
        while (shadowOf(app).getNextStoppedService() != null) {
            // the music stops of menu creation
        }
        View shakeSwitch = main.findViewById(R.id.switch_compat_shake);
        Host.tap(shakeSwitch);
        assertTrue(prefs.getBoolean("isShake", false));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(serviceShake.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the started intent, so the service is created and started by
        // hand with start id 1.
        ServiceController<serviceShake> service = Robolectric.buildService(serviceShake.class, started).create().startCommand(0, 1);

        shake(sensors, accelerometer);
        // The result arrives asynchronously, so the test waits for the success text before
        // checking the bitmap.
        Host.waitFor(() -> "Wallpaper Set successfully!".equals(text333()));
        assertNotNull(Host.Wallpaper.bitmap);
        Notification done = shadowOf(notifications).getNotification(333);
        assertEquals(2, done.actions.length);
        assertEquals("STOP SHAKE", done.actions[0].title);
        assertEquals("I DON'T LIKE IT", done.actions[1].title);

        Host.Wallpaper.bitmap = null;
        // The second action starts the service again with dontLike set; the test hands that intent
        // to the same service as start id 2.
        done.actions[1].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(app).getNextStartedService();
        assertTrue(again.getBooleanExtra("dontLike", false));
        service.withIntent(again).startCommand(0, 2);
        Host.waitFor(() -> Host.Wallpaper.bitmap != null);

        // With both networks down no wait follows: the failure text is expected within the sensor
        // callbacks themselves.
        Host.network(false);
        shake(sensors, accelerometer);
        assertEquals("No internet connection available", text333());

        // STOP SHAKE must cancel notification 333, stop the service and clear isShake.
        done.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(333));
        assertEquals(serviceShake.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("isShake", true));
        service.destroy();

        // A further tap must still leave isShake false and request another stop.
        Host.tap(shakeSwitch);
        assertFalse(prefs.getBoolean("isShake", true));
        assertEquals(serviceShake.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void bootRestartsShakeOnlyWhenItWasOn() {
        // With isShake unset a boot starts nothing; once it is committed as true, a boot starts
        // the shake service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        prefs.edit().putBoolean("isShake", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(serviceShake.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void autoSwitchAndIntervalScheduleTheJobThatSetsWallpaper() throws Exception {
        MainActivity main = Host.startMain();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        Host.tap(main.findViewById(R.id.switch_compat_auto));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Auto wallpaper change ON", shadowOf(dialog).getTitle());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardView).getVisibility());

        ((Spinner) main.findViewById(R.id.spinner)).setSelection(2);
        // Frames run the looper and redraw so the spinner's selection listener has fired before
        // the preference and job are read; position 2 is expected to give a 21,600,000 ms
        // interval, which is six hours.
        Host.frames(main);
        assertEquals(2, prefs.getInt("isAutoPosition", 0));
        // The job is looked up under the hash code of the string AutoService.
        JobInfo job = jobs.getPendingJob("AutoService".hashCode());
        assertEquals(21600_000L, job.getIntervalMillis());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        assertEquals(ServiceAuto.class.getName(), job.getService().getClassName());

        // Nothing runs scheduled jobs here, so onStartJob is called directly with null parameters.
        Robolectric.buildService(ServiceAuto.class).create().get().onStartJob((android.app.job.JobParameters) null);
        Host.waitFor(() -> Host.Wallpaper.bitmap != null);

        // Switching off must cancel every pending job and hide cardView.
        Host.tap(main.findViewById(R.id.switch_compat_auto));
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.cardView).getVisibility());
    }
}
