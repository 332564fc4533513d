/*
 * Callback interface that receives a TouchScrollView's new and previous scroll offsets.
 */
package com.selvilia.common.listener;

import com.selvilia.common.view.TouchScrollView;

/**
 * Class描述 滑动视图的滑动监听
 */
public interface OnScrollViewListener {
	public void OnScrollChange(TouchScrollView view, int x, int y, int oldx, int oldy);
}
