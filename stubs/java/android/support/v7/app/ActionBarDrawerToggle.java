// Stand-in for the support library's ActionBarDrawerToggle, handing on to support-v4 19.1.0's ActionBarDrawerToggle.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

public class ActionBarDrawerToggle extends android.support.v4.app.ActionBarDrawerToggle {
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        // A fixed framework icon is used here, unlike the v7 toggle, which draws its own arrow.
        super(activity, drawerLayout, android.R.drawable.ic_menu_sort_by_size, openDescription, closeDescription);
    }
}
