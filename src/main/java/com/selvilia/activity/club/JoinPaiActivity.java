/*
 * Lets the user pick one or more sports camps in the club passed as CLUB, then submits the club
 * and the chosen camps. initSet reads CLUB, fills the header texts, and posts the camp-list
 * request with code 1; that response fills mSportCampList and the grid. A tap toggles a camp's
 * remark between "1" and "0", which the adapter uses to draw the checked state. The Finish button
 * reads the grid's own checked positions to collect camps and posts them with code 2. That
 * response saves a join_club_status code and opens VerifyClubActivity, forwarding MESSAGE,
 * CLASS_NAME, COMPETITION and FRAGMENT_INDEX.
 */
package com.selvilia.activity.club;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selvilia.activity.R;
import com.selvilia.base.activity.BaseActivity;
import com.selvilia.common.adapter.Adapter;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.common.view.CheckableTextView;
import com.selvilia.common.view.ScrollGridView;
import com.selvilia.model.Club;
import com.selvilia.model.CodesItem;
import com.selvilia.model.Data;
import com.selvilia.model.SportCamp;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.SharedUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @类描述 ：选派
 */
@SuppressLint("InflateParams")
public class JoinPaiActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@ViewInject(R.id.tv_club_descripe)
	private TextView tvSelectPai;

	@ViewInject(R.id.sgv_club_pai_grid)
	private ScrollGridView sgvPaiGrid;// 派

	@ViewInject(R.id.btn_finish)
	private Button btnFinish;

	@ViewInject(R.id.tv_huanyinjiarujulebu)
	private TextView tvWelcomeClub;
	
	private PaiAdapter mAdapter;// 派适配器

	/**
	 * initSet uses this at once for both texts and the club_id field, so the caller must put CLUB
	 * in the intent.
	 */
	private Club mClub;// 俱乐部

	/**
	 * Rebuilt from scratch on every Finish press, so selections from earlier presses do not
	 * accumulate.
	 */
	private ArrayList<SportCamp> mSeleSportCampList;
	/**
	 * Stays null until the code 1 response arrives; taps and Finish index it by grid position.
	 */
	private ArrayList<SportCamp> mSportCampList; // 所有运动派列表

	@Override
	protected void initView() {
		super.initView();
		View view = getLayoutInflater().inflate(R.layout.activity_join_pai,
				null);
		mLinearLayout.addView(view);
		ViewUtils.inject(this);
		mAdapter = new PaiAdapter();
	}

	@Override
	protected void initSet() {
		super.initSet();

		setBackGroundHeader(R.color.bg_top_white_color);
		setTitleMessage(R.string.select_club_pai);

		mClub = (Club) getIntent().getSerializableExtra("CLUB");
		
		tvWelcomeClub.setText("欢迎加入"+mClub.getClub_name()+"俱乐部");
		tvSelectPai.setText(mClub.getClub_name()
				+ "俱乐部包含以下运动派， 请选择你想加入的运动派");

		// 适配器
		sgvPaiGrid.setAdapter(mAdapter);
		// 多选
		sgvPaiGrid.setChoiceMode(ScrollGridView.CHOICE_MODE_MULTIPLE);
		// 设置选中后颜色为透明
		sgvPaiGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 设置点击事件
		sgvPaiGrid.setOnItemClickListener(this);

		// 完成
		btnFinish.setOnClickListener(onClick);

		// Loads the camps of this club for the stored user, with platform_id fixed at "2" and the
		// device language.
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_id", SharedUtil.getValue(JoinPaiActivity.this,
				"USERINFO", "user_id"));
		map.put("platform_id", "2");
		map.put("language_abbreviation", DeviceUtil.getLanguageDevice());
		// 俱乐部ID
		map.put("club_id", mClub.getClub_id() + "");
		TaskExecutor.Execute(new NetWorkPayPost(JoinPaiActivity.this,
				"appClub/loadSportsCamp.htmls", mHandler, 1).setMapOfData(map));
	}

	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_finish:
				// The array can hold false entries for positions that were checked and then
				// unchecked, so only keys whose value is true are taken. Example: {0:true,
				// 2:false, 3:true} selects camps 0 and 3.
				SparseBooleanArray boArray = sgvPaiGrid
						.getCheckedItemPositions();

				mSeleSportCampList = new ArrayList<SportCamp>();
				for (int i = 0; i < boArray.size(); i++) {
					if (boArray.valueAt(i))
						mSeleSportCampList.add(mSportCampList.get(boArray
								.keyAt(i)));
				}

				// 如果没有选择派
				if (mSeleSportCampList.size() == 0) {
					Toast.makeText(JoinPaiActivity.this, "请至少选择一个运动派",
							Toast.LENGTH_LONG).show();
					break;
				}

				Map<String, String> map = new HashMap<String, String>();
				map.put("user_id",
						SharedUtil.getValue(JoinPaiActivity.this,
								"USERINFO", "user_id"));
				map.put("platform_id", "2");
				map.put("language_abbreviation",
						DeviceUtil.getLanguageDevice());

				// IDs are joined with commas and no trailing comma. Example: camps with IDs 5 and
				// 9 give "5,9".
				StringBuilder sportsId = new StringBuilder();
				// 派ID集合
				for (int i = 0; i < mSeleSportCampList.size(); i++) {
					if (i < mSeleSportCampList.size() - 1) {
						sportsId.append(mSeleSportCampList.get(i)
								.getSports_camp_id()
								+ ",");
					} else {
						sportsId.append(mSeleSportCampList.get(i)
								.getSports_camp_id());
					}
				}
				map.put("sports_camp_id", sportsId.toString());
				map.put("club_id", mClub.getClub_id() + "");
				// Saves the user's club and camps; request code 2 is handled by case 2 of
				// getResponse.
				TaskExecutor.Execute(new NetWorkPayPost(JoinPaiActivity.this,
						"appClub/saveUserSportCampAndClub.htmls", mHandler, 2)
						.setMapOfData(map));
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 切换选中状态
		CheckableTextView ctv = (CheckableTextView) view
				.findViewById(R.id.ctv_club_pai_item);
		// The remark flag mirrors the toggle, so the adapter redraws the same state when views are
		// recycled.
		ctv.toggle();
		if (ctv.isChecked()) {
			mSportCampList.get(position).setRemark("1");
		} else {
			mSportCampList.get(position).setRemark("0");
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void getResponse(int what, Data data) {
		switch (what) {
		case 1:
			mSportCampList = data.getSport_camp_list();
			mAdapter.refresh(mSportCampList);
			mAdapter.notifyDataSetChanged();
			break;
		case 2:
			// After a successful save, the join status is stored before moving to the confirmation
			// screen.
			SharedUtil.setValue(this,"USERINFO","join_club_status",CodesItem.getCode(CodesItem.PASS, "审核中"));
			Intent intent = new Intent(this, VerifyClubActivity.class);
			intent.putExtra("MESSAGE", getIntent().getStringExtra("MESSAGE"));
			intent.putExtra("CLASS_NAME", getIntent().getStringExtra("CLASS_NAME"));
			intent.putExtra("COMPETITION", getIntent().getSerializableExtra("COMPETITION"));
			intent.putExtra("FRAGMENT_INDEX", getIntent().getIntExtra("FRAGMENT_INDEX", 0));
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void getResponse(int what, String dataStr) {

	}

	@SuppressLint("InflateParams")
	private class PaiAdapter extends Adapter {
		class ViewHolder {
			CheckableTextView ctv;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// 引入运动派条目
				convertView = getLayoutInflater().inflate(
						R.layout.item_grid_club_pai, null);
				holder.ctv = (CheckableTextView) convertView
						.findViewById(R.id.ctv_club_pai_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// A remark of "1" draws the item checked; any other value unchecks it, which resets
			// recycled views.
			SportCamp sportCamp = (SportCamp) getItem(position);
			String campName = sportCamp.getSports_camp_name();
			holder.ctv.setText(campName);
			if(sportCamp.getRemark().equals("1")){
				holder.ctv.setChecked(true);
			}else {
				holder.ctv.setChecked(false);
			}
			return convertView;
		}

	}
}
