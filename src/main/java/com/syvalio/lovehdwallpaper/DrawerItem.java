package com.syvalio.lovehdwallpaper;

/**
 * This class represent a single item on the Drawer Navigation List.
 * 
 * @see DrawerAdapter
 */

public class DrawerItem {

	/**
	 * Stored as text and shown as is. It defaults to "0" with the counter hidden, so an item built
	 * from a title alone shows no count.
	 */
	private String counter = "0";

	private boolean counterVisible = false;

	/**
	 * Title of the drawer item, it will be shown as the text in the list.
	 */

	private String title;

	/**
	 * Leaves the title null, and the adapter passes it straight to the title view.
	 */
	public DrawerItem() {

	}

	/**
	 * Use this constructor to define the title for the drawer item.
	 * 
	 * @param title
	 */

	public DrawerItem(String title) {

		this.title = title;
	}

	/**
	 * Use this constructor to define the title and counter for the drawer item.
	 * 
	 * @param title
	 *            title of the item as it will be show in the list.
	 * @param counterVisibility
	 *            visibility of the counter on the right side.
	 * @param count
	 *            the value of count.
	 */

	public DrawerItem(String title, boolean counterVisibility, String count) {

		this.title = title;
		this.counterVisible = counterVisibility;
		this.counter = count;
	}

	/**
	 * Returns the title set to the drawer item.
	 * 
	 * @return title of this drawer item.
	 */

	public String getTitle() {

		return this.title;
	}

	/**
	 * Returns the counter value of the drawer item.
	 * 
	 * @return count of the drawer item.
	 */

	public String getCounter() {

		return this.counter;
	}

	/**
	 * Returns the counter visibility state.
	 * 
	 * @return visibility state of counter.
	 */

	public boolean isCounterVisible() {

		return this.counterVisible;
	}
}
