/*
 * Base activity for a pull-to-refresh list page that loads more items on scrolling. initView looks
 * up the layout's views and builds the data model and the subclass adapter, and initSet then wires
 * them together. Pulling the frame calls onRefreshBegin and reaching the end of the list calls
 * onLoadMore; each asks the data model for a page, but only when the network is up. Server replies
 * arrive as JSON strings on a BaseListHandler and go through defaultListHandler or
 * defaultListHandlerNoLoadMore, which fill the model, refresh the adapter and stop both
 * indicators. initSet uses fields assigned in initView, so initView must run first.
 */
package com.selvilia.base.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvilia.activity.R;
import com.selvilia.base.dao.ListDataModel;
import com.selvilia.common.adapter.ListAdapter;
import com.selvilia.util.ErrorUtil;
import com.selvilia.util.ListenerUtil;
import com.selvilia.util.ObjectUtil;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * @ClassName: BaseListActivity
 * @PackageName: com.selvilia.base.activity
 * @Description:TODO(活动的基本实现)
 * 
 */
@SuppressLint({ "HandlerLeak", "InflateParams" })
public abstract class BaseListActivity extends BaseActivity implements
		PtrHandler, LoadMoreHandler, ListDataModel.ListDataInterface {

	/**
	 * 自定义RefreshFrameLayout
	 */
	protected PtrFrameLayout mPtrFrameLayout;

	/**
	 * 加载更多
	 */
	protected LoadMoreContainerBase mLoadMoreContainerBase;

	/**
	 * 列表
	 */
	protected ListView mListView;

	/**
	 * 提示UI
	 */
	protected RelativeLayout mLayoutError;

	/**
	 * 提示图像
	 */
	protected ImageView mEmptyImageView;

	/**
	 * 提示消息
	 */
	protected TextView mEmptyTextView;

	/**
	 * 数据模型
	 */
	protected ListDataModel mDataModel;

	/**
	 * 自定义列表适配器
	 */
	protected ListAdapter<Object> mAdapter;

	@Override
	protected void initView() {
		super.initView();
		mPtrFrameLayout = (PtrFrameLayout) findViewById(R.id.layout_ptr);
		mLoadMoreContainerBase = (LoadMoreContainerBase) findViewById(R.id.layout_load_more);
		mListView = (ListView) findViewById(R.id.listview);
		mLayoutError = (RelativeLayout) findViewById(R.id.listview_empty_view);
		mEmptyImageView = (ImageView) findViewById(R.id.listview_empty_imageview);
		mEmptyTextView = (TextView) findViewById(R.id.listview_empty_textview);
		// This 10 is the same number that defaultListHandler compares a reply's length against
		// when it decides whether more pages exist.
		mDataModel = new ListDataModel(10);
		mAdapter = createAdapter();
	}

	@Override
	protected void initSet() {
		super.initSet();
		initHeader();
		mLoadMoreContainerBase.useDefaultFooter();
		mPtrFrameLayout.setPtrHandler(this);
		mDataModel.setListDataInterface(this);
		mAdapter.setListPageInfo(mDataModel.getListPageInfo());
		mListView.setAdapter(mAdapter);
		// The ListView shows mLayoutError whenever the adapter reports no items and hides it
		// otherwise.
		mListView.setEmptyView(mLayoutError);
		mPtrFrameLayout.disableWhenHorizontalMove(true);

		mLoadMoreContainerBase
				.setOnScrollListener(ListenerUtil.ON_SCROLL_IMAGE_LOADER);
		mLoadMoreContainerBase.setLoadMoreHandler(this);
	}

	/**
	 * 设置header
	 */
	protected void initHeader() {
		MaterialHeader header = new MaterialHeader(this);
		mPtrFrameLayout.setHeaderView(header);
		mPtrFrameLayout.addPtrUIHandler(header);
		mPtrFrameLayout.setPinContent(true);
	}

	/**
	 * 
	 * @Title: refresh
	 * @Description: TODO(手动刷新方法)
	 */
	public void refresh() {
		// Starts a refresh as if the user had pulled, which ends up in onRefreshBegin.
		mPtrFrameLayout.autoRefresh();
	}

	@Override
	protected int getViewLayout() {
		return R.layout.base_activity_list;
	}

	protected abstract ListAdapter<Object> createAdapter();

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		// When offline, the check shows a dialog and calls reset, which stops the load-more
		// footer, so no page is requested.
		if (checkNetworkStatusIsConnectedAndShowDialog()) {
			if (mDataModel != null) {
				mDataModel.queryNextPage();
			}
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// Same guard as in onLoadMore: a failed check ends the pull through reset, so the header
		// does not keep spinning.
		if (checkNetworkStatusIsConnectedAndShowDialog()) {
			if (mDataModel != null) {
				mDataModel.queryFirstPage();
			}
		}
	}

	/**
	 * 处理错误逻辑
	 */
	@Override
	protected void reset() {
		// Called by the network check when offline. It closes the pull header and passes the
		// model's current empty and has-more state to the footer so the footer stops loading.
		mPtrFrameLayout.refreshComplete();
		if (mDataModel != null) {
			mLoadMoreContainerBase.loadMoreFinish(mDataModel.isEmpty(),
					mDataModel.hasMore());
		}
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// Tests mListView rather than the content view passed in, so a pull starts a refresh only
		// when the list itself is scrolled to its top.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView,
				header);
	}

	/**
	 * 
	 * @ClassName: BaseListHandler
	 * @PackageName: com.selvilia.base.activity
	 * @Description:TODO(自定义通用Handler)
	 * 
	 */
	public class BaseListHandler extends Handler {

		private Class mClazz;

		public BaseListHandler(Class clazz) {
			this.mClazz = clazz;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj must be the reply's JSON String, or the cast fails; mClazz tells the parser
			// which type to build for each element.
			defaultListHandler((String) msg.obj, mClazz);

		}
	}

	protected void defaultListHandler(String json, Class clazz) {
		if (!isErrorJson(json)) {
			Object[] objs = ObjectUtil.JsonToObj(json, clazz);
			// Old items are cleared only for a first-page reply; replies for later pages leave
			// them in the model.
			if (mDataModel.isFirstPage()) {
				mDataModel.clear();
			}
			boolean hasMore = true;
			// A short page ends paging. A reply of 7 objects sets hasMore to false, while exactly
			// 10 leaves it true, so the next scroll to the end asks for another page, which may
			// come back empty.
			if (objs.length < 10) {
				hasMore = false;
			}
			mDataModel.updateListInfo(objs, hasMore);
			mAdapter.notifyDataSetChanged();
		} else {
			// On an error reply the model is left unchanged and the footer shows the message taken
			// from the JSON.
			mLoadMoreContainerBase.loadMoreError(0,
					ErrorUtil.getErrorFromJson(json));
		}
		// These run on both paths, so the pull header and the footer always stop; the subclass
		// then decides how to show an empty list.
		mPtrFrameLayout.refreshComplete();
		mLoadMoreContainerBase.loadMoreFinish(mDataModel.isEmpty(),
				mDataModel.hasMore());
		showEmptyOfList();
	}

	protected abstract void showEmptyOfList();

	// Variant for lists fetched in one piece. flag is checked for an error while json holds the
	// items, every success replaces the whole list, and has-more is always false, so the footer
	// never asks for another page.
	protected void defaultListHandlerNoLoadMore(String flag, String json,
			Class clazz) {
		if (!isErrorJson(flag)) {
			Object[] objs = ObjectUtil.JsonToObj(json, clazz);
			mDataModel.clear();
			mDataModel.updateListInfo(objs, false);
			mAdapter.notifyDataSetChanged();
		} else {
			mLoadMoreContainerBase.loadMoreError(0,
					ErrorUtil.getErrorFromJson(flag));
		}
		mPtrFrameLayout.refreshComplete();
		mLoadMoreContainerBase.loadMoreFinish(mDataModel.isEmpty(), false);
		showEmptyOfList();
	}

	/**
	 * 页面暂停时结束刷新
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The frame is assigned in initView, so this check covers a pause that happens before the
		// views are looked up. Completing the refresh here stops the header from staying open
		// while the page is away.
		if (null != mPtrFrameLayout) {
			mPtrFrameLayout.refreshComplete();
		}
	}

}
