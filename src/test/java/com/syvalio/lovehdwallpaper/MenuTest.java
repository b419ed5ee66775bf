/*
 * Tests the options menu of a started MainActivity: the music toggle with its phone-state
 * permission request and its MusicService, and the terms item. A RoboMenu is filled through
 * onCreateOptionsMenu before each test, so the items are MenuItems whose icons can be checked.
 */
package com.syvalio.lovehdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends WithGallery {
    MainActivity main;
    RoboMenu menu;
    MenuItem music;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() throws Exception {
        main = Host.startMain();
        menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        music = menu.findItem(R.id.menu_toogle);
    }

    @Test
    public void musicAsksForThePhoneStatePermission() {
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        // Without the permission granted, the toggle is expected to request it with request code
        // 200; the grant and the denial are then fed back by hand.
        main.onOptionsItemSelected(music);
        assertEquals(200, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(200, phone, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Now you can listen love music by click music button", ShadowToast.getTextOfLatestToast());

        main.onOptionsItemSelected(music);
        main.onRequestPermissionsResult(200, phone, new int[]{PackageManager.PERMISSION_DENIED});
        // On denial the app shows a view with the needpermission text; its setting view must open
        // this app's details page in system settings.
        assertNotNull(Host.shown(main, main.getString(R.string.needpermission)));
        Host.shown(main, main.getString(R.string.setting)).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.syvalio.lovehdwallpaper", settings.getDataString());
    }

    @Test
    public void musicTogglePlaysAndStopsAndACallStopsIt() {
        // Granting first lets the toggle start music directly instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // ShadowMediaPlayer needs media info registered for the raw twilight resource's data
        // source, here 1000 ms long with no preparation delay, before the player can use it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.syvalio.lovehdwallpaper/" + R.raw.twilight),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        main.onOptionsItemSelected(music);
        // The icon changing from the note to the queue icon marks music as on.
        assertEquals(R.drawable.ic_queue_music_black_24dp, shadowOf(music.getIcon()).getCreatedFromResId());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        // The service is built by hand from the recorded intent and started with start id 1, after
        // which its player must be playing.
        MusicService service = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1).get();
        assertTrue(service.player.isPlaying());
        while (shadowOf(app).getNextStoppedService() != null) {
            // the stops of menu creation
        }

        main.onOptionsItemSelected(music);
        assertEquals(R.drawable.ic_music_note_black_24dp, shadowOf(music.getIcon()).getCreatedFromResId());
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call is expected to stop MusicService, which the test reads as a stop request.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void termsOpensTheTermsScreen() {
        main.onOptionsItemSelected(menu.findItem(R.id.terms));
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        // The terms screen is built from the started intent and must show a text view with the
        // terms string.
        TermsActivity screen = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
        assertNotNull(Host.shown(screen, screen.getString(R.string.terms)));
    }
}
