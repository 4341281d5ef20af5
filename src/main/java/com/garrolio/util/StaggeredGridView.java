/*
 * Lays out an adapter's views in columnCount equal columns and rebuilds its children whenever the
 * adapter reports a change. onMeasure does the placing: it measures each child at its span's width
 * and records in lefts and tops where that child goes. onLayout only moves children to those
 * points, so each layout relies on the measure pass before it. The view's height is the lowest
 * column bottom, resolved against the parent's spec.
 */
package com.garrolio.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays an adapter's views in columns: each view takes "span" columns and goes where those columns
 * end highest.
 */
public class StaggeredGridView extends ViewGroup {

	public static class LayoutParams extends ViewGroup.LayoutParams {
		/**
		 * The number of columns the view takes. spanOf clamps it to 1..columnCount, so 0 or 5 in a
		 * 2-column grid become 1 and 2.
		 */
		public int span = 1;

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	private int columnCount = 2;
	private ListAdapter adapter;
	/**
	 * Each child's x and y from the last onMeasure, indexed like the children.
	 */
	private int[] lefts = new int[0];
	private int[] tops = new int[0];
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}
	};

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The count must be at least 1, since onMeasure divides the width by it; requestLayout re-runs
	 * the placing.
	 */
	public void setColumnCount(int columnCount) {
		this.columnCount = columnCount;
		requestLayout();
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		fill();
	}

	private void fill() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
	}

	private int spanOf(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		int span = lp instanceof LayoutParams ? ((LayoutParams) lp).span : 1;
		return Math.max(1, Math.min(span, columnCount));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Integer division: a width of 1001 in 2 columns gives 500, and the last pixel stays
		// empty.
		int columnWidth = width / columnCount;
		int[] bottoms = new int[columnCount];
		lefts = new int[getChildCount()];
		tops = new int[getChildCount()];
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int span = spanOf(child);
			// A fixed height is used exactly. Negative values, meaning wrap or match parent, let
			// the child be as tall as it needs.
			int height = child.getLayoutParams().height;
			child.measure(MeasureSpec.makeMeasureSpec(columnWidth * span, MeasureSpec.EXACTLY),
					height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// the columns whose lowest end is highest
			int best = 0, bestTop = Integer.MAX_VALUE;
			// Tries each start column where the span fits; a candidate's top is the lowest bottom
			// among its columns. The strict < keeps the leftmost of equal candidates. For example,
			// with bottoms {300, 120}, span 1 picks column 1 at 120 and span 2 picks column 0 at
			// 300.
			for (int col = 0; col + span <= columnCount; col++) {
				int top = 0;
				for (int c = col; c < col + span; c++) {
					top = Math.max(top, bottoms[c]);
				}
				if (top < bestTop) {
					best = col;
					bestTop = top;
				}
			}
			lefts[i] = best * columnWidth;
			tops[i] = bestTop;
			// Every spanned column gets the same bottom, so a wide item levels the columns it
			// covers.
			for (int c = best; c < best + span; c++) {
				bottoms[c] = bestTop + child.getMeasuredHeight();
			}
		}
		int contentHeight = 0;
		for (int bottom : bottoms) {
			contentHeight = Math.max(contentHeight, bottom);
		}
		setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children added after the last measure have no recorded position and are skipped until
		// the next measure.
		for (int i = 0; i < getChildCount() && i < tops.length; i++) {
			View child = getChildAt(i);
			child.layout(lefts[i], tops[i], lefts[i] + child.getMeasuredWidth(),
					tops[i] + child.getMeasuredHeight());
		}
	}
}
