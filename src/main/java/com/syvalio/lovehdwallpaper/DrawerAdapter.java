package com.syvalio.lovehdwallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * This adapter is responsible for showing the list of {@link DrawerItem} in the
 * drawer navigation list.
 * 
 * @see DrawerItem
 */

public class DrawerAdapter extends BaseAdapter {

	/**
	 * Context of the adapter.
	 */

	private Context context;

	/**
	 * Layout inflater for inflating the drawer list item.
	 */

	private LayoutInflater inflater;

	/**
	 * ArrayList of items to show in the drawer navigation list.
	 */

	private ArrayList<DrawerItem> items;

	/**
	 * Constructor of the adapter, it is used to initialize the adapter with the
	 * current context and the items to show in the list.
	 * 
	 * @param context
	 * @param items
	 */

	public DrawerAdapter(Context context, ArrayList<DrawerItem> items) {

		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {

		// The list given to the constructor must not be null, since every adapter call reads it
		// directly.
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {

		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the ID, so IDs shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is ignored, so the hidden branch
		// never has to reset visibility. If rows are ever reused, the visible branch must set the
		// counter back to VISIBLE.
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = this.inflater.inflate(R.layout.drawer_list_item, parent,
				false);

		TextView title = (TextView) view.findViewById(R.id.title);

		TextView counter = (TextView) view.findViewById(R.id.counter123);

		title.setText(this.items.get(position).getTitle());

		if (this.items.get(position).isCounterVisible()) {

			counter.setText(this.items.get(position).getCounter());
		} else {

			counter.setVisibility(View.GONE);
		}

		return view;
	}
}
