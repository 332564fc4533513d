/*
 * Tests the list, grid and scroll base classes and the header image carousel through small
 * subclasses declared here. ListScreen and GridPage share query to request competitions ten per
 * page, and both show names through NameAdapter. ScrollScreen and ScrollPage add to the static
 * sRefreshes whenever a refresh begins. Pictures writes each image object into the view's content
 * description, so a test can tell which image a page shows. host adds a fragment to a bare
 * FragmentActivity so fragment bases can be tested without a screen of their own.
 */
package com.selvilia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.base.activity.BaseListActivity;
import com.selvilia.base.activity.BaseScrollActivity;
import com.selvilia.base.fragment.BaseGridFragment;
import com.selvilia.base.fragment.BaseScrollFragment;
import com.selvilia.common.adapter.ListAdapter;
import com.selvilia.common.fragment.HeaderImageFragment;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.model.Competition;
import com.selvilia.model.Data;

import java.util.HashMap;
import java.util.Map;

import in.srain.cube.views.list.ListPageInfo;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasesTest extends AppTestBase {

	/** 赛事名称一行 */
	static class NameAdapter extends ListAdapter<Object> {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = new TextView(parent.getContext());
			view.setText(((Competition) getItem(position)).getCompetition_name());
			return view;
		}
	}

	static void query(FragmentActivity activity, ListPageInfo<?> page, android.os.Handler handler) {
		Map<String, String> map = new HashMap<String, String>();
		// The page number comes from the start offset: start 0 gives page 1, and start 10 gives
		// page 2. The reply goes to the given handler.
		map.put("page_number", String.valueOf(page.getStart() / 10 + 1));
		map.put("page_size", "10");
		TaskExecutor.Execute(new NetWorkPayPost(activity, "appCompetition/loadCompetition.htmls", handler, 1).setMapOfData(map));
	}

	/**
	 * Refreshing in initSet starts the first page load as soon as the screen is set up. String
	 * replies and the empty-list callback do nothing.
	 */
	public static class ListScreen extends BaseListActivity {
		@Override
		protected void initSet() {
			super.initSet();
			refresh();
		}

		@Override
		public void doQueryData() {
			query(this, mDataModel.getListPageInfo(), mHandler);
		}

		@Override
		protected ListAdapter<Object> createAdapter() {
			return new NameAdapter();
		}

		@Override
		protected void getResponse(int id, Data data) {
			defaultListHandler(data.getCompetition_list(), Competition.class);
		}

		@Override
		protected void getResponse(int id, String string) {}

		@Override
		protected void showEmptyOfList() {}
	}

	/**
	 * The grid counterpart of ListScreen. It refreshes on initSet and passes competition lists to
	 * defaultGridHandler.
	 */
	public static class GridPage extends BaseGridFragment {
		@Override
		protected void initSet(View view) {
			super.initSet(view);
			refresh();
		}

		@Override
		public void doQueryData() {
			query(getActivity(), mDataModel.getListPageInfo(), mHandler);
		}

		@Override
		protected ListAdapter<Object> createAdapter() {
			return new NameAdapter();
		}

		@Override
		protected void getResponse(int what, Data data) {
			defaultGridHandler(data.getCompetition_list(), Competition.class);
		}

		@Override
		protected void getResponse(int what, String data) {}
	}

	/**
	 * Static and never reset, so it counts refresh starts from both scroll classes within the one
	 * test that reads it.
	 */
	static int sRefreshes;

	public static class ScrollScreen extends BaseScrollActivity {
		@Override
		protected void initSet() {
			super.initSet();
			// autoRefresh fires onRefreshBegin, which counts one refresh for this activity.
			mPtrFrameLayout.autoRefresh();
		}

		@Override
		public void onRefreshBegin(PtrFrameLayout frame) {
			sRefreshes++;
			reset();
		}

		@Override
		protected void getResponse(int id, Data data) {}

		@Override
		protected void getResponse(int id, String string) {}
	}

	public static class ScrollPage extends BaseScrollFragment {
		@Override
		protected void initSet(View view) {
			super.initSet(view);
			refresh();
		}

		@Override
		public void onRefreshBegin(PtrFrameLayout frame) {
			sRefreshes++;
			reset();
		}

		@Override
		protected void getResponse(int what, Data data) {}

		@Override
		protected void getResponse(int what, String data) {}
	}

	public static class Pictures extends HeaderImageFragment {
		@Override
		protected void onItemClick(View view, int position) {}

		@Override
		protected void imageLoader(Object object, SimpleDraweeView view) {
			// The image object is a path string, and storing it as the content description lets
			// the test find each page's image.
			view.setContentDescription((String) object);
		}

		@Override
		protected int setHeightViewpaper() {
			return 200;
		}

		@Override
		protected void getResponse(int what, Data data) {}

		@Override
		protected void getResponse(int what, String data) {}
	}

	private static <T extends Fragment> T host(T fragment) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment right away, so getView is ready when this returns.
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	/** 列表/表格基类: 打开即刷新第一页 (10条), 滚到底加载下一页 (4条) 后显示已全部加载 */
	private static void pages(View root) throws InterruptedException {
		// The list is the first child of the load-more container, and its adapter is wrapped, so
		// the test unwraps it to reach the ListAdapter.
		AbsListView list = (AbsListView) ((ViewGroup) root.findViewById(R.id.layout_load_more)).getChildAt(0);
		ListAdapter<?> adapter = (ListAdapter<?>) ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
		waitUntil(() -> adapter.getCount() >= 10);
		assertEquals("城市夜跑挑战赛", ((Competition) adapter.getItem(0)).getCompetition_name());
		// The first page gives ten items. The test then waits, without scrolling itself, for the
		// second page of four, which makes a total of 14.
		waitUntil(() -> adapter.getCount() == 14);
		assertEquals("新年迎春跑", ((Competition) adapter.getItem(13)).getCompetition_name());
	}

	@Test
	public void listActivityPages() throws Exception {
		pages(Robolectric.buildActivity(ListScreen.class).setup().get().getWindow().getDecorView());
	}

	@Test
	public void gridFragmentPages() throws Exception {
		pages(host(new GridPage()).getView());
	}

	/** 滚动基类: 滚动控件在下拉刷新中 (活动的在底部标签栏之上), 刷新交给子类 */
	@Test
	public void scrollBasesOpenAndRefresh() {
		ScrollScreen screen = Robolectric.buildActivity(ScrollScreen.class).setup().get();
		View scroll = screen.findViewById(R.id.touchscrollview);
		assertTrue(scroll.getParent() instanceof PtrFrameLayout);
		assertTrue(screen.findViewById(R.id.ctv_club).isShown());
		assertTrue(host(new ScrollPage()).getView().findViewById(R.id.touchscrollview).isShown());
		// One refresh comes from ScrollScreen's autoRefresh and one from ScrollPage's refresh.
		assertEquals(2, sRefreshes);
	}

	/** 轮播图: 每张图片一页, 多张时每页一个指示点, 选中页的点高亮; 5 秒后从显示的页翻到下一页; 重新加载换掉旧页, 一张时没有点 */
	@Test
	public void headerImagesShowPagesAndDots() throws Exception {
		Pictures pictures = host(new Pictures());
		pictures.setDataValue(new Object[] { "a.png", "b.png", "c.png" });
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) pictures.getView().findViewById(R.id.vp_show);
		LinearLayout dots = (LinearLayout) pictures.getView().findViewById(R.id.linearlayout);
		assertEquals(3, pager.getAdapter().getCount());
		// Three images give three pages and one dot per page.
		assertEquals(3, dots.getChildCount());
		pager.setCurrentItem(1);
		assertEquals(R.drawable.viewpaper_indicator_focused, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.viewpaper_indicator_unfocused, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals("b.png", pager.getChildAt(1).getContentDescription());
		pager.setCurrentItem(2);
		// After the last page is shown, the test waits for the automatic advance, which wraps
		// around to the first page.
		waitUntil(() -> pager.getCurrentItem() != 2);
		assertEquals(0, pager.getCurrentItem());

		pictures.setDataValue(new Object[] { "d.png" });
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getAdapter().getCount());
		// One image gives no dots, and the earlier three pages are replaced by a single page.
		assertEquals(0, dots.getChildCount());
		assertEquals(1, pager.getChildCount());
		assertEquals("d.png", pager.getChildAt(0).getContentDescription());
		pictures.getFragmentManager().beginTransaction().remove(pictures).commitNow();
	}
}
