package com.syvalio.lovehdwallpaper;

import org.junit.After;
import org.junit.Before;

import gallery.GalleryServer;

/**
 * Runs each test with the stubs/gallery server up behind the app's host names.
 */
public abstract class WithGallery {
    GalleryServer server;

    @Before
    public void startGallery() throws Exception {
        server = Host.startGallery();
    }

    @After
    public void stopGallery() {
        Host.stopGallery(server);
    }
}
