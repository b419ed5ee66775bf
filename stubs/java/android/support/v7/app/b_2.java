// Stand-in for the support library's ActionBarDrawerToggle, handing on to support-v4 19.1.0's ActionBarDrawerToggle.
package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

public class b_2 extends ActionBarDrawerToggle {
    public b_2(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        super(activity, drawerLayout, android.R.drawable.ic_menu_sort_by_size, openDescription, closeDescription);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        a(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        b(drawerView);
    }

    public void a(View drawerView) {
    }

    public void b(View drawerView) {
    }

    public void a(Configuration newConfig) {
        onConfigurationChanged(newConfig);
    }

    public boolean a(MenuItem item) {
        return onOptionsItemSelected(item);
    }

    public void a() {
        syncState();
    }
}
