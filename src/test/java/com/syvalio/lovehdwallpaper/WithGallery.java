/*
 * A base class whose @Before and @After bracket every subclass test. The server starts and the
 * rate singleton is cleared before the subclass's own @Before runs, and the server is stopped
 * after each test.
 */
package com.syvalio.lovehdwallpaper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import gallery.GalleryServer;

/**
 * Runs each test with the stubs/gallery server up behind the app's host names, and with the rate
 * library's singleton (which keeps the first Context it was given) cleared, as in a new process.
 */
public abstract class WithGallery {
    GalleryServer server;

    @Before
    public void startGallery() throws Exception {
        server = Host.startGallery();
        ReflectionHelpers.setStaticField(hotchemi.android.rate.AppRate.class, "singleton", null);
    }

    @After
    public void stopGallery() {
        Host.stopGallery(server);
    }
}
