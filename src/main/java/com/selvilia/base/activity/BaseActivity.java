/*
 * Base for screens with a header. onCreate sets the layout from getViewLayout, which subclasses
 * may override, finds the content container and the header fragment, and then calls initView and
 * initSet in that order. Subclasses add content in initView and configure the header in initSet.
 * The title and background helpers forward to mHeaderFragment, which findFragmentById leaves null
 * when the layout has no base_header.
 */
package com.selvilia.base.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.selvilia.activity.R;
import com.selvilia.common.fragment.HeaderFragment;

/**
 * @ClassName: BaseActivity
 * @PackageName: com.selvilia.base.activity
 * @Description:TODO(带头部的页面基类, 页面布局加入 mLinearLayout)
 * 
 */
public abstract class BaseActivity extends BaseResourcesActivity {

	/**
	 * 内容布局
	 */
	protected LinearLayout mLinearLayout;

	/**
	 * 头部Fragment (布局里的 fragment 标签 base_header, setContentView 时视图已创建)
	 */
	protected HeaderFragment mHeaderFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getViewLayout());
		mLinearLayout = (LinearLayout) findViewById(R.id.lLayout_contentView);
		mHeaderFragment = (HeaderFragment) getSupportFragmentManager()
				.findFragmentById(R.id.base_header);
		initView();
		initSet();
	}

	/**
	 * 页面布局, 须含 base_header 头部
	 */
	protected int getViewLayout() {
		return R.layout.base_activity;
	}

	protected void initView() {
	}

	protected void initSet() {
	}

	protected void setTitleMessage(int resId) {
		mHeaderFragment.setTitle(resId);
	}

	protected void setTitleMessage(String message) {
		mHeaderFragment.setTitle(message);
	}

	/**
	 * 设置头部背景颜色
	 * 
	 * @param resId
	 *            颜色资源id
	 */
	protected void setBackGroundHeader(int resId) {
		mHeaderFragment.setHeaderBackgroud(resId);
	}
}
