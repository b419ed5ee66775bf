/*
 * Checks navigation on a started main screen: drawer rows swapping the fragment in
 * frame_container, the home button, the grid-to-viewer path and back, screen rotation during
 * loading, back-to-exit, the bottom sheet, the FAQ button and SnowFallView drawing. The helpers
 * read the current fragment from frame_container and wait for its grid's adapter before any count
 * is taken.
 */
package com.syvalio.lovehdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.etsy.android.grid.StaggeredGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends WithGallery {
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        main = Host.startMain();
    }

    /**
     * Which drawer row or cell was last opened shows in this fragment's type and arguments.
     */
    Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    StaggeredGridView grid() throws InterruptedException {
        final StaggeredGridView grid = (StaggeredGridView) shown().getView().findViewById(R.id.grid_view);
        Host.waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    /**
     * Position and id both equal row; idling then lets the resulting fragment change run.
     */
    void pick(int row) {
        ListView list = (ListView) main.findViewById(R.id.list_slidermenu);
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerRowsOpenTheirGridsAndExit() throws Exception {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        View list = main.findViewById(R.id.list_slidermenu);
        drawer.openDrawer(list);
        Host.frames(main);
        // Row 3 must close the drawer, retitle the screen and open a grid whose arguments carry 5
        // and a detail address.
        pick(3);
        Host.frames(main);
        assertFalse(drawer.isDrawerOpen(list));
        assertEquals("Valentine", main.getActionBar().getTitle());
        assertEquals(5, shown().getArguments().getInt("abstract"));
        assertEquals("http://www.wallpaper-host.example/api/gallery/detail/Valentine/", shown().getArguments().getString("ctgId"));
        assertEquals(2, grid().getAdapter().getCount());

        pick(5);
        assertEquals("Roses", main.getActionBar().getTitle());
        assertEquals(53, grid().getAdapter().getCount());
        pick(6);
        assertEquals(27, grid().getAdapter().getCount());

        // Row 7 finishes the activity instead of opening a screen.
        pick(7);
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeButtonOpensAndClosesTheDrawer() {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        View list = main.findViewById(R.id.list_slidermenu);
        // Returning true shows the home item was handled; while the drawer is open the title is
        // the app title, and closing restores the screen's.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Host.frames(main);
        assertTrue(drawer.isDrawerOpen(list));
        assertEquals("Love HD Wallpaper", main.getActionBar().getTitle());
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        Host.frames(main);
        assertFalse(drawer.isDrawerOpen(list));
        assertEquals("Latest Daily", main.getActionBar().getTitle());
    }

    @Test
    public void gridCellOpensViewerThatSwipesAndGoesBack() throws Exception {
        final StaggeredGridView grid = grid();
        assertEquals(7, grid.getAdapter().getCount());
        // Clearing the memory cache forces the cell to load its picture again, so its progress
        // view shows first and hides when loading ends.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        final View cell = grid.getAdapter().getView(1, null, grid);
        final View progress = cell.findViewById(R.id.pb);
        assertEquals(View.VISIBLE, progress.getVisibility());
        Host.waitFor(() -> progress.getVisibility() == View.GONE);

        // Position 1 must open the viewer on page 1.
        grid.performItemClick(cell, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof GalleryFragment);
        final ViewPager pager = (ViewPager) shown().getView().findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        Host.waitFor(() -> pageButton(pager, 1).getVisibility() == View.VISIBLE);
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());

        // The back key must leave the viewer for HomeFragment rather than exit.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof HomeFragment);
    }

    /**
     * Takes the child whose left edge sits at page times the pager width, e.g. page 1 at one
     * width, as that page and returns its leftwall view; no such child fails the test.
     */
    static View pageButton(ViewPager pager, int page) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == page * pager.getWidth()) {
                return child.findViewById(R.id.leftwall);
            }
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void turningTheScreenWhileTheGridLoadsLeavesTheNewScreenWorking() throws Exception {
        // A socket that never answers: with the HTTP proxy pointed at it the grid's requests hang,
        // so the screen turns while loading is still under way.
        ServerSocket silent = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The old window token is read by reflection before recreate replaces the activity.
        IBinder window = ReflectionHelpers.getField(screen.get(), "mToken");
        screen.recreate();
        // As the host does at a destroy: the windows the old activity left open go with it.
        WindowManagerGlobal.getInstance().closeAll(window, "MainActivity", "Activity");
        // Closing the socket ends the hanging requests; the latest dialog must then stop showing.
        silent.close();
        Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2.1 s the first press no longer counts, so the next press only warns again and the
        // third, right after it, exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void fabAndPickExpandTheBottomSheet() {
        View home = shown().getView();
        View fab = home.findViewById(R.id.fab);
        View sheet = home.findViewById(R.id.bottom_sheet);
        // Collapsed, the sheet is translated down; expanded it sits at 0 while the fab turns 180
        // degrees.
        assertTrue(sheet.getTranslationY() > 0);
        fab.performClick();
        Host.frames(main);
        assertEquals(0f, sheet.getTranslationY(), 0);
        assertEquals(180f, fab.getRotation(), 0);
        fab.performClick();
        Host.frames(main);
        assertTrue(sheet.getTranslationY() > 0);
        assertEquals(0f, fab.getRotation(), 0);
        // txtpick must expand the sheet at once, with no frames run before the check.
        home.findViewById(R.id.txtpick).performClick();
        assertEquals(0f, sheet.getTranslationY(), 0);
    }

    @Test
    public void faqButtonOpensFaqAndSnowFalls() {
        View home = shown().getView();
        home.findViewById(R.id.btnFAQ).performClick();
        assertEquals(FAQActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SnowFallView snow = (SnowFallView) home.findViewById(R.id.sn);
        // The frame matches the view's size and is drawn once after 60 s of looper time, so hearts
        // have had time to fall into view.
        Bitmap frame = Bitmap.createBitmap(snow.getWidth(), snow.getHeight(), Bitmap.Config.ARGB_8888);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        snow.draw(new Canvas(frame));
        int hearts = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                hearts += frame.getPixel(x, y) == 0xFFF8BBD0 ? 1 : 0;
            }
        }
        assertTrue(hearts > 0);

        // DrawableWrapper must draw what it wraps: a 4 by 4 fill read back at its centre pixel.
        DrawableWrapper wrapped = new DrawableWrapper(new ColorDrawable(0xFFF8BBD0));
        wrapped.setBounds(0, 0, 4, 4);
        Bitmap shown = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        wrapped.draw(new Canvas(shown));
        assertEquals(0xFFF8BBD0, shown.getPixel(2, 2));
    }
}
