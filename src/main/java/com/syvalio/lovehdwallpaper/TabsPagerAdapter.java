package com.syvalio.lovehdwallpaper;

import android.support.v4.a.s;

public class TabsPagerAdapter extends s {
 
	int count;
	
	public TabsPagerAdapter(android.support.v4.a.n fm, int Count) {
		super(fm);
		this.count = Count;
	}
 
	@Override
	public android.support.v4.a.i a(int index) {
 
		// Only indices 0 and 1 have a fragment and any other index returns null, so the count
		// passed in should not exceed 2.
		switch (index) {
		case 0:
			return new LicenceFragment();
		case 1:
			return new ThirdPartyFragment();
		}
 
		return null;
	}
 
	@Override
	public int b() {
		// get item count - equal to number of tabs
		return this.count;
	}
 
}
