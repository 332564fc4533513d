/*
 * Base for fragments that show paged data in a grid with pull-to-refresh above and load-more
 * below. initView finds the views, builds a ListDataModel of 10 items per page and asks the
 * subclass for its adapter. initSet uses those fields, so it must run after initView; it wires the
 * adapter to the model's page cache and registers this fragment as the query interface, refresh
 * handler and load-more handler. Pull and scroll-to-end start first-page and next-page queries,
 * whose request is the subclass's doQueryData; its response then goes to one of the two handler
 * methods.
 */
package com.selvilia.base.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.selvilia.activity.R;
import com.selvilia.base.dao.ListDataModel;
import com.selvilia.common.adapter.ListAdapter;
import com.selvilia.util.ErrorUtil;
import com.selvilia.util.ListenerUtil;
import com.selvilia.util.ObjectUtil;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

public abstract class BaseGridFragment extends BaseFragment implements
		PtrHandler, LoadMoreHandler, ListDataModel.ListDataInterface {

	protected PtrFrameLayout mPtrFrameLayout;

	protected LoadMoreContainerBase mLoadMoreContainerBase;

	protected GridViewWithHeaderAndFooter mGridView;
	protected RelativeLayout mLayoutError;
	// 数据模型
	protected ListDataModel mDataModel;

	protected ListAdapter<Object> mAdapter;

	@Override
	protected void initView(View view) {
		super.initView(view);
		mPtrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.layout_ptr);
		mLoadMoreContainerBase = (LoadMoreContainerBase) view
				.findViewById(R.id.layout_load_more);
		mGridView = (GridViewWithHeaderAndFooter) view
				.findViewById(R.id.gridview);
		mLayoutError = (RelativeLayout) view
				.findViewById(R.id.listview_empty_view);
		// Page size 10 must match the literal 10 in defaultGridHandler, which uses it to decide
		// whether another page exists.
		mDataModel = new ListDataModel(10);
		mAdapter = createAdapter();
	}

	@Override
	protected void initSet(View view) {
		super.initSet(view);
		initHeader();
		mLoadMoreContainerBase.useDefaultFooter();
		// 设置扩展查询
		mDataModel.setListDataInterface(this);

		// The adapter reads the same page cache the model updates, so updateListInfo followed by
		// notifyDataSetChanged is enough to show new items.
		mAdapter.setListPageInfo(mDataModel.getListPageInfo());
		mGridView.setAdapter(mAdapter);
		mPtrFrameLayout.setPtrHandler(this);
		// 设置加载更多滚动
		mLoadMoreContainerBase.setOnScrollListener(ListenerUtil.ON_SCROLL_IMAGE_LOADER);
		mLoadMoreContainerBase.setLoadMoreHandler(this);
	}

	protected abstract ListAdapter<Object> createAdapter();

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		if (checkNetworkStatusIsConnectedAndShowDialog() && mDataModel != null) {
			mDataModel.queryNextPage();
		}
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame,
			View listView, View header) {
		// Tests mGridView rather than the passed content view, so a pull starts a refresh only
		// when the grid cannot scroll further up.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, mGridView,
				header);
	}

	@Override
	protected void reset() {
		// Closes the header and sets the footer from the cache's emptiness and whether more pages
		// remain.
		mPtrFrameLayout.refreshComplete();
		if (mDataModel != null) {
			mLoadMoreContainerBase.loadMoreFinish(mDataModel.isEmpty(),
					mDataModel.hasMore());
		}
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (checkNetworkStatusIsConnectedAndShowDialog() && mDataModel != null) {
			mDataModel.queryFirstPage();
		}
	}

	public void refresh() {
		mPtrFrameLayout.autoRefresh();
	}

	@Override
	protected int getViewLayout() {
		return R.layout.fragment_grid_refresh;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mPtrFrameLayout != null) {
			mPtrFrameLayout.refreshComplete();
		}
	}
	
	/**
	 * 加载不分页的json到列表中
	 * @param flag 用于判断是否出错的json
	 * @param json json
	 * @param c 类
	 */
	protected void defaultGridHandlerNoLoadMore(String flag,String json,Class c) {
		// Only flag decides success, and json is parsed separately. On success the cache is
		// replaced rather than appended, and the footer is told no more pages follow.
		if (!isErrorJson(flag)) {
			Object[] objs = ObjectUtil.JsonToObj(json, c);
			mDataModel.clear();
			mDataModel.updateListInfo(objs, false);
			mAdapter.notifyDataSetChanged();
		} else {
			mLoadMoreContainerBase.loadMoreError(0, ErrorUtil.getErrorFromJson(flag));
		}
		// Both paths reach here, so a failed request still closes the header and footer.
		mPtrFrameLayout.refreshComplete();
		mLoadMoreContainerBase.loadMoreFinish(mDataModel.isEmpty(), false);
		showEmptyOfList();
	}

	/**
	 * 加载分页的json到列表中
	 * @param json json
	 * @param c 类
	 */
	protected void defaultGridHandler(String json,Class c) {
		if (!isErrorJson(json)) {
			Object[] objs = ObjectUtil.JsonToObj(json, c);
			if (mDataModel.isFirstPage()) {
				// On the first page the old items are dropped; later pages append.
				mDataModel.clear();
			}
			boolean isFull = true;
			// A short batch means the last page: 7 items give false, 10 give true, so a further
			// page is requested and an empty result then ends paging.
			if (objs.length < 10) {
				isFull = false;
			}
			mDataModel.updateListInfo(objs, isFull);
			mAdapter.notifyDataSetChanged();
		} else {
			mLoadMoreContainerBase.loadMoreError(0, ErrorUtil.getErrorFromJson(json));
		}
		mPtrFrameLayout.refreshComplete();
		mLoadMoreContainerBase.loadMoreFinish(mDataModel.isEmpty(),
				mDataModel.hasMore());
		showEmptyOfList();
	}
	
	/**
	 * 数据为空事件调用,覆写
	 */
	protected void showEmptyOfList(){
		
	}
	
	/**
	 * The header is both the view and a UI handler so it follows the pull. Horizontal moves are
	 * ignored, and pinned content keeps the grid in place while pulling.
	 */
	protected void initHeader(){
		MaterialHeader ptrHeader = new MaterialHeader(getActivity());
		mPtrFrameLayout.setHeaderView(ptrHeader);
		mPtrFrameLayout.addPtrUIHandler(ptrHeader);
		mPtrFrameLayout.disableWhenHorizontalMove(true);
		mPtrFrameLayout.setPinContent(true);
	}
}
