package com.garrolio.app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads images off the main thread and sets them on their ImageView.
 */
public class ImageManager2 {

	private static ImageManager2 single;

	public static ImageManager2 from(Context context) {
		if (single == null) {
			single = new ImageManager2();
		}
		return single;
	}

	/**
	 * The three sizes and the flag are the caller's display options; the image is shown as loaded.
	 */
	public void displayImage(final ImageView imageView, final String url, int resId,
			boolean round, int width, int height) {
		imageView.setTag(url);
		new Thread() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					imageView.post(new Runnable() {
						@Override
						public void run() {
							// 只显示该视图最后请求的图片
							if (bitmap != null && url.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
