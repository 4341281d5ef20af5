/*
 * Binds a list of NavigationObject entries to grid cells inflated from
 * home_style_one_gridview_item, each showing an image and the entry's name. getView reuses a
 * recycled cell's ViewHolder from its tag. The photo is loaded through ImageManager2 from the URL
 * CommonUtil builds for it. setData only swaps the list reference, so callers must call
 * notifyDataSetChanged for the grid to refresh.
 */
package com.garrolio.new_garrolio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolio.app.image.ImageManager2;
import com.garrolio.navigationData.NavigationObject;
import com.garrolio.util.ADUtil;
import com.garrolio.util.CommonUtil;

import java.util.List;

/**
 * 样式为1时，一级菜单适配器
 */
public class Home_style_one_firstMenuAdapter extends BaseAdapter {
	private Context mContext;
	private List<NavigationObject> result_list;

	public Home_style_one_firstMenuAdapter(Context context,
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
		// Returns the position, not the NavigationObject; callers that need the entry must index
		// the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new holder is built on every call but is replaced by the recycled view's own holder
		// when convertView is reused.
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
		// The position must be below the current list size; a list swapped by setData without a
		// refresh can break this.
		NavigationObject obj = result_list.get(position);
		// Items with no photo get the adv drawable as their background, and a recycled cell's
		// loaded image is cleared.
		if (!ADUtil.isNull(obj.getPhoto())) {
			ImageManager2.from(mContext).displayImage(viewholder.iv_image,
					CommonUtil.getInstance().getImageUrlString(obj.getPhoto()),
					0, false, 0, 0);
		} else {
			viewholder.iv_image.setBackgroundResource(R.drawable.adv);
			viewholder.iv_image.setImageDrawable(null);
		}
		viewholder.tv_title.setText(obj.getName());
		return view;
	}

	private static class ViewHolder {
		private ImageView iv_image;// 图标
		private TextView tv_title;// 标题
	}
}
