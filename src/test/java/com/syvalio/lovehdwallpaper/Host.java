/*
 * Device-side helpers shared by the tests work together through the main looper and JVM-wide
 * state. The wallpaper shadow and the media provider record what the app writes, and network sets
 * both connection types together. startGallery points the JVM's HTTP proxy at a local
 * GalleryServer and stopGallery undoes it, so the two must be paired. startMain, frames, tap and
 * waitFor drive the main looper, through which background results reach the UI.
 */
package com.syvalio.lovehdwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gallery.GalleryServer;

/**
 * The Android host's part in the tests: the device's wallpaper, media store and networks, the
 * stubs/gallery server behind the app's host names (through the JVM proxy setting), the app's
 * start from SplashScreen, taps, and a main looper that runs while background work finishes.
 */
final class Host {
    private Host() {
    }

    /**
     * The device's wallpaper. Robolectric's own shadow names a class that SDK 35 lacks
     * (WallpaperDescription), so the tests that set wallpapers keep the bitmap here.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Static so tests read it without a WallpaperManager; it keeps the last bitmap set until a
         * test resets it.
         */
        static Bitmap bitmap;

        @Implementation
        protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
            bitmap = fullImage;
            // Returned as the wallpaper id; the crop hint, backup flag and which are ignored.
            return 1;
        }

        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }
    }

    /** The device's media store: keeps each inserted image in a file of its own. */
    public static class Media extends ContentProvider {
        /**
         * Index in this list is the row id: insert appends file media plus the list size, so the
         * first insert gives file media0 and id 0, which openFile looks up again.
         */
        final List<File> images = new ArrayList<File>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            images.add(new File(getContext().getCacheDir(), "media" + images.size()));
            return ContentUris.withAppendedId(uri, images.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // An id never inserted throws IndexOutOfBoundsException from the list.
            return ParcelFileDescriptor.open(images.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed without storing anything.
            return 1;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's WIFI and MOBILE networks, named as a device names them, both up or both down. */
    static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                    type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            // newInstance takes no type name, so it is set by reflection to read WIFI or MOBILE.
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(cm).setNetworkInfo(type, info);
        }
    }

    /** Starts the gallery server with the network up. */
    static GalleryServer startGallery() throws IOException {
        network(true);
        // Port 0 asks for any free port, read back through port() for the proxy.
        GalleryServer server = new GalleryServer(new File("stubs/gallery/data"), 0);
        // HttpURLConnection honours these JVM-wide properties, so plain-HTTP requests for any host
        // name in the test JVM reach the gallery server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    static void stopGallery(GalleryServer server) {
        // Cleared before stopping so later requests do not go to a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Starts the app from SplashScreen as the host does and returns the MainActivity it opens, shown. */
    static MainActivity startMain() throws InterruptedException {
        // setup runs create, start and resume; waiting until the splash finishes lets its intent
        // for MainActivity be recorded and reused.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(splash::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().visible().get();
    }

    /** Lets 1.6 s of frames pass, drawing the window each frame, so slides and animations end. */
    static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // One pixel larger each way, so a zero-sized window still yields a valid bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth() + 1, decor.getHeight() + 1, Bitmap.Config.ARGB_8888));
        // 100 steps of 16 ms give the 1.6 s, with a draw after each so animations advance frame by
        // frame.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** A finger's tap on the view: pressed while its click runs. */
    static void tap(View view) {
        // Down at 0 ms and up at 10 ms, both at (1, 1), form one short press that the view handles
        // as a click.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text view showing the text in the window, or null. */
    static TextView shown(Activity activity, String text) {
        List<View> found = new ArrayList<View>();
        // Only the first match is returned and cast to TextView.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The limit uses the wall clock, and the 10 ms sleeps give background threads time between
        // idles.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before the check lets pending main-thread tasks run, so a condition already
            // met returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
        }
    }
}
