// Stand-in for cube-sdk (in.srain.cube.views.loadmore.LoadMoreGridViewContainer), written from this project's callers.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * 包住 GridViewWithHeaderAndFooter 的加载更多容器 (BaseGridFragment 的 layout_load_more)
 */
public class LoadMoreGridViewContainer extends LoadMoreContainerBase {

	public LoadMoreGridViewContainer(Context context) {
		super(context);
	}

	public LoadMoreGridViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void addFooterView(View view) {
		((GridViewWithHeaderAndFooter) getAbsListView()).addFooterView(view);
	}
}
