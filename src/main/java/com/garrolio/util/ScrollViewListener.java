/*
 * Callback for a scroll view's moves, reporting new and old x and y.
 */
package com.garrolio.util;

/**
 * @function 监听观察ScorllView滚动时
 *
 */
public interface ScrollViewListener {
	void onScrollChanged(ObservableScrollView scrollView,
			int x, int y, int oldx, int oldy);
}
