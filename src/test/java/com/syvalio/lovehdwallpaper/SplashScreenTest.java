/*
 * Drives the splash activity under Robolectric in three cases: no network, a running gallery
 * server, and a server that has already stopped. Each case builds the activity through setup() and
 * then checks three things: the latest toast, the static SplashScreen.categories list, and the
 * next started activity. The server cases wait until the splash is finishing before they read
 * anything, and they always stop the server in finally.
 */
package com.syvalio.lovehdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gallery.GalleryServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void withoutNetworkShowsToastAndStartsNothing() {
        // The network state must be set before buildActivity, because setup() runs the activity's
        // create and resume, and that is where the toast is expected.
        Host.network(false);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("Internet Connection missing...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loadsCategoriesFromGalleryAndOpensMain() throws Exception {
        GalleryServer server = Host.startGallery();
        try {
            final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            Host.waitFor(splash::isFinishing);
            assertEquals(3, SplashScreen.categories.size());
            // The gallery server lists category folders in name order and uses each folder's name
            // as both title and id, with totimage as a quoted count. That is why index 2 is
            // expected to be "Valentine" twice, with the string "2" as its count.
            Category valentine = SplashScreen.categories.get(2);
            assertEquals("Valentine", valentine.getTitle());
            assertEquals("2", valentine.getImageCount());
            assertEquals("Valentine", valentine.getId());
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            Host.stopGallery(server);
        }
    }

    @Test
    public void unreachableGalleryStillOpensMainWithNoCategories() throws Exception {
        GalleryServer server = Host.startGallery();
        // Stopping the server right after starting it leaves an address that nothing answers on,
        // so the splash's request fails. The finally block still hands the stopped server to
        // Host.stopGallery.
        server.stop();
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            Host.waitFor(splash::isFinishing);
            assertEquals(0, SplashScreen.categories.size());
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Host.stopGallery(server);
        }
    }
}
