/*
 * Supplies the personal centre's fixed rows as string resource ids. Each row is a list_item
 * TextView whose text is set from its id.
 */
package com.garrolio.moreView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolio.new_garrolio.R;

/**
 * The personal centre's rows, in the order MoreActivity reads them.
 */
public class MoreAdapter extends BaseAdapter {
	/**
	 * Reordering or inserting entries shifts the position each row reports, so any code that
	 * branches on position must change with it.
	 */
	private static final int[] ROWS = { R.string.modifly_password, R.string.personal_information,
			R.string.my_orders, R.string.address_manage, R.string.exit_login };
	private Context mContext;

	public MoreAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return ROWS.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed resource id, not the text.
		return ROWS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused as they are; the cast needs list_item's root to be a TextView.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false));
		view.setText(ROWS[position]);
		return view;
	}
}
