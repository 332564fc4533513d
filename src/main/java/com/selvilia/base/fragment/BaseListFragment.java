/*
 * Base for fragments that show paged data in a ListView with pull-to-refresh above and load-more
 * below. initView finds the views, builds a ListDataModel of 10 items per page and takes the
 * subclass's adapter. initSet then shares the model's page cache with the adapter and registers
 * this fragment as query interface, refresh handler and load-more handler, so it depends on
 * initView having run. Pull and scroll-to-end start first-page and next-page queries carried out
 * by the subclass's doQueryData. Responses come back either directly or as a Message to
 * BaseListHandler, and defaultListHandler or defaultListHandlerNoLoadMore then fills the cache,
 * redraws, closes the indicators and calls the subclass's showEmptyOfList.
 */
package com.selvilia.base.fragment;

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
 * 所有列表基类
 * 
 */
@SuppressLint("HandlerLeak")
public abstract class BaseListFragment extends BaseFragment implements
		PtrHandler, LoadMoreHandler, ListDataModel.ListDataInterface {

	protected PtrFrameLayout mPtrFrameLayout;

	protected LoadMoreContainerBase mLoadMoreContainerBase;

	protected ListView mListView;
	protected RelativeLayout mLayoutError;
	protected ImageView mEmptyImageView;
	protected TextView mEmptyTextView;
	
	// 数据模型
	protected ListDataModel mDataModel;

	protected ListAdapter<Object> mAdapter;
	
	
	/**
	 * 将消息中的json交给defaultListHandler处理
	 */
	public class BaseListHandler extends Handler{
		/**
		 * Class handed to ObjectUtil.JsonToObj, fixed for each handler instance.
		 */
		private Class c;
		public BaseListHandler(Class c){
			this.c = c;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj must be the response json as a String, or the cast fails. As an inner class,
			// the handler feeds this fragment's paging handler.
			defaultListHandler((String)msg.obj, c);
		}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		mPtrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.layout_ptr);
		mLoadMoreContainerBase = (LoadMoreContainerBase) view
				.findViewById(R.id.layout_load_more);
		mListView = (ListView) view.findViewById(R.id.listview);
		mLayoutError = (RelativeLayout) view
				.findViewById(R.id.listview_empty_view);
        mEmptyImageView = (ImageView) view.findViewById(R.id.listview_empty_imageview);
        mEmptyTextView = (TextView) view.findViewById(R.id.listview_empty_textview);
		// Must match the literal 10 in defaultListHandler that decides whether more pages exist.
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
		// Adapter and model share one page cache, so notifyDataSetChanged after updateListInfo
		// shows the change.
		mAdapter.setListPageInfo(mDataModel.getListPageInfo());
		mListView.setAdapter(mAdapter);
		// The ListView itself shows mLayoutError whenever the adapter has no items.
		mListView.setEmptyView(mLayoutError);
		mPtrFrameLayout.setPtrHandler(this);
		// 设置加载更多滚动
		mLoadMoreContainerBase.setOnScrollListener(ListenerUtil.ON_SCROLL_IMAGE_LOADER);
		mLoadMoreContainerBase.setLoadMoreHandler(this);
	}
	
	/**
	 * 设置header刷新样式
	 */
	protected void initHeader(){
		MaterialHeader ptrHeader = new MaterialHeader(getActivity());
		// The header's spinner is given just this one color.
		ptrHeader.setColorSchemeColors(new int[]{ 0xffC93415});
		mPtrFrameLayout.setHeaderView(ptrHeader);
		mPtrFrameLayout.addPtrUIHandler(ptrHeader);
		mPtrFrameLayout.disableWhenHorizontalMove(true);
		mPtrFrameLayout.setPinContent(true);
	}
	
	
	@Override
	protected int getViewLayout() {
		return R.layout.fragment_list_refresh;

	}
	protected abstract ListAdapter<Object> createAdapter();

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		// The first-page query starts only if the network check passes and the model exists.
		if (checkNetworkStatusIsConnectedAndShowDialog() && mDataModel != null) {
			mDataModel.queryFirstPage();
		}
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		if (checkNetworkStatusIsConnectedAndShowDialog() && mDataModel != null) {
			mDataModel.queryNextPage();
		}
	}

	@Override
	protected void reset() {
		mPtrFrameLayout.refreshComplete();
		if (mDataModel != null) {
			mLoadMoreContainerBase.loadMoreFinish(mDataModel.isEmpty(),
					mDataModel.hasMore());
		}
	}

	/**
	 * 自动刷新
	 */
	public void refresh() {
		mPtrFrameLayout.autoRefresh();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame,
			View listView, View header) {
		// Uses mListView instead of the passed view, so a pull refreshes only when the list cannot
		// scroll further up.
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView,
				header);
	}
	
	
	/**
	 * 加载分页的json到列表中
	 * @param json json
	 * @param c 类
	 */
	protected void defaultListHandler(String json,Class c) {
		if (!isErrorJson(json)) {
			Object[] objs = ObjectUtil.JsonToObj(json, c);
			if (mDataModel.isFirstPage()) {
				// The first page replaces the old items; later pages append to them.
				mDataModel.clear();
			}
			boolean isFull = true;
			// A batch under 10 marks the last page: 4 items give false. Exactly 10 give true, so
			// one more query follows and an empty batch ends paging.
			if (objs.length < 10) {
				isFull = false;
			}
			mDataModel.updateListInfo(objs, isFull);
			mAdapter.notifyDataSetChanged();
		} else {
			// Failure leaves the cache unchanged; both indicators are still closed below.
			mLoadMoreContainerBase.loadMoreError(0, ErrorUtil.getErrorFromJson(json));
		}
		mPtrFrameLayout.refreshComplete();
		mLoadMoreContainerBase.loadMoreFinish(mDataModel.isEmpty(),
				mDataModel.hasMore());
		showEmptyOfList();
	}
	
	/**
	 * 加载不分页的json到列表中
	 * @param flag 用于判断是否出错的json
	 * @param json json
	 * @param c 类
	 */
	protected void defaultListHandlerNoLoadMore(String flag,String json,Class c) {
		// Success is judged from flag alone, while the items are parsed from json.
		if (!isErrorJson(flag)) {
			Object[] objs = ObjectUtil.JsonToObj(json, c);
			mDataModel.clear();
			mDataModel.updateListInfo(objs, false);
			mAdapter.notifyDataSetChanged();
		} else {
			mLoadMoreContainerBase.loadMoreError(0, ErrorUtil.getErrorFromJson(flag));
		}
		mPtrFrameLayout.refreshComplete();
		// hasMore is fixed at false so the footer offers no further page for this unpaged list.
		mLoadMoreContainerBase.loadMoreFinish(mDataModel.isEmpty(), false);
		showEmptyOfList();
	}
	/**
	 * 数据为空事件调用,覆写
	 */
	protected abstract void showEmptyOfList();
	
	@Override
	public void onPause() {
		super.onPause();
		if (mPtrFrameLayout != null) {
			// Ends a running refresh on pause; the field is null until initView assigns it.
			mPtrFrameLayout.refreshComplete();
		}
	}

}
