/*
 * Tab strip for a ViewPager. setViewPager builds one equal-width TextView per page title and
 * listens for page changes. onPageSelected stores the index, colors that tab red_main and the
 * others gray or the setTextColorResource color, and invalidates so onDraw paints a 2 dp bar under
 * it. A tab click moves the pager to that tab's child index.
 */
package com.selvilia.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvilia.activity.R;

/**
 * ViewPager的标签栏: 每页一个标签, 点击切换页面, 当前标签红字加下划线
 */
public class PagerSlidingTabStrip extends LinearLayout implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager mViewPager;
	private int mCurrent;
	private int mTextColor = Color.GRAY;
	private int mSelectedColor;
	private Paint mPaint = new Paint();
	private float mDensity;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// A ViewGroup skips onDraw by default, so without this the underline would never be
		// painted.
		setWillNotDraw(false);
		mDensity = getResources().getDisplayMetrics().density;
		mSelectedColor = ContextCompat.getColor(context, R.color.red_main);
		mPaint.setColor(mSelectedColor);
	}

	/**
	 * 按 adapter 的页面标题建标签 (须先 setAdapter)
	 */
	public void setViewPager(ViewPager viewPager) {
		mViewPager = viewPager;
		removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// 10 dp in pixels: at density 2.0 that is 20 px above and below each title.
		int padding = (int) (10 * mDensity);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(0, padding, 0, padding);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 shares the width evenly, e.g. three pages on a 1080 px strip
			// get 360 px each.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		viewPager.addOnPageChangeListener(this);
		// Colors the current page's tab and draws its bar at once, without waiting for a swipe.
		onPageSelected(viewPager.getCurrentItem());
	}

	/**
	 * 未选中标签的文字颜色
	 */
	public void setTextColorResource(int resId) {
		mTextColor = ContextCompat.getColor(getContext(), resId);
		onPageSelected(mCurrent);
	}

	@Override
	public void onClick(View v) {
		mViewPager.setCurrentItem(indexOfChild(v));
	}

	@Override
	public void onPageSelected(int position) {
		mCurrent = position;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? mSelectedColor : mTextColor);
		}
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = getChildAt(mCurrent);
		if (tab != null) {
			// The bar runs from the tab's left to right edge over the bottom 2 dp, which is 6 px
			// at density 3. When mCurrent has no child, nothing is drawn.
			canvas.drawRect(tab.getLeft(), getHeight() - 2 * mDensity, tab.getRight(),
					getHeight(), mPaint);
		}
	}
}
