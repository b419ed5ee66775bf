package com.syvalio.lovehdwallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ThirdPartyFragment extends android.support.v4.a.i {

	/**
	 * Kept public and empty so the system can recreate the fragment.
	 */
	public ThirdPartyFragment() {
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_tird_party_,
				container, false);
		
		TextView txtP = (TextView) rootView.findViewById(R.id.txtTParty);
		
		return rootView;

	}
}
