/*
 * Base activity for a scrolling page with pull-to-refresh inside the footer layout. initView
 * inflates the refresh frame, adds it to the inherited mLinearLayout and finds the TouchScrollView
 * inside it. initSet gives the frame a MaterialHeader and makes this activity its handler.
 * Subclasses supply onRefreshBegin, and reset and onPause close the header.
 */
package com.selvilia.base.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.selvilia.activity.R;
import com.selvilia.common.view.TouchScrollView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * @ClassName: BaseScrollActivity
 * @PackageName: com.selvilia.base.activity
 * @Description:TODO(滚动页面基类)
 * 
 */
@SuppressLint("InflateParams")
public abstract class BaseScrollActivity extends BaseFooterActivity implements
		PtrHandler {
	

	/**
	 * 自定义RefreshFrameLayout
	 */
	protected PtrFrameLayout mPtrFrameLayout;

	/**
	 * 滚动控件
	 */
	protected TouchScrollView mTouchScrollView;
	
	@Override
	protected void initView() {
		super.initView();
		// Inflated with a null parent, so the layout params come from addView below rather than
		// from the XML root.
		mPtrFrameLayout = (PtrFrameLayout) getLayoutInflater().inflate(
				R.layout.fragment_scroll_refresh, null);
		mLinearLayout.addView(mPtrFrameLayout);
		mTouchScrollView = (TouchScrollView) mPtrFrameLayout
				.findViewById(R.id.touchscrollview);
	}

	@Override
	protected void initSet() {
		super.initSet();
		initHeader();
		mPtrFrameLayout.setPtrHandler(this);
	}

	protected void initHeader() {
		MaterialHeader header = new MaterialHeader(this);
		mPtrFrameLayout.setHeaderView(header);
		mPtrFrameLayout.addPtrUIHandler(header);
		mPtrFrameLayout.disableWhenHorizontalMove(true);
		mPtrFrameLayout.setPinContent(true);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Unlike the list page, this tests the content view that the frame passes in.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	/**
	 * 页面暂停时结束刷新
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Guards against a pause that happens before initView has assigned the frame.
		if (null != mPtrFrameLayout) {
			mPtrFrameLayout.refreshComplete();
		}
	}
	
	/**
	 * 处理错误逻辑
	 */
	@Override
	protected void reset() {
		// Called by the offline check in BaseResourcesActivity, so a pull made without a network
		// closes at once.
		mPtrFrameLayout.refreshComplete();
	}
}
