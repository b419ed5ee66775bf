/*
 * Runs a full app start and prints, instead of asserting, what the main screen shows: its class
 * and action bar title, each drawer row with its counter text when the counter is visible, and the
 * number of cells in the latest grid.
 */
package com.syvalio.lovehdwallpaper;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the Android host would, against the stubs/gallery server, and prints what
 * MainActivity shows. Not part of the test run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends WithGallery {

    @Test
    public void start() throws Exception {
        MainActivity main = Host.startMain();
        final StaggeredGridView grid = (StaggeredGridView) main.findViewById(R.id.grid_view);
        // The adapter may still be null right after start; waitFor runs the main looper until it
        // is set, for at most 10 s.
        Host.waitFor(() -> grid.getAdapter() != null);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", title \"" + main.getActionBar().getTitle() + "\"");
        ListAdapter rows = ((ListView) main.findViewById(R.id.list_slidermenu)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row view is built fresh with no parent only to read its counter.
            TextView counter = (TextView) rows.getView(i, null, null).findViewById(R.id.counter123);
            DrawerItem item = (DrawerItem) rows.getItem(i);
            System.out.println("Drawer row " + i + ": " + item.getTitle()
                    + (counter.getVisibility() == android.view.View.VISIBLE ? " (" + counter.getText() + ")" : ""));
        }
        System.out.println("Latest grid cells: " + grid.getAdapter().getCount());
    }
}
