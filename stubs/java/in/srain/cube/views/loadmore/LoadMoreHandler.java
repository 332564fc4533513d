// Stand-in for cube-sdk (in.srain.cube.views.loadmore), written from this project's callers.
package in.srain.cube.views.loadmore;

/**
 * 列表滚动到底且还有更多时被调用, 在此请求下一页
 */
public interface LoadMoreHandler {

	void onLoadMore(LoadMoreContainer loadMoreContainer);
}
