package com.app.library.Utils.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Adds the ability to place section headers above the list items
 *
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	/**
	 * Returns the header view for each item in the ListView.
	 *
	 */
	public View getHeaderView(int position, View convertView, ViewGroup parent);

	/**
	 * Returns the header id for the item at the given position. Any items with
	 * the same header id will be grouped together.
	 *
	 */
	public long getHeaderId(int position);
}
