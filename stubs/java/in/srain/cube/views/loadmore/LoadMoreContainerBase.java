// Stand-in for cube-sdk (in.srain.cube.views.loadmore.LoadMoreContainerBase), written from this project's callers.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包住一个列表(直接子控件)的 LinearLayout: 给列表加底部视图, 监听滚动,
 * 滚动到最后一项且还有更多、又不在加载中时, 通知 UI 并调用 LoadMoreHandler.onLoadMore
 */
public abstract class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {

	private AbsListView mAbsListView;
	private AbsListView.OnScrollListener mOnScrollListener;
	private LoadMoreUIHandler mLoadMoreUIHandler;
	private LoadMoreHandler mLoadMoreHandler;
	private boolean mHasMore;
	private boolean mLoading;

	public LoadMoreContainerBase(Context context) {
		super(context);
	}

	public LoadMoreContainerBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AbsListView) {
				mAbsListView = (AbsListView) getChildAt(i);
			}
		}
		mAbsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (mOnScrollListener != null) {
					mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// 最后一项(底部视图之前的一项)已可见
				if (mHasMore && !mLoading && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
					mLoading = true;
					if (mLoadMoreUIHandler != null) {
						mLoadMoreUIHandler.onLoading(LoadMoreContainerBase.this);
					}
					if (mLoadMoreHandler != null) {
						mLoadMoreHandler.onLoadMore(LoadMoreContainerBase.this);
					}
				}
			}
		});
	}

	/**
	 * 默认底部视图: 一行文字
	 */
	@Override
	public void useDefaultFooter() {
		DefaultFooterView footer = new DefaultFooterView(getContext());
		setLoadMoreView(footer);
		setLoadMoreUIHandler(footer);
	}

	@Override
	public void setLoadMoreView(View view) {
		addFooterView(view);
	}

	@Override
	public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
		mLoadMoreUIHandler = handler;
	}

	@Override
	public void setLoadMoreHandler(LoadMoreHandler handler) {
		mLoadMoreHandler = handler;
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		mOnScrollListener = listener;
	}

	@Override
	public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
		mLoading = false;
		mHasMore = hasMore;
		if (mLoadMoreUIHandler != null) {
			mLoadMoreUIHandler.onLoadFinish(this, emptyResult, hasMore);
			if (hasMore) {
				mLoadMoreUIHandler.onWaitToLoadMore(this);
			}
		}
	}

	@Override
	public void loadMoreError(int errorCode, String errorMessage) {
		mLoading = false;
		if (mLoadMoreUIHandler != null) {
			mLoadMoreUIHandler.onLoadError(this, errorCode, errorMessage);
		}
	}

	protected AbsListView getAbsListView() {
		return mAbsListView;
	}

	/**
	 * 把底部视图加到列表
	 */
	protected abstract void addFooterView(View view);

	private static class DefaultFooterView extends TextView implements LoadMoreUIHandler {

		DefaultFooterView(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			int padding = (int) (12 * getResources().getDisplayMetrics().density);
			setPadding(padding, padding, padding, padding);
			setVisibility(GONE);
		}

		@Override
		public void onWaitToLoadMore(LoadMoreContainer container) {
		}

		@Override
		public void onLoading(LoadMoreContainer container) {
			setVisibility(VISIBLE);
			setText("加载中...");
		}

		@Override
		public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
			setVisibility(hasMore || empty ? GONE : VISIBLE);
			setText("已全部加载");
		}

		@Override
		public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
			setVisibility(VISIBLE);
			setText(errorMessage);
		}
	}
}
