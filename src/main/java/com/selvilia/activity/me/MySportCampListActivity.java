/*
 * Screen listing the sport camps the user joined. initView puts its layout into mLinearLayout.
 * initSet, which BaseActivity calls afterwards, sets the title and white header and adds
 * MySportCampListFragment into its container by id.
 */
package com.selvilia.activity.me;

import android.view.View;

import com.selvilia.activity.R;
import com.selvilia.base.activity.BaseActivity;
import com.selvilia.fragment.me.MySportCampListFragment;
import com.selvilia.model.Data;

/**
 * 我的运动派: 我加入的运动派的列表 (MySportCampListFragment)
 */
public class MySportCampListActivity extends BaseActivity {

	@Override
	protected void initView() {
		super.initView();
		// Passing mLinearLayout as parent with attach false gives the root the right layout
		// params, while addView on the next line adds it.
		View view = getLayoutInflater().inflate(R.layout.activity_my_sprots_camp_list, mLinearLayout, false);
		mLinearLayout.addView(view);
	}

	@Override
	protected void initSet() {
		super.initSet();
		setTitleMessage("我的运动派");
		setBackGroundHeader(R.color.bg_top_white_color);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.lLayout_my_sport_camp_list, new MySportCampListFragment()).commit();
	}

	@Override
	protected void getResponse(int what, Data data) {
	}

	@Override
	protected void getResponse(int what, String dataStr) {
	}
}
