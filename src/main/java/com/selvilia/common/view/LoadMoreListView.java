/*
 * Load-more list container whose default footer is a LoadMoreFooterView, which then receives the
 * container's load-state callbacks.
 */
package com.selvilia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class LoadMoreListView extends LoadMoreListViewContainer {

	public LoadMoreListView(Context context) {
		super(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void useDefaultFooter() {
		// The footer is wrapped in a LinearLayout, and that wrapper is the container's load-more
		// view, while the footer itself is the registered UI handler.
		LinearLayout layout = new LinearLayout(getContext());
		LoadMoreFooterView footerView = new LoadMoreFooterView(getContext());
		layout.addView(footerView);
		footerView.setVisibility(View.GONE);
		setLoadMoreView(layout);
		setLoadMoreUIHandler(footerView);
	}
}
