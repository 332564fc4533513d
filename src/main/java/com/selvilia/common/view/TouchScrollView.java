/*
 * ScrollView that passes each scroll change, with new and old x and y, to one optional listener;
 * setting null stops the reports.
 */
package com.selvilia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.selvilia.common.listener.OnScrollViewListener;

/**
 * 报告滑动的ScrollView
 */
public class TouchScrollView extends ScrollView {

	private OnScrollViewListener mOnScrollViewListener;

	public TouchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollViewListener(OnScrollViewListener listener) {
		mOnScrollViewListener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// Runs after the superclass has handled the change, so the view's scroll position already
		// holds x and y.
		if (mOnScrollViewListener != null) {
			mOnScrollViewListener.OnScrollChange(this, x, y, oldx, oldy);
		}
	}
}
