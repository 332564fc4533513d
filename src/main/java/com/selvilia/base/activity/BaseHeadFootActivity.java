/*
 * Adds a protected HeaderFragment field on top of BaseFooterActivity for pages with a header and a
 * footer; its initView and initSet only defer to the superclass.
 */
package com.selvilia.base.activity;

import com.selvilia.common.fragment.HeaderFragment;

/**
 * @ClassName: BaseHeadFootActivity
 * @PackageName: com.selvilia.base.activity
 * @Description:TODO(带有头部底部的页面基类)
 * 
 */
public abstract class BaseHeadFootActivity extends BaseFooterActivity {

	/**
	 * 头部Fragment
	 */
	protected HeaderFragment mHeaderFragment;


	@Override
	protected void initView() {
		super.initView();
		
	}

	@Override
	protected void initSet() {
		super.initSet();
	}
	

}
