/*
 * Lists competitions page by page and sends taps either to a competition's detail screen or, for
 * one status, into a sign-up check. loadView posts a request tagged 1, and its response fills the
 * list. Tapping the status area of a row whose status is "2" requires a stored session id and then
 * posts a membership check tagged 2. The String reply to that check decides between the join-club
 * screen, a toast and the sign-up screen. The tapped competition is kept in mClickCompetition
 * between the click and that reply; other taps open CompetitionActivitiy with the competition as a
 * serializable extra.
 */
package com.selvilia.fragment.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvilia.activity.R;
import com.selvilia.activity.club.JoinClubActivity;
import com.selvilia.activity.competition.CompetitionActivitiy;
import com.selvilia.activity.competition.CompetitionSignActivity;
import com.selvilia.activity.login.LoginActivity;
import com.selvilia.base.fragment.BaseListFragment;
import com.selvilia.common.adapter.ListAdapter;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.func.ImageLoading;
import com.selvilia.model.Competition;
import com.selvilia.model.Data;
import com.selvilia.model.UserInfo;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("InflateParams")
public class MatchListFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

	/**
	 * Holds the instance created by the most recent newInstance call; each call replaces it.
	 */
	private static MatchListFragment mlf;
	private MatchAdapter            matchAdapter;
	/**
	 * Set on each status-area click and read when the tag-2 reply arrives. A second tap before
	 * that reply therefore changes which competition is passed to the sign-up screen.
	 */
	private Competition             mClickCompetition;

	/**
	 * The tag is stored only as the "index" argument; nothing in this class reads it back.
	 */
	public static MatchListFragment newInstance(int tag) {
		mlf = new MatchListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", tag);
		mlf.setArguments(bundle);
		return mlf;
	}

	private class MatchAdapter extends ListAdapter<Object> {

		class ViewHolder {
			ImageView  ivMatchImg, ivMatchStatus;
			TextView   tvMatchName, tvMatchTime, tvMatchStatus, tvMatchStatusTwo;
			RelativeLayout rlStatus;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			if (convertView == null) {

				holder = new ViewHolder();

				convertView = getActivity().getLayoutInflater().inflate(R.layout.item_match_list, null);

				holder.tvMatchName = (TextView)convertView.findViewById(R.id.tv_match_name);
				holder.tvMatchStatus = (TextView)convertView.findViewById(R.id.tv_match_status);
				holder.ivMatchImg = (ImageView)convertView.findViewById(R.id.iv_match_img);
				holder.tvMatchTime = (TextView)convertView.findViewById(R.id.tv_match_time);
				holder.rlStatus = (RelativeLayout)convertView.findViewById(R.id.rLayout_status);
				holder.ivMatchStatus = (ImageView)convertView.findViewById(R.id.iv_match_status);
				holder.tvMatchStatusTwo = (TextView)convertView.findViewById(R.id.tv_match_status_bottom);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every branch below sets all five status views, so a recycled row never keeps styling
			// from the item it showed before.
			Competition competition = (Competition)getItem(position);

			holder.tvMatchName.setText(competition.getCompetition_name());

			String compertition_status_final = competition.getCompertition_status_final();

			switch (compertition_status_final) {
				case "1":
					holder.tvMatchStatus.setText("预热");
					holder.tvMatchStatus.setBackgroundColor(getColor(R.color.red_status));
					holder.rlStatus.setBackgroundColor(getColor(R.color.blue_competition));
					holder.ivMatchStatus.setImageResource(R.drawable.ic_eye);
					holder.tvMatchStatusTwo.setText("查看");
					break;
				case "2":
					holder.tvMatchStatus.setBackgroundColor(getColor(R.color.orange_competition));
					holder.tvMatchStatus.setText("报名中");
					holder.rlStatus.setBackgroundColor(getColor(R.color.orange_competition));
					holder.ivMatchStatus.setImageResource(R.drawable.ic_edit);
					holder.tvMatchStatusTwo.setText("报名");
					break;
				case "3":
					holder.tvMatchStatus.setBackgroundColor(getColor(R.color.blue_competition));
					holder.tvMatchStatus.setText("赛事准备中");
					holder.rlStatus.setBackgroundColor(getColor(R.color.blue_competition));
					holder.ivMatchStatus.setImageResource(R.drawable.ic_eye);
					holder.tvMatchStatusTwo.setText("查看");
					break;
				case "4":
					holder.tvMatchStatus.setBackgroundColor(getColor(R.color.green_status));
					holder.tvMatchStatus.setText("赛事进行中");
					holder.rlStatus.setBackgroundColor(getColor(R.color.blue_competition));
					holder.ivMatchStatus.setImageResource(R.drawable.ic_eye);
					holder.tvMatchStatusTwo.setText("查看");
					break;
				case "5":
					holder.tvMatchStatus.setBackgroundColor(getColor(R.color.gray_status));
					holder.tvMatchStatus.setText("结束");
					holder.rlStatus.setBackgroundColor(getColor(R.color.blue_competition));
					holder.ivMatchStatus.setImageResource(R.drawable.ic_eye);
					holder.tvMatchStatusTwo.setText("查看");
					break;
				default:
					holder.tvMatchStatus.setBackgroundColor(getColor(R.color.red_status));
					holder.tvMatchStatus.setText("预热");
					holder.rlStatus.setBackgroundColor(getColor(R.color.blue_competition));
					holder.ivMatchStatus.setImageResource(R.drawable.ic_eye);
					holder.tvMatchStatusTwo.setText("查看");
					break;
			}

			ImageLoading.ImageLoader("http://app-server.example/" +competition.getCompetition_publicity_pictures(),holder.ivMatchImg);

			// Two lines: the registration start~end dates, then the competition start~end dates.
			holder.tvMatchTime.setText("报名时间：" + competition.getRegistration_start_date()
					+ "~" + competition.getRegistration_end_date() + "\n比赛时间："
					+ competition.getCompetition_start_date() + "~" + competition.getCompetition_end_date());

			// A new listener is created on each bind with the current position, so a recycled row
			// always acts on the item it now shows.
			OnClick onClick = new OnClick(position);

			holder.rlStatus.setOnClickListener(onClick);
			holder.ivMatchStatus.setOnClickListener(onClick);
			holder.tvMatchStatusTwo.setOnClickListener(onClick);

			return convertView;
		}
		/*
         * 点击事件
         */
		private class OnClick implements View.OnClickListener {

			private int position;

			public OnClick(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				switch (v.getId()) {

					case R.id.iv_match_img:
					case R.id.rLayout_status: // 报名
					case R.id.iv_match_status:
					case R.id.tv_match_status_bottom:
						mClickCompetition = (Competition) matchAdapter.getItem(position);

						// For status "2" both branches return, so only other statuses fall through
						// to the detail screen below.
						switch (mClickCompetition.getCompertition_status_final()){
							case "2":
								// 判断你是否登陆
								String sessionId = SharedUtil.getValue(getActivity(), "USERINFO", "session_id");

								// An empty session id means no login, so the user is sent to the
								// login screen with a message and the check is not sent.
								if(ObjectUtil.isEmpty(sessionId)){
									Intent intent = new Intent();
									intent.setClass(getActivity(), LoginActivity.class);
									intent.putExtra("MESSAGE","报名参赛前，请先加入俱乐部");
									intent.putExtra("FRAGMENT_INDEX",0);
									startActivity(intent);
									return;
								}

								Map<String, String> map = new HashMap<>();
								map.put("user_id", SharedUtil.getValue(getActivity(), "USERINFO", "user_id"));
								map.put("platform_id","2");
								map.put("language_abbreviation", DeviceUtil.getLanguageDevice());
								map.put("competition_id", mClickCompetition.getCompetition_id()+"");
								// The reply to tag 2 is handled by the String overload of
								// getResponse; the Data overload ignores it.
								TaskExecutor.Execute(new NetWorkPayPost(getActivity(), "appCompetition/isJoinCompetition.htmls", mHandler, 2).setMapOfData(map));
								return;
						}

						// 赛事详情
						Intent intent = new Intent(getActivity(), CompetitionActivitiy.class);
						intent.putExtra("COMPETITION",(Competition) matchAdapter.getItem(position));
						startActivity(intent);
						break;
				}
			}
		}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
	}

	@Override
	protected void initSet(View view) {
		super.initSet(view);

		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mListView.setDividerHeight(0);
		mListView.setOnItemClickListener(this);

		loadView();
	}

	private void loadView() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("user_id", SharedUtil.getValue(getActivity(), "USERINFO", "user_id"));
		map.put("platform_id", "2");
		map.put("language_abbreviation", DeviceUtil.getLanguageDevice());
		// Same paging rule as the news list: page = start / 10 + 1 with 10 rows per page, so start
		// 0 asks for page 1 and start 10 for page 2.
		map.put("page_number", String.valueOf((mDataModel.getStart() / 10) + 1));
		map.put("page_size", "10");
		TaskExecutor.Execute(new NetWorkPayPost(getActivity(), "appCompetition/loadCompetition.htmls", mHandler, 1).setMapOfData(map));
	}

	@Override
	public void doQueryData() {
		loadView();
	}

	@Override
	protected ListAdapter<Object> createAdapter() {
		matchAdapter = new MatchAdapter();
		return matchAdapter;
	}

	/**
	 * Opens the detail screen whatever the competition's status, unlike the status-area click.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(getActivity(), CompetitionActivitiy.class);
		intent.putExtra("COMPETITION", (Competition) matchAdapter.getItem(position));
		startActivity(intent);
	}

	@Override
	protected void getResponse(int what, Data data) {
		switch (what) {
			case 1:
				// Passes the page of competitions to the base list handler; any other tag is
				// ignored here.
				defaultListHandler(data.getCompetition_list(), Competition.class);
				break;
		}
	}

	@Override
	protected void getResponse(int what, String data) {
		// Both statuses are saved to shared preferences before branching. Club status "0" opens
		// the join-club screen and "1" shows a pending toast. Club status "99" checks the
		// competition status: "0" opens sign-up with mClickCompetition, while "1" and "99" show
		// toasts. Any other value does nothing.
		switch (what) {
			case 2:
				try {
					// 判断 是否加入或申请俱乐部
					UserInfo user = (UserInfo) ObjectUtil.JsonToObject(data,UserInfo.class);
					String isJoinClub = user.getJoin_club_status(); //0 未加入，1：申请中，99：同意
					String isCompetitionStatus = user.getUser_competition_status(); //0 未报名，1：申请中，99：同意
					SharedUtil.setValue(getActivity(), "USERINFO", "join_club_status", isJoinClub);
					SharedUtil.setValue(getActivity(), "USERINFO", "user_competition_status",isCompetitionStatus);
					switch (isJoinClub){
						case "0":
							Intent intent = new Intent(getActivity(), JoinClubActivity.class);
							intent.putExtra("FRAGMENT_INDEX", 0);
							intent.putExtra("MESSAGE", "登录成功\n报名参赛前,请先加入俱乐部");
							startActivity(intent);
							break;
						case "1":
							Toast.makeText(getActivity(),"您的俱乐部申请正在审核中，暂不能报名",Toast.LENGTH_LONG).show();
							break;
						case "99":
							// 判断 是否报名赛事
							switch (isCompetitionStatus){
								case "0":
									Intent intent1 = new Intent(getActivity(), CompetitionSignActivity.class);
									intent1.putExtra("COMPETITION", mClickCompetition);
									startActivity(intent1);
									break;
								case "1":
									Toast.makeText(getActivity(),"您已提交报名信息，正在审核中",Toast.LENGTH_LONG).show();
									break;
								case "99":
									Toast.makeText(getActivity(),"您已报名",Toast.LENGTH_LONG).show();
									break;
							}
							break;
					}
				} catch (Exception e) {
					showError("报名状态获取失败");
				}

				break;
		}

	}

	/**
	 * Uses the same empty-list image as the news list but with its own message.
	 */
	protected void showEmptyOfList() {
		this.mEmptyImageView.setImageResource(R.drawable.ic_no_racing);
		this.mEmptyTextView.setText("暂无赛事");
	}
}
