/*
 * Hosts the app's three main tabs (match list, club, me) in one content container under a shared
 * header, choosing the first tab from the "FRAGMENT_INDEX" extra. initSet registers this activity
 * as the footer's listener and checks a tab; onCheckedChanged, which the footer calls, swaps the
 * tab's fragment into layout_of_view and sets up or hides the header. The back key asks for
 * confirmation instead of leaving at once.
 */
package com.selvilia.activity.index;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.selvilia.activity.R;
import com.selvilia.base.activity.BaseHeadFootActivity;
import com.selvilia.common.dialog.CustomDialog;
import com.selvilia.common.fragment.HeaderFragment;
import com.selvilia.common.listener.OnClickFinishListener;
import com.selvilia.fragment.club.ClubFragment;
import com.selvilia.fragment.competition.MatchListFragment;
import com.selvilia.fragment.me.MeFragment;
import com.selvilia.model.Data;

/**
 * 首页
 */
@SuppressLint("ResourceAsColor")
public class MainActivity extends BaseHeadFootActivity {
	
	/**
	 * Holds each tab fragment at its tab position once created; sized to the three tabs in
	 * initView.
	 */
	private Fragment[] mFragmentList;
	/**
	 * Each tab fragment stays null until its tab is first selected, then the same instance is
	 * reused on every later selection.
	 */
	private MatchListFragment matchFragment;
	private ClubFragment clubFragment;
	private MeFragment myFragment;

	@Override
	protected void initView() {
		super.initView();
		mFragmentList = new Fragment[3];
	}

	@Override
	protected void initSet() {
		super.initSet();
		// Falls back to tab 0 (match list) when no index extra was passed, e.g. on a plain launch.
		int index = getIntent().getIntExtra("FRAGMENT_INDEX", 0);
		mFooterFragment.setChecked(5);
		mFooterFragment.setFooterInterface(this);
		mFooterFragment.setChecked(index);
	}
	@Override
	protected void getResponse(int what, Data data) {

	}

	@Override
	protected void getResponse(int what, String dataStr) {

	}

	@Override
	public void onCheckedChanged(int position, boolean isChecked) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Tabs 0 and 2 show the header, tab 1 hides it.
		switch (position) {
		case 0:
			mHeaderLinearLayout.setVisibility(View.VISIBLE);
			// The header fragment is added only once; later selections restyle the existing
			// instance instead of adding a second one.
			if (mHeaderFragment == null) {
				mHeaderFragment = HeaderFragment.newInstance(0);
				ft.add(R.id.base_header, mHeaderFragment);
			} else {
				mHeaderFragment.setHeaderBackgroud(R.color.bg_top_red_color);
				mHeaderFragment.setTitle(R.string.match);
				mHeaderFragment.setTitleColor(R.color.white);
				mHeaderFragment.setBackVisibility(View.GONE);
			}
			if (matchFragment == null) {
				matchFragment = MatchListFragment.newInstance(position);
				mFragmentList[position] = matchFragment;
			}
			// replace removes whichever tab fragment was in the container before adding this one.
			ft.replace(R.id.layout_of_view, matchFragment);
			break;
		case 1:
			mHeaderLinearLayout.setVisibility(View.GONE);
			if (clubFragment == null) {
				clubFragment = ClubFragment.newInstance(position);
				mFragmentList[position] = clubFragment;
			}
			ft.replace(R.id.layout_of_view, clubFragment);
			break;
		case 2:
			mHeaderLinearLayout.setVisibility(View.VISIBLE);
			if (mHeaderFragment == null) {
				mHeaderFragment = HeaderFragment.newInstance(2);
				ft.add(R.id.base_header, mHeaderFragment);
			} else {
				mHeaderFragment.setHeaderBackgroud(R.color.bg_top_red_color);
				mHeaderFragment.setTitle(R.string.me);
				mHeaderFragment.setTitleColor(R.color.white);
				mHeaderFragment.setBackVisibility(View.GONE);
			}
			if (myFragment == null) {
				myFragment = MeFragment.newInstance(position);
				mFragmentList[position] = myFragment;
			}
			ft.replace(R.id.layout_of_view, myFragment);
			break;

		// Any other position commits an empty transaction, leaving the current tab shown.
		default:
			break;
		}
		ft.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity closes only through the dialog's
		// listener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CustomDialog.showBuilderTwo(MainActivity.this, "提示", "是否关闭应用?", "确定", new OnClickFinishListener(this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
