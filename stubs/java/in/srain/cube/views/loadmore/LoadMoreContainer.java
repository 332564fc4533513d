// Stand-in for cube-sdk (in.srain.cube.views.loadmore), written from this project's callers.
package in.srain.cube.views.loadmore;

import android.view.View;
import android.widget.AbsListView;

/**
 * 加载更多容器
 */
public interface LoadMoreContainer {

	void useDefaultFooter();

	void setLoadMoreView(View view);

	void setLoadMoreUIHandler(LoadMoreUIHandler handler);

	void setLoadMoreHandler(LoadMoreHandler handler);

	void setOnScrollListener(AbsListView.OnScrollListener listener);

	void loadMoreFinish(boolean emptyResult, boolean hasMore);

	void loadMoreError(int errorCode, String errorMessage);
}
