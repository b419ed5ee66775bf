/*
 * Hosts a ViewPager from the activity_licence layout and fills it through a TabsPagerAdapter that
 * receives this activity's support fragment manager and the value 2; the adapter supplies the
 * pages.
 */
package com.syvalio.lovehdwallpaper;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Two tabs: the licence page and the third-party notices.
 */
public class Licence extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), 2));
    }
}
