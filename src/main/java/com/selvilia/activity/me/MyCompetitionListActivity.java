/*
 * Screen listing the user's competitions. BaseActivity runs initView before initSet, so the page
 * layout is already in mLinearLayout when initSet titles the white header and adds
 * MyCompetitionListFragment by its container id.
 */
package com.selvilia.activity.me;

import android.view.View;

import com.selvilia.activity.R;
import com.selvilia.base.activity.BaseActivity;
import com.selvilia.fragment.me.MyCompetitionListFragment;
import com.selvilia.model.Data;

/**
 * 我的赛事: 我参加的赛事的列表 (MyCompetitionListFragment)
 */
public class MyCompetitionListActivity extends BaseActivity {

	@Override
	protected void initView() {
		super.initView();
		// Inflating with attachToRoot false still applies mLinearLayout's layout params to the
		// root, and addView then attaches it exactly once.
		View view = getLayoutInflater().inflate(R.layout.activity_my_competition_list, mLinearLayout, false);
		mLinearLayout.addView(view);
	}

	@Override
	protected void initSet() {
		super.initSet();
		setTitleMessage("我的赛事");
		setBackGroundHeader(R.color.bg_top_white_color);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.lLayout_my_competition_list, new MyCompetitionListFragment()).commit();
	}

	@Override
	protected void getResponse(int what, Data data) {
	}

	@Override
	protected void getResponse(int what, String dataStr) {
	}
}
