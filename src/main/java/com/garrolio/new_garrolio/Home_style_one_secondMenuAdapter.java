/*
 * Turns a list of second-level menu entries into one list_item TextView per entry, showing the
 * entry's name. The list is held by reference, and both the constructor and setData store it as
 * given.
 */
package com.garrolio.new_garrolio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrolio.navigationData.Children_Object;

import java.util.List;

/**
 * 样式为1时，二级菜单适配器
 */
public class Home_style_one_secondMenuAdapter extends BaseAdapter {
	private Context mContext;
	private List<Children_Object> list;

	public Home_style_one_secondMenuAdapter(Context context, List<Children_Object> list) {
		this.mContext = context;
		this.list = list;
	}

	public void setData(List<Children_Object> list) {
		// Does not refresh the view; call notifyDataSetChanged afterwards so the new list shows.
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list makes this throw, so the constructor and setData must be given a list, even
		// an empty one.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false));
		view.setText(list.get(position).getName());
		return view;
	}
}
