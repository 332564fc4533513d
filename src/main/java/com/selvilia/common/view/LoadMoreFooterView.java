/*
 * Footer for a load-more list that reacts to the cube-views LoadMoreUIHandler callbacks. While a
 * load runs it shows a spinner and loading text. Afterwards it shows a finished message or the
 * error text, or hides itself. Delayed hides all post the one shared UIGoneTask for 3000 ms, and
 * onLoading cancels a pending one so a fresh load stays visible.
 */
package com.selvilia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvilia.activity.R;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

public class LoadMoreFooterView extends RelativeLayout implements
		LoadMoreUIHandler {

	private TextView mTextView;
	private ProgressBar mProgressBar;
	/**
	 * One shared instance, so that removeCallbacks in onLoading cancels whichever hide is still
	 * pending.
	 */
	private Runnable mGoneTask = new UIGoneTask();

	public LoadMoreFooterView(Context context) {
		this(context, null);
	}

	public LoadMoreFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.fragment_list_footer,
				this);
		mTextView = (TextView) findViewById(R.id.textview);
		mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
		// The footer starts hidden and appears only once onLoading or onLoadError runs.
		setVisibility(View.GONE);
	}

	@Override
	public void onWaitToLoadMore(LoadMoreContainer container) {
	}

	@Override
	public void onLoading(LoadMoreContainer container) {
		// A new load cancels a pending hide, so the loading footer stays up.
		removeCallbacks(mGoneTask);
		setVisibility(View.VISIBLE);
		showProgressBar(true);
		mTextView.setText(R.string.zhengzaijiazai);
	}

	@Override
	public void onLoadFinish(LoadMoreContainer container, boolean empty,
			boolean hasMore) {
		// Only the case of no more pages with something loaded keeps the footer up, showing the
		// finished text for 3000 ms. When more pages remain, or when nothing was loaded at all, it
		// hides at once.
		if (!hasMore) {
			showProgressBar(false);
			if (!empty) {
				mTextView.setText(R.string.yijiazaiwancheng);
				postDelayed(mGoneTask, 3000);
				return;
			}
		}
		setVisibility(View.GONE);
	}

	@Override
	public void onLoadError(LoadMoreContainer container, int errorCode,
			String errorMessage) {
		setVisibility(View.VISIBLE);
		showProgressBar(false);
		mTextView.setText(errorMessage);
		// The error text stays up for 3000 ms unless a new load cancels the hide first.
		postDelayed(mGoneTask, 3000);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// The text view is null until init has run, so it is hidden and shown with the footer only
		// after that.
		if (mTextView != null) {
			mTextView.setVisibility(visibility);
		}
	}

	private void showProgressBar(boolean show) {
		mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private class UIGoneTask implements Runnable {

		@Override
		public void run() {
			setVisibility(View.GONE);
		}
	}

}
