// Stand-in for the support library's AppCompatActivity: a FragmentActivity whose support action bar is the framework's.
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    /**
     * Returns the framework ActionBar, unlike AppCompat, which returns its own
     * android.support.v7.app.ActionBar.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
