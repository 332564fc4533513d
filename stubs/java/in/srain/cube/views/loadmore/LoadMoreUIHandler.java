// Stand-in for cube-sdk (in.srain.cube.views.loadmore), written from this project's callers.
package in.srain.cube.views.loadmore;

/**
 * 加载更多的界面状态 (一般由底部视图实现)
 */
public interface LoadMoreUIHandler {

	/** 还有更多, 等待滚动到底 */
	void onWaitToLoadMore(LoadMoreContainer container);

	/** 开始加载 */
	void onLoading(LoadMoreContainer container);

	/** 加载结束 */
	void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

	/** 加载出错 */
	void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
