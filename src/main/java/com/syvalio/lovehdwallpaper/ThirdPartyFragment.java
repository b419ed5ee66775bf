/*
 * Fragment whose view is inflated directly from the fragment_tird_party_ layout, with no state,
 * arguments or listeners of its own.
 */
package com.syvalio.lovehdwallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ThirdPartyFragment extends Fragment {

	public ThirdPartyFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_tird_party_,
				container, false);
		
		return rootView;

	}
}
