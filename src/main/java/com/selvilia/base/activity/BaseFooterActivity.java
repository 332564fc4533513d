/*
 * Base for screens with the bottom tab bar. onCreate sets a fixed layout, so unlike BaseActivity
 * there is no getViewLayout; it finds the header row, content container and footer fragment, then
 * calls initView and initSet. The activity is a FooterInterface whose onCheckedChanged does
 * nothing until overridden, and FooterFragment calls it only after setFooterInterface has been
 * given a listener.
 */
package com.selvilia.base.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.selvilia.activity.R;
import com.selvilia.common.fragment.FooterFragment;

/**
 * @ClassName: BaseFooterActivity
 * @PackageName: com.selvilia.base.activity
 * @Description:TODO(带底部标签栏的页面基类)
 * 
 */
public abstract class BaseFooterActivity extends BaseResourcesActivity implements
		FooterFragment.FooterInterface {

	/**
	 * 内容布局 (layout_of_view)
	 */
	protected LinearLayout mLinearLayout;

	/**
	 * 头部所在的行 (含 base_header)
	 */
	protected LinearLayout mHeaderLinearLayout;

	/**
	 * 底部标签栏
	 */
	protected FooterFragment mFooterFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_activity_footer);
		mHeaderLinearLayout = (LinearLayout) findViewById(R.id.title);
		mLinearLayout = (LinearLayout) findViewById(R.id.layout_of_view);
		mFooterFragment = (FooterFragment) getSupportFragmentManager()
				.findFragmentById(R.id.base_footer);
		initView();
		initSet();
	}

	protected void initView() {
	}

	protected void initSet() {
	}

	/**
	 * 底部标签选中
	 */
	@Override
	public void onCheckedChanged(int position, boolean isChecked) {
	}
}
