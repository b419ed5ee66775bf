/*
 * Supplies the fragments for a tabbed pager: index 0 is LicenceFragment and index 1 is
 * ThirdPartyFragment, with the page count taken from the constructor argument.
 */
package com.syvalio.lovehdwallpaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter {
 
	int count;
	
	public TabsPagerAdapter(FragmentManager fm, int Count) {
		super(fm);
		this.count = Count;
	}
 
	@Override
	public Fragment getItem(int index) {
 
		switch (index) {
		case 0:
			return new LicenceFragment();
		case 1:
			return new ThirdPartyFragment();
		}
 
		// Indices other than 0 and 1 yield null.
		return null;
	}
 
	@Override
	public int getCount() {
		// get item count - equal to number of tabs
		return this.count;
	}
 
}
