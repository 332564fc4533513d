/*
 * Shows a list of images as ViewPager pages, with a row of dot indicators and automatic paging
 * every five seconds. setDataValue builds one SimpleDraweeView per item and, when there is more
 * than one item, one dot per item, then refreshes the adapter, which hands out those prebuilt
 * views by position. Subclasses supply the image loading, the header height and the click
 * handling. startRunnable starts a background thread that wakes every five seconds and, if no
 * touch was recorded in the last five seconds, asks the main-thread handler to move to the next
 * page, wrapping to the first; onDestroyView ends its loop.
 */
package com.selvilia.common.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvilia.activity.R;
import com.selvilia.base.fragment.BaseFragment;
import com.selvilia.util.DateUtil;
import com.selvilia.util.ObjectUtil;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * ANDROID 头部Viewpager + 网页图片加载
 * 
 * USE:
 * setDataValue ==> show image
 * 
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility", "HandlerLeak" })
public abstract class HeaderImageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnTouchListener {
	protected static final String TAG = HeaderImageFragment.class.getSimpleName();
	// Prebuilt page views, one per item of mList and in the same order; the adapter's page count
	// is this array's length, so it stays 0 until the first non-empty load.
	protected SimpleDraweeView[] mImageView;
	protected List<Object> mList;
	// Dot indicators, allocated only when more than one item is loaded, so every use is guarded by
	// a page count of at least two.
	private ImageView[] mTips;
	private LinearLayout mLinearLayout;
	private ViewPager mViewPager;
	private View mView;
	private PagerAdapter mAdapter; //适配器
	// mPosition is the page currently selected; mImagePosition is the next page chosen by the
	// auto-play thread and read later by mHandler.
	private int mPosition, mImagePosition;
	// Time of the last touch in milliseconds; auto-play skips a turn while less than five seconds
	// have passed since it.
	private long mTimeAction = 0;
	private Thread mTask = null;
	// Loop flag for ViewPagerTask: set in initView, cleared in onDestroyView.
	private boolean isPlay = false;
	// Bound to the looper of the thread that constructs the fragment, so the page change requested
	// by the background thread runs there rather than on the worker.
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mViewPager.setCurrentItem(mImagePosition);
		}
	};

	@Override
	protected int getViewLayout() {
		return R.layout.fragment_imageviewpager;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		isPlay = true;
		mView = view;
		mViewPager = (ViewPager) view.findViewById(R.id.vp_show);
		mLinearLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
		mAdapter = new HeaderPagerAdapter();
	}

	@Override
	protected void initSet(View view) {
		super.initSet(view);
		// The fragment itself tracks page selection for the dots and touches for the auto-play
		// pause.
		mViewPager.setOnPageChangeListener(this);
		mViewPager.setOnTouchListener(this);
		mViewPager.setAdapter(mAdapter);
	}

	/**
	 * 获得图片视图
	 * @return 返回ViewPager
	 */
	public View getCreateView() {
		return mView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// With fewer than two pages there are no dots, so nothing is updated and mPosition is left
		// unchanged.
		if (mAdapter != null && mAdapter.getCount() >= 2) {
			// Remembered so the auto-play thread advances from the page the user is on.
			mPosition = position;
			for (int i = 0; i < mTips.length; i++) {
				if (i == position) {
					mTips[i].setBackgroundResource(R.drawable.viewpaper_indicator_focused);
				} else {
					mTips[i].setBackgroundResource(R.drawable.viewpaper_indicator_unfocused);
				}
			}
		}
	}

	/**
	 * 自动轮播任务
	 */
	public class ViewPagerTask implements Runnable {
		public void run() {
			while (isPlay) {
				try {
					// An interrupt only logs and falls through to the touch check, so the loop
					// ends only when isPlay is false.
					Thread.sleep(5000L);
				} catch (InterruptedException e) {
					Loge(TAG, e.toString());
				}
				// 5秒内无触摸时切换到下一张
				if (mTimeAction + 5000L < System.currentTimeMillis()) {
					// Example with 3 pages: from page 1 the next is 2; from page 2 it is 3, which
					// reaches the count, so it wraps to 0.
					mImagePosition = mPosition + 1;
					if (mImagePosition >= mAdapter.getCount()) {
						mImagePosition = 0;
					}
					// The handler reads mImagePosition when the message runs, not when it is sent.
					mHandler.sendEmptyMessage(0);
				}
			}
		}
	}

	/**
	 * 重新加载数据 String[] 图片地址数组
	 * @param objs 图片网址数组
	 */
	public void setDataValue(Object[] objs) {
		// Copies the array for the List overload; a null array throws NullPointerException in this
		// loop.
		List<Object> list = new ArrayList<Object>();
		for (Object object : objs) {
			list.add(object);
		}
		setDataValue(list);
	}

	/**
	 * 重新加载数据,执行imageLoader 方法
	 * @param list 图片网址List集合
	 */
	public void setDataValue(List<Object> list) {
		// Without a live activity the header is hidden instead, since the views below need
		// getActivity() to be built.
		if (getActivity() != null && !getActivity().isFinishing()) {
			setVisibility(View.VISIBLE);
			// When the list is empty the old pages stay, but the adapter is still refreshed and
			// auto-play still checked below.
			if (!ObjectUtil.isEmpty(list)) {
				// Clears the old dots before the new ones are added.
				mLinearLayout.removeAllViews();
				mView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, setHeightViewpaper()));
				mList = list;
				// Views are built up front; instantiateItem reuses these instances rather than
				// creating pages.
				mImageView = new SimpleDraweeView[list.size()];
				if (list.size() > 1) {
					mTips = new ImageView[list.size()];
				}
				for (int i = 0; i < list.size(); i++) {
					if (list.size() > 1) {
						ImageView iv = new ImageView(getActivity());
						int radiu = getDimensionInt(R.dimen.radiu_height);
						mTips[i] = iv;
						LinearLayout.LayoutParams lp_iv = new LinearLayout.LayoutParams(radiu, radiu);
						// Every dot after the first gets a left margin, spacing them in a row.
						if (i != 0) {
							lp_iv.leftMargin = getDimensionInt(R.dimen.radiu_spacing);
						}
						mLinearLayout.addView(iv, lp_iv);
					}
					SimpleDraweeView imageview = new SimpleDraweeView(getActivity());
					GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
					// Each page shows the default picture, stretched to fit, until imageLoader
					// fills it.
					GenericDraweeHierarchy hierarchy = builder.setPlaceholderImage(getResources().getDrawable(R.drawable.default_pic), ScalingUtils.ScaleType.FIT_XY).build();
					imageview.setHierarchy(hierarchy);
					// The listener keeps index i so onItemClick receives this page's position.
					imageview.setOnClickListener(new OnItemClickListener(i));
					// imageLoader runs here and again in instantiateItem each time the page is
					// attached.
					imageLoader(mList.get(i), imageview);
					mImageView[i] = imageview;
				}
				// Selection resets to the first page and the dots are updated before the adapter
				// is notified.
				mPosition = 0;
				onPageSelected(mPosition);
			}
			// Because getItemPosition returns POSITION_NONE, this drops every current page and
			// instantiates them again from mImageView.
			mAdapter.notifyDataSetChanged();
			mViewPager.setCurrentItem(mPosition);
			startRunnable();
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * 外部需要重新执行轮播图方法
	 */
	protected void startRunnable() {
		// A thread that is still alive is kept, so repeated data loads do not start a second loop.
		if (mAdapter != null && mAdapter.getCount() >= 2 && (mTask == null || !mTask.isAlive())) {
			mTask = new Thread(new ViewPagerTask());
			mTask.start();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Records the touch time for the auto-play pause; returning false leaves the event to the
		// pager and the page views.
		mTimeAction = System.currentTimeMillis();
		return false;
	}

	/**
	 * 每张图片 单击，双击
	 * @param position
	 */
	protected abstract void onItemClick(View view, int position);

	/**
	 * 装配图片
	 * @param object 每张图片的网址
	 * @param view 图片所在的位置
	 */
	protected abstract void imageLoader(Object object, SimpleDraweeView view);

	/**
	 * 设置图片视图的高度
	 * @return 返回高度
	 */
	protected abstract int setHeightViewpaper();

	/**
	 * 内部类，轮播图适配器
	 */
	private class HeaderPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mImageView == null ? 0 : mImageView.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// The key object returned by instantiateItem is the page view itself.
			return view == obj;
		}

		@Override
		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 重新加载数据后旧的页面都要换掉
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(View view, int position) {
			SimpleDraweeView imageView = mImageView[position];
			((ViewPager) view).addView(imageView);
			// Touches on a page also go to the fragment, so they pause auto-play like touches on
			// the pager.
			imageView.setOnTouchListener(HeaderImageFragment.this);
			imageLoader(mList.get(position), imageView);
			return imageView;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The loop stops after its current sleep; the thread is not interrupted.
		isPlay = false;
	}

	/**
	 * 内部类,单击,双击标签设置
	 */
	private class OnItemClickListener implements View.OnClickListener {
		private int mIndex;

		public OnItemClickListener(int index) {
			mIndex = index;
		}

		@Override
		public void onClick(View v) {
			// Clicks for which DateUtil.isFastDoubleClick returns true never reach the subclass.
			if (!DateUtil.isFastDoubleClick()) {
				onItemClick(v, mIndex);
			}
		}
	}
}
