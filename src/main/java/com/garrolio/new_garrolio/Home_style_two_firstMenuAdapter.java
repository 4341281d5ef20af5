/*
 * Binds NavigationObject names into cells inflated from the same layout as the style-one adapter.
 * getView sets only the title; the image view is kept in the holder but never assigned, so it
 * shows whatever the layout defines. setData only swaps the list reference, so
 * notifyDataSetChanged must follow it for the grid to refresh.
 */
package com.garrolio.new_garrolio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolio.navigationData.NavigationObject;

import java.util.List;

/**
 * 样式为2时，一级菜单适配器
 */
public class Home_style_two_firstMenuAdapter extends BaseAdapter {
	private Context mContext;
	private List<NavigationObject> result_list;

	public Home_style_two_firstMenuAdapter(Context context,
			List<NavigationObject> result_list) {
		this.mContext = context;
		this.result_list = result_list;
	}

	public void setData(List<NavigationObject> result_list) {
		this.result_list = result_list;
	}

	@Override
	public int getCount() {
		return result_list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the entry, as in the style-one adapter.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A fresh holder is discarded when a recycled view supplies its own through getTag.
		ViewHolder viewholder = new ViewHolder();
		if (convertView == null) {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.home_style_one_gridview_item, null);
			viewholder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
			viewholder.tv_title = (TextView) view.findViewById(R.id.tv_title);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		NavigationObject obj = result_list.get(position);
		viewholder.tv_title.setText(obj.getName());
		return view;
	}

	private static class ViewHolder {
		private ImageView iv_image;// 图标
		private TextView tv_title;// 标题
	}
}
