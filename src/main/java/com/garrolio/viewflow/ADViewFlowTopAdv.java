/*
 * Builds an ad banner that flips by itself on a ViewFlipper. setDataAndShow turns each ad into a
 * page with a centre-cropped image and a title bar along the bottom, then starts flipping. Callers
 * add getPageView() to their own layout, and show and hide start and stop the flipping together
 * with the banner's visibility. A tap on a page goes to the listener given to setSelectInterface.
 * That listener is read when the tap happens, so it may be set before or after the pages are
 * built.
 */
package com.garrolio.viewflow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garrolio.app.image.ImageManager2;
import com.garrolio.util.ADUtil;
import com.garrolio.webAdData.AdListObject;

/**
 * The ad banner: a page per ad (its thumb and title); the pages turn by themselves.
 */
public class ADViewFlowTopAdv {

	public interface selectLoopViewItemInterface {
		void selectLoopViewItemOnClick(AdListObject object);
	}

	private Context mContext;
	private ViewFlipper flipper;
	private selectLoopViewItemInterface selectInterface;

	public ADViewFlowTopAdv(Context context, int height) {
		mContext = context;
		flipper = new ViewFlipper(context);
		flipper.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		// Each page stays for 3000 ms before the flipper moves on to the next.
		flipper.setFlipInterval(3000);
	}

	public View getPageView() {
		return flipper;
	}

	public void setDataAndShow(ADLoopPageData data) {
		// The pages are rebuilt from scratch on each call, so a second call replaces the old pages
		// rather than adding to them.
		flipper.removeAllViews();
		for (final AdListObject ad : data.loopPageData()) {
			FrameLayout page = new FrameLayout(mContext);
			ImageView image = new ImageView(mContext);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			page.addView(image);
			// When ADUtil.isNull is true for the thumb, no image is requested, but the page and
			// its title are still added.
			if (!ADUtil.isNull(ad.getThumb())) {
				ImageManager2.from(mContext).displayImage(image, ad.getThumb(), 0, false, 0, 0);
			}
			TextView title = new TextView(mContext);
			title.setText(ad.getTitle());
			title.setBackgroundColor(0x88000000);
			title.setTextColor(0xFFFFFFFF);
			page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			page.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap made before any listener is set is ignored.
					if (selectInterface != null) {
						selectInterface.selectLoopViewItemOnClick(ad);
					}
				}
			});
			flipper.addView(page);
		}
		show();
	}

	public void show() {
		flipper.setVisibility(View.VISIBLE);
		flipper.startFlipping();
	}

	public void hide() {
		flipper.stopFlipping();
		flipper.setVisibility(View.GONE);
	}

	public void setSelectInterface(selectLoopViewItemInterface selectInterface) {
		this.selectInterface = selectInterface;
	}
}
