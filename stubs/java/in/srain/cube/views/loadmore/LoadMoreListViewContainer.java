// Stand-in for cube-sdk (in.srain.cube.views.loadmore.LoadMoreListViewContainer), written from this project's callers.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 包住 ListView 的加载更多容器
 */
public class LoadMoreListViewContainer extends LoadMoreContainerBase {

	public LoadMoreListViewContainer(Context context) {
		super(context);
	}

	public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void addFooterView(View view) {
		((ListView) getAbsListView()).addFooterView(view);
	}
}
