/*
 * Shows one competition, read from the intent extra "COMPETITION", as a header, a publicity image,
 * a two-tab pager and a sign-up button whose colour, text and clickability follow the
 * competition's final status. initView builds the two fragments and the pager adapter, and initSet
 * then reads the competition and binds the views, so initView has to run first. A tap on the
 * button either sends a user with no stored session to the login screen, or posts a request whose
 * reply comes back with code 1. getResponse(int, String) turns that reply into a UserInfo, stores
 * its two status fields in shared preferences, and chooses between the club-joining screen, the
 * sign-up form and a toast.
 */
package com.selvilia.activity.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.selvilia.activity.R;
import com.selvilia.activity.club.JoinClubActivity;
import com.selvilia.activity.login.LoginActivity;
import com.selvilia.base.activity.BaseActivity;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.common.view.PagerSlidingTabStrip;
import com.selvilia.fragment.competition.CompetitionDetailFragment;
import com.selvilia.fragment.competition.CompetitionInfoListFragment;
import com.selvilia.func.ImageLoading;
import com.selvilia.model.CodesItem;
import com.selvilia.model.Competition;
import com.selvilia.model.Data;
import com.selvilia.model.UserInfo;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class CompetitionActivitiy extends BaseActivity implements View.OnClickListener {

	/**
	 * Bound to mViewPager in initSet, so the tabs follow the pager's page titles.
	 */
	@ViewInject(R.id.psts_competition)
	private PagerSlidingTabStrip mPagerTab;

	@ViewInject(R.id.vp_competition)
	private ViewPager mViewPager;
	@ViewInject(R.id.iv_competition_publicity_img)
	private ImageView mImageView;

	/**
	 * Kept in fields so that a later call to initView reuses the same fragment instances instead
	 * of creating new ones.
	 */
	private CompetitionDetailFragment mDetailFragment;
	private CompetitionInfoListFragment mInfomationListFragment;

	@ViewInject(R.id.btn_baomingcanjia)
	private Button btnBaoMingJoin;
	/**
	 * Read by position in CompetitionPagerAdapter.getItem.
	 */
	public List<Fragment> mListFragment;

	/**
	 * Set in initSet from the intent. If the extra is missing, the getter calls that follow throw
	 * a NullPointerException.
	 */
	private Competition mCompetition;
	private CompetitionPagerAdapter mAdapter;

	@Override
	protected void initView() {
		super.initView();
		// Inflated with no parent and added to the base layout before ViewUtils.inject, so that
		// the injected ids can be found in the view tree.
		View view = getLayoutInflater().inflate(R.layout.activity_competition, null);
		mLinearLayout.addView(view);
		ViewUtils.inject(this);
		// The list is rebuilt on every call, but existing fragments are reused. Index 0 must stay
		// the detail fragment and index 1 the info list, to match the titles in CompetitionPagerAdapter.
		mListFragment = new ArrayList<Fragment>();
		if (null == mDetailFragment) {
			mDetailFragment = new CompetitionDetailFragment();
		}
		if (null == mInfomationListFragment) {
			mInfomationListFragment = new CompetitionInfoListFragment();
		}

		mListFragment.add(mDetailFragment);
		mListFragment.add(mInfomationListFragment);

		// Only created here; it is attached to mViewPager in initSet.
		mAdapter = new CompetitionPagerAdapter(getSupportFragmentManager());
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void initSet() {
		super.initSet();
		mCompetition = (Competition) getIntent().getSerializableExtra("COMPETITION");
		mHeaderFragment.setBackImageResouce(R.drawable.ic_write_back);
		mHeaderFragment.setTitle(mCompetition.getCompetition_name());
		mHeaderFragment.setHeaderBackgroud(R.color.bg_top_red_color);
		mHeaderFragment.setTitleColor(R.color.white);
		mHeaderFragment.setLineBackGroundColorRed();
		// The picture path from the competition is appended to a fixed server base address.
		ImageLoading.ImageLoader("http://app-server.example/" + mCompetition.getCompetition_publicity_pictures(), mImageView);
		mViewPager.setAdapter(mAdapter);
		mPagerTab.setViewPager(mViewPager);
		mPagerTab.setTextColorResource(R.color.txt_gray_color);

		// Java's switch on a String throws a NullPointerException when the value is null. A status
		// other than "1" to "5" matches no case, so the button keeps the look it has in the
		// layout.
		switch (mCompetition.getCompertition_status_final()) {
		case "1":
			btnBaoMingJoin.setBackgroundColor(getResources().getColor(R.color.black_60));
			btnBaoMingJoin.setTextColor(getResources().getColor(R.color.white_yan));
			btnBaoMingJoin.setClickable(false);
			// The status text comes from the CodesItem lookup and is placed inside the fixed
			// message.
			btnBaoMingJoin.setText("赛事" + CodesItem.getValue(CodesItem.COMPETITION_STATUS_FINAL, mCompetition.getCompertition_status_final()) + "中,暂不能报名");
			break;
		case "2":
			btnBaoMingJoin.setBackgroundColor(getResources().getColor(R.color.bg_top_red_color));
			btnBaoMingJoin.setTextColor(getResources().getColor(R.color.white));
			btnBaoMingJoin.setClickable(true);
			btnBaoMingJoin.setText("报名参加");
			break;
		case "3":
		case "4":
		case "5":
			btnBaoMingJoin.setBackgroundColor(getResources().getColor(R.color.black_60));
			btnBaoMingJoin.setTextColor(getResources().getColor(R.color.white_yan));
			btnBaoMingJoin.setClickable(false);
			btnBaoMingJoin.setText(CodesItem.getValue(CodesItem.COMPETITION_STATUS_FINAL, mCompetition.getCompertition_status_final()) + ",暂不能报名");
			break;
		}
	}

	@Override
	@OnClick(R.id.btn_baomingcanjia)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_baomingcanjia:
			// 判断用户是否登录了
			if (ObjectUtil.isEmpty(SharedUtil.getValue(this, "USERINFO", "session_id"))) {
				// 没有登录时
				Intent intent = new Intent();
				intent.setClass(this, LoginActivity.class);
				intent.putExtra("MESSAGE", "报名参赛前，请先加入俱乐部");
				intent.putExtra("FRAGMENT_INDEX", 0);
				intent.putExtra("CLASS_NAME", CompetitionActivitiy.class.getSimpleName());
				intent.putExtra("COMPETITION", mCompetition);
				startActivity(intent);
				// finish() removes this screen from the back stack; the competition travels on in
				// the intent extras.
				this.finish();
			} else {
				// 获取用户权限，判断User_status_competition
				Map<String, String> map = new HashMap<String, String>();
				map.put("user_id", SharedUtil.getValue(this, "USERINFO", "user_id"));
				map.put("platform_id", "2");
				map.put("language_abbreviation", DeviceUtil.getLanguageDevice());
				// Appending "" turns the competition id into a String for the parameter map.
				map.put("competition_id", mCompetition.getCompetition_id() + "");
				// The number 1 is the what code that mHandler passes back, and it matches case 1
				// in getResponse(int, String).
				NetWorkPayPost thread = new NetWorkPayPost(this, "appCompetition/isJoinCompetition.htmls", mHandler, 1);
				TaskExecutor.Execute(thread.setMapOfData(map));
			}
			break;
		}
	}

	/**
	 * Left empty; this screen handles only responses delivered as strings.
	 */
	@Override
	protected void getResponse(int what, Data data) {

	}

	@Override
	protected void getResponse(int what, String dataStr) {
		switch (what) {
		case 1:
			// 获取用户权限，判断User_status_competition
			UserInfo user = (UserInfo) ObjectUtil.JsonToObject(dataStr, UserInfo.class);
			String isJoinClub = user.getJoin_club_status();
			String isCompetitionStatus = user.getUser_competition_status();
			// Both statuses are saved under "USERINFO" before any navigation, so later screens can
			// read them.
			SharedUtil.setValue(this, "USERINFO", "join_club_status", isJoinClub);
			SharedUtil.setValue(this, "USERINFO", "user_competition_status", isCompetitionStatus);
			// isJoinClub: 0.未加入俱乐部--1.俱乐部申请审核中--99.已加入俱乐部
			// isCompetitionStatus: 0.未提交报名申请，可以报名--1.报名信息审核中--99.已报名
			switch (isJoinClub) {
			case "0":
				// 未加入俱乐部时
				Intent intent = new Intent(this, JoinClubActivity.class);
				intent.putExtra("FRAGMENT_INDEX", 0);
				intent.putExtra("CLASS_NAME", CompetitionActivitiy.class.getSimpleName());
				intent.putExtra("COMPETITION", mCompetition);
				intent.putExtra("MESSAGE", "登录成功\n报名参赛前,请先加入俱乐部");
				startActivity(intent);
				// As in the login branch, this screen is closed, and the competition is passed on
				// in the extras.
				this.finish();
				break;
			case "1":
				// 俱乐部申请审核中
				Toast.makeText(this, "您的俱乐部申请正在审核中，暂不能报名", Toast.LENGTH_LONG).show();
				break;
			case "99":
				switch (isCompetitionStatus) {
				case "0":
					// 没有填写报名信息时执行，填写报名信息
					Intent intent1 = new Intent(this, CompetitionSignActivity.class);
					intent1.putExtra("COMPETITION", mCompetition);
					startActivity(intent1);
					break;
				case "1":
					Toast.makeText(this, "您已提交报名信息，正在审核中", Toast.LENGTH_LONG).show();
					break;
				case "99":
					Toast.makeText(this, "您已报名", Toast.LENGTH_LONG).show();
					break;
				}
				break;
			}
			break;
		}
	}

	/**
	 * The page count comes from titles, so mListFragment must hold at least two entries in the
	 * same order as the titles.
	 */
	private class CompetitionPagerAdapter extends FragmentPagerAdapter {
		private String[] titles = new String[] { "赛事", "新闻" };

		public CompetitionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// Returns the fragment that initView stored at index i; there is no bounds check
			// beyond the list's own.
			return mListFragment.get(i);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
