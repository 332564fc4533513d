/*
 * Base for fragments whose layout root is a pull-to-refresh frame around a ScrollView, without a
 * data model. initView takes the root itself as the frame, and initSet installs the header and
 * registers this fragment as the refresh handler. Subclasses supply onRefreshBegin, and reset or
 * onPause closes the header.
 */
package com.selvilia.base.fragment;

import android.view.View;
import android.widget.ScrollView;

import com.selvilia.activity.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * 下拉文本控件基类
 * 
 */
public abstract class BaseScrollFragment extends BaseFragment implements
		PtrHandler{

	protected PtrFrameLayout mPtrFrameLayout;
	protected ScrollView mScrollView;

	@Override
	protected int getViewLayout() {
		return R.layout.fragment_scroll_refresh;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// The inflated layout's root must be a PtrFrameLayout, or this cast fails.
		mPtrFrameLayout = (PtrFrameLayout) view;
		mScrollView = (ScrollView) view
				.findViewById(R.id.touchscrollview);
	}

	@Override
	protected void initSet(View view) {
		super.initSet(view);
		initHeader();
		mPtrFrameLayout.setPtrHandler(this);
	}
	
	protected void initHeader(){
		MaterialHeader ptrHeader = new MaterialHeader(getActivity());
		mPtrFrameLayout.setHeaderView(ptrHeader);
		mPtrFrameLayout.addPtrUIHandler(ptrHeader);
		mPtrFrameLayout.disableWhenHorizontalMove(true);
		mPtrFrameLayout.setPinContent(true);
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame,
			View view, View header) {
		// Uses the content view the frame passes in, so the pull starts only when that view cannot
		// scroll further up.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, view,
				header);
	}
	
	/**
	 * 自动刷新
	 */
	protected void refresh(){
		mPtrFrameLayout.autoRefresh();
	}

	@Override
	protected void reset() {
		mPtrFrameLayout.refreshComplete();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends a running refresh when paused; the field is null until initView assigns it.
		if (mPtrFrameLayout != null) {
			mPtrFrameLayout.refreshComplete();
		}
	}
}
