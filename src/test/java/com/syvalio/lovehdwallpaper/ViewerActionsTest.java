/*
 * Presses the image viewer's buttons against the gallery server, with the Host.Wallpaper shadow
 * installed. Each test starts MainActivity through Host.startMain and then opens the viewer with
 * openViewer on the first grid cell of a chosen menu row. With storage and wallpaper permissions
 * granted, it checks set-wallpaper, save, share and licence in turn. Without permissions, it
 * checks that every action shows a snackbar whose action leads to this package's settings page.
 */
package com.syvalio.lovehdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.Wallpaper.class)
public class ViewerActionsTest extends WithGallery {
    MainActivity main;

    @Before
    public void startApp() throws Exception {
        main = Host.startMain();
    }

    /** Opens the viewer on the grid's first cell, waits for its image and returns the page. */
    View openViewer(int row) throws Exception {
        // Row 0 leaves the menu alone. Any other row clicks that entry of list_slidermenu first,
        // passing row as both the position and the id.
        if (row != 0) {
            ((android.widget.ListView) main.findViewById(R.id.list_slidermenu)).performItemClick(null, row, row);
        }
        final StaggeredGridView grid = (StaggeredGridView) main.findViewById(R.id.grid_view);
        // The click on item 0 is deferred until the grid has an adapter to hold that item.
        Host.waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0);
        // Runs the main looper's queued work so the click's effects have happened before the pager
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // Page 0's button turning visible is taken as the image having loaded. The button's parent
        // is returned as the page that holds the action buttons.
        Host.waitFor(() -> BrowseTest.pageButton(pager, 0).getVisibility() == View.VISIBLE);
        return (View) BrowseTest.pageButton(pager, 0).getParent();
    }

    @Test
    public void setSaveShareAndLicenceWithPermissions() throws Exception {
        // All three permissions are granted up front so that every action succeeds here. The other
        // test grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.SET_WALLPAPER, Manifest.permission.SET_WALLPAPER_HINTS);
        View page = openViewer(0);

        page.findViewById(R.id.leftwall).performClick();
        // The test waits on the toast text rather than a fixed delay. After it, the shadow's
        // static bitmap must hold what was set.
        Host.waitFor(() -> "Wallpaper Set successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Host.Wallpaper.bitmap);

        page.findViewById(R.id.left).performClick();
        Host.waitFor(() -> "Saved successfully to Gallery".equals(ShadowToast.getTextOfLatestToast()));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LoveHdWallpaper");
        assertEquals(1, folder.list().length);
        // Deleting the saved file and the folder, then creating a plain file under the same name,
        // makes the next save fail, and that must show the failure toast.
        new File(folder, folder.list()[0]).delete();
        folder.delete();
        folder.createNewFile();
        page.findViewById(R.id.left).performClick();
        Host.waitFor(() -> "Could not save to Gallery".equals(ShadowToast.getTextOfLatestToast()));

        // Registers Host.Media as the provider for the "media" authority, which MediaStore's
        // content URIs use.
        Robolectric.setupContentProvider(Host.Media.class, "media");
        page.findViewById(R.id.share).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // Only the low 16 bits are compared, because FragmentActivity puts a fragment index in the
        // upper bits of request codes started from a fragment.
        assertEquals(3, chooser.requestCode & 0xffff);
        // The chooser wraps the share intent in EXTRA_INTENT, and that inner intent must carry an
        // EXTRA_STREAM.
        Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Feeds RESULT_OK back for the chooser intent so that the activity's result handling for
        // the share runs.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null);

        page.findViewById(R.id.rightwallLicence).performClick();
        Intent licence = shadowOf(main).getNextStartedActivity();
        assertEquals(Licence.class.getName(), licence.getComponent().getClassName());
        // The licence intent is started as its own activity and made visible so that its pager and
        // WebView are laid out.
        Licence screen = Robolectric.buildActivity(Licence.class, licence).setup().visible().get();
        ViewPager tabs = (ViewPager) screen.findViewById(R.id.pager);
        assertEquals(2, tabs.getAdapter().getCount());
        WebView web = (WebView) screen.findViewById(R.id.termsWebView);
        // getLastLoadedUrl gives the URL the first tab's WebView was last asked to load, which
        // must be the ccl string.
        assertEquals(main.getString(R.string.ccl), shadowOf(web).getLastLoadedUrl());
        // Switching to the second tab and idling the looper lets the pager create that page, which
        // holds txtTParty.
        tabs.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.findViewById(R.id.txtTParty));

        main.onOptionsItemSelected(new RoboMenuItem(R.id.licence));
        assertEquals(Licence.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPermissionsEachActionOffersTheSettingsPage() throws Exception {
        View page = openViewer(4);
        for (int button : new int[]{R.id.leftwall, R.id.left, R.id.share}) {
            page.findViewById(button).performClick();
            TextView message = Host.shown(main, main.getString(R.string.message_no_storage_permission_snackbar));
            assertNotNull(message);
            // Clicking the setting action also removes that bar in the Snackbar under stubs. As a
            // result, the next loop pass finds only its own snackbar's text and button.
            Host.shown(main, main.getString(R.string.setting)).performClick();
            Intent settings = shadowOf(main).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            assertEquals(Uri.parse("package:com.syvalio.lovehdwallpaper"), settings.getData());
        }
    }
}
