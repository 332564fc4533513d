/*
 * Lets the user pick one club from a list loaded from the server, then either go on to
 * JoinPaiActivity with that club or skip joining. initView must run before initSet, because it
 * creates the adapter and injects the views that initSet wires up. initSet reads the intent extras
 * and posts the club-list request with code 1. The response for code 1 fills mClubList and the
 * adapter. A row's selection lives in two places: the ListView's checked position and each Club's
 * is_default flag, which the adapter draws. The skip action posts request code 3, and its response
 * records the join status and leaves for the competition or main screen.
 */
package com.selvilia.activity.club;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvilia.activity.R;
import com.selvilia.activity.competition.CompetitionActivitiy;
import com.selvilia.activity.index.MainActivity;
import com.selvilia.base.activity.BaseActivity;
import com.selvilia.common.adapter.Adapter;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.common.view.CheckableTextView;
import com.selvilia.common.view.ScrollListView;
import com.selvilia.model.Club;
import com.selvilia.model.CodesItem;
import com.selvilia.model.Data;
import com.selvilia.model.Language;
import com.selvilia.model.UserInfo;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("InflateParams")
public class JoinClubActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@ViewInject(R.id.slv_club_list)
	private ScrollListView slvClubList;// 俱乐部列表
	@ViewInject(R.id.ctv_zhounianjinian)
	private CheckedTextView ctvZhouNianJiNian;
	@ViewInject(R.id.ctv_taobaovcard)
	private CheckedTextView ctvTaoBaoVCard;
	@ViewInject(R.id.ctv_vipjia)
	private CheckedTextView ctvVipJia;
	@ViewInject(R.id.ctv_huodongzunxiang)
	private CheckedTextView ctvHuoDongZunXiang;
	@ViewInject(R.id.ctv_huiyuanshenji)
	private CheckedTextView ctvHuiYuanShenJi;
	@ViewInject(R.id.btn_next)
	private Button btnNext;

	@ViewInject(R.id.tv_login_or_reg_sucess)
	private TextView tvSucessInfo;

	/**
	 * Position of the row most recently checked by a tap; read again when a tap unchecks that row.
	 */
	private int curItem;
	/**
	 * Position of the row whose Club has is_default set by a tap, or -1 when none, so the next
	 * check can clear the previous row's flag.
	 */
	private int lastItem = -1;

	private ClubListAdapter mAdapter;// 俱乐部适配器
	/**
	 * Stays null until the code 1 response arrives; the Next handler and onItemClick both index it
	 * by list position.
	 */
	private ArrayList<Club> mClubList;// 俱乐部数据集合

	private int index;
	private UserInfo mUser;

	@Override
	protected void initView() {
		super.initView();
		View view = getLayoutInflater().inflate(R.layout.activity_join_club,
				null);
		mLinearLayout.addView(view);
		ViewUtils.inject(this);
		// Created here so that initSet can attach it to the list and the code 1 response can
		// refresh it.
		mAdapter = new ClubListAdapter();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void initSet() {
		super.initSet();

		setBackGroundHeader(R.color.bg_top_white_color);
		setTitleMessage(R.string.select_club);

		// Defaults to 0 when absent; at 0 the header's right image is hidden. The value is
		// forwarded unchanged to whichever screen opens next.
		index = getIntent().getIntExtra("FRAGMENT_INDEX", 0);
		mHeaderFragment.getRightView().setText("跳过");
		if (index == 0) {
			mHeaderFragment.getRightImageView().setVisibility(View.GONE);
		}
		// The header's right text and the Next button share one listener, which tells them apart
		// by view id.
		mHeaderFragment.getRightView().setOnClickListener(nextClickListener);

		tvSucessInfo.setText(getIntent().getStringExtra("MESSAGE"));
		// 用户基本信息
		mUser = (UserInfo) getIntent().getSerializableExtra("USERINFO");
		// The request body is the USERINFO object's fields plus the device language; the request
		// is posted with code 1, which is handled by case 1 of getResponse.
		Map<String, String> map = ObjectUtil.ObjToMap(mUser);
		Language language = new Language();
		language.setLanguage_abbreviation(DeviceUtil.getLanguageDevice());
		// 语言类型
		map.putAll(ObjectUtil.ObjToMap(language));
		//加载俱乐部模块集合
		TaskExecutor.Execute(new NetWorkPayPost(this, "appClub/loadClub.htmls",
				mHandler, 1).setMapOfData(map));

		// 俱乐部列表
		slvClubList.setAdapter(mAdapter);
		// Single choice makes getCheckedItemPosition return one row or -1. The transparent
		// selector and zero divider leave the checked look to the item view itself.
		slvClubList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		slvClubList.setItemsCanFocus(false);
		slvClubList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		slvClubList.setDividerHeight(0); // 设置间距为0
		slvClubList.setOnItemClickListener(this); // 设置点击事件
		btnNext.setOnClickListener(nextClickListener);
	}

	private View.OnClickListener nextClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_next:
				// 如果没有选择俱乐部
				if (slvClubList.getCheckedItemPosition() == -1) {
					Toast.makeText(JoinClubActivity.this, "请选择一个俱乐部",
							Toast.LENGTH_LONG).show();
					break;
				}
				
				// This is reached only with a checked row. That position indexes mClubList
				// directly, because the adapter was refreshed with this same list.
				Club seleClub = mClubList
						.get(slvClubList.getCheckedItemPosition());
				// 传递数据
				Intent intent = new Intent(JoinClubActivity.this,
						JoinPaiActivity.class);
				intent.putExtra("MESSAGE", getIntent().getStringExtra("MESSAGE"));
				// 选中的俱乐部
				intent.putExtra("CLUB", seleClub);
				intent.putExtra("FRAGMENT_INDEX", index);
				// CLASS_NAME and COMPETITION are passed on only when CLASS_NAME is non-empty, so
				// the later screens can return to the competition screen.
				if (!ObjectUtil.isEmpty(getIntent().getStringExtra("CLASS_NAME"))) {
					intent.putExtra("CLASS_NAME", getIntent().getStringExtra("CLASS_NAME"));
					intent.putExtra("COMPETITION", getIntent().getSerializableExtra("COMPETITION"));
				}
				startActivity(intent);
				break;
			case R.id.tv_title_right:
				// Skipping uses the user_id saved in shared preferences, not the USERINFO extra,
				// sends a fixed platform_id of "2", and posts code 3.
				Map<String, String> map = new HashMap<String, String>();
				map.put("user_id",
						SharedUtil.getValue(JoinClubActivity.this,
								"USERINFO", "user_id"));
				map.put("platform_id", "2");
				map.put("language_abbreviation",
						DeviceUtil.getLanguageDevice());
				TaskExecutor.Execute(new NetWorkPayPost(JoinClubActivity.this,
						"appClub/jumpSelectClub.htmls", mHandler, 3)
						.setMapOfData(map));
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CheckableTextView ctv = (CheckableTextView) view
				.findViewById(R.id.ctv_club_item);
		// Example: row 0 is marked and the user taps row 2. The toggle checks row 2, so curItem
		// becomes 2, club 2 gets is_default true, club 0 gets false, and lastItem becomes 2.
		ctv.toggle();

		if (ctv.isChecked()) {
			curItem = position;
			mClubList.get(curItem).setIs_default(true);
			if (lastItem >= 0) {
				mClubList.get(lastItem).setIs_default(false);
			}
			lastItem = curItem;
		} else {
			lastItem = -1;
			mClubList.get(curItem).setIs_default(false);
			slvClubList.setItemChecked(position, false);
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void getResponse(int what, Data data) {
		switch (what) {
		case 1:
			// The list is kept so later taps and the Next button can map positions back to Club
			// objects.
			mClubList = data.getClub_list();
			mAdapter.refresh(mClubList);
			mAdapter.notifyDataSetChanged();
			break;
			case 3:
				// The join status is saved before navigating. finish removes this screen, so back
				// does not return to club selection.
				SharedUtil.setValue(this, "USERINFO", "join_club_status", CodesItem.getCode(CodesItem.PASS, "未加入"));
				Intent intent = new Intent();
				if (!ObjectUtil.isEmpty(getIntent().getStringExtra("CLASS_NAME"))) {
					intent.setClass(this, CompetitionActivitiy.class);
					intent.putExtra("CLASS_NAME", getIntent().getStringExtra("CLASS_NAME"));
					intent.putExtra("COMPETITION", getIntent().getSerializableExtra("COMPETITION"));
				} else {
					intent.setClass(this, MainActivity.class);
				}
				intent.putExtra("FRAGMENT_INDEX", index);
				startActivity(intent);
				finish();
				break;
		}
	}

	@Override
	protected void getResponse(int what, String dataStr) {
	}

	/**
	 * Draws each club name and checks the row from the club's is_default flag.
	 */
	private class ClubListAdapter extends Adapter {
		class ViewHolder {
			CheckableTextView ctv;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// 引入俱乐部列表
				convertView = getLayoutInflater().inflate(
						R.layout.item_club_list, null);
				holder.ctv = (CheckableTextView) convertView
						.findViewById(R.id.ctv_club_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Club club = (Club) getItem(position);
			holder.ctv.setText(club.getClub_name());
			// Checked state is set on every bind in both directions, because a recycled view keeps
			// the state from its previous row.
			if (club.isIs_default()) {
				holder.ctv.setChecked(true);
			} else {
				holder.ctv.setChecked(false);
			}

			return convertView;
		}

	}

}
