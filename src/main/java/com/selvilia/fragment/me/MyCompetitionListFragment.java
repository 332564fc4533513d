/*
 * Lists the current user's competitions ten per page and routes taps. loadView posts
 * loadMeCompetitions with the user id and a page number derived from mDataModel's start. The
 * reply, with code 1, reaches getResponse(Data), which hands the competition list and the
 * Competition class to defaultListHandler. Tapping a row opens CompetitionActivitiy with that
 * competition. getResponse(String) handles code 2 as a UserInfo reply: it saves the club and
 * competition statuses under USERINFO, then opens JoinClubActivity, shows a toast, or opens
 * CompetitionSignActivity.
 */
package com.selvilia.fragment.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.selvilia.base.fragment.BaseListFragment;
import com.selvilia.common.adapter.ListAdapter;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.func.ImageLoading;
import com.selvilia.model.CodesItem;
import com.selvilia.model.Competition;
import com.selvilia.model.Data;
import com.selvilia.model.UserInfo;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;

import java.util.HashMap;
import java.util.Map;

public class MyCompetitionListFragment extends BaseListFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * A typed reference to the same adapter object that is handed to the base class.
	 */
	private MatchAdapter matchAdapter;

	/**
	 * Sent as the COMPETITION extra to CompetitionSignActivity when code 2 reports a joined club
	 * and competition status "0".
	 */
	private Competition mClickCompetition;

	@Override
	protected void initView(View view) {
		super.initView(view);

	}

	@Override
	protected void initSet(View view) {
		super.initSet(view);

		// A transparent selector, so pressed rows get no highlight. A divider
		// height of 0 removes the separators.
		mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		mListView.setDividerHeight(0);

		// 设置item点击事件
		mListView.setOnItemClickListener(this);

		// Loads the first page as soon as the list is set up.
		loadView();
	}

	@Override
	public void doQueryData() {
		// Reloads using whatever start position the base model currently holds.
		loadView();
	}

	private void loadView() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("user_id", SharedUtil.getValue(getActivity(), "USERINFO",
				"user_id"));
		map.put("platform_id", "2");
		map.put("language_abbreviation", DeviceUtil.getLanguageDevice());
		// Integer division turns the item offset into a 1-based page: start 0 gives page 1, start
		// 10 gives 2, and start 25 gives 25/10 + 1 = 3. The 10 must match page_size.
		map.put("page_number", String.valueOf((mDataModel.getStart() / 10) + 1));
		map.put("page_size", "10");

		// Request code 1, which getResponse(Data) below matches.
		TaskExecutor.Execute(new NetWorkPayPost(getActivity(), "appMe/loadMeCompetitions.htmls", mHandler, 1).setMapOfData(map));
	}

	@Override
	protected ListAdapter<Object> createAdapter() {
		matchAdapter = new MatchAdapter();
		return matchAdapter;
	}

	@Override
	protected void getResponse(int what, Data data) {
		switch (what) {

		case 1:
			// Only code 1 fills the list, and other codes are ignored.
			defaultListHandler(data.getCompetition_list(), Competition.class);
			break;

		default:
			break;
		}
	}

	@Override
	protected void getResponse(int what, String data) {
		switch (what) {
		case 2:
			// Nothing catches errors here, so a null join_club_status would throw in the switch
			// below.
			UserInfo user = (UserInfo) ObjectUtil.JsonToObject(data,
					UserInfo.class);

			String isJoinClub = user.getJoin_club_status();
			String isCompetitionStatus = user.getUser_competition_status();

			// Both statuses are saved before any branching, so they are stored whichever branch
			// runs.
			SharedUtil.setValue(getActivity(), "USERINFO", "join_club_status",
					isJoinClub);
			SharedUtil.setValue(getActivity(), "USERINFO",
					"user_competition_status", isCompetitionStatus);

			// "0" leads to JoinClubActivity, "1" shows a review toast, and "99" checks the
			// competition status; any other value does nothing.
			switch (isJoinClub) {
			// 未申请的，引导进入申请
			case "0": {
				Intent intent = new Intent(getActivity(),
						JoinClubActivity.class);
				intent.putExtra("FRAGMENT_INDEX", 0);
				// The message tells the user that login succeeded and that they must join a club
				// before signing up.
				intent.putExtra("MESSAGE", "登录成功\n报名参赛前,请先加入俱乐部");
				startActivity(intent);
				break;
			}

			case "1": { // 申请中
				Toast.makeText(getActivity(), "您的俱乐部申请正在审核中，暂不能报名",
						Toast.LENGTH_LONG).show();
				break;
			}

			case "99": { // 已加入

				// "0" opens sign-up, "1" reports the entry is under review, and "99" reports they
				// are already signed up; other values do nothing.
				switch (isCompetitionStatus) {

				case "0": {
					// 进入报名
					Intent intent = new Intent(getActivity(),
							CompetitionSignActivity.class);
					intent.putExtra("COMPETITION", mClickCompetition);
					startActivity(intent);
					break;
				}

				case "1": {
					Toast.makeText(getActivity(), "您已提交报名信息，正在审核中",
							Toast.LENGTH_LONG).show();
					break;
				}

				case "99": {
					Toast.makeText(getActivity(), "您已报名", Toast.LENGTH_LONG).show();
				}
				}
				break;
			}
			}
		// Case 2 ends by falling into default, which only breaks.
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), CompetitionActivitiy.class);
		// Rows hold the Competition objects that MatchAdapter draws, so the item at the tapped
		// position is cast and passed on.
		intent.putExtra("COMPETITION", (Competition) mAdapter.getItem(position));
		startActivity(intent);
	}

	@Override
	protected void showEmptyOfList() {
		// Shown when the loaded list is empty.
		mEmptyImageView.setImageResource(R.drawable.ic_no_racing);
		mEmptyTextView.setText("暂无赛事");
	}

	/**
	 * layout/item_match_list.xml中控件的代码实现
	 */
	private class MatchAdapter extends ListAdapter<Object> {
		/**
		 * 填充item视图
		 */
		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			// 如果该条item没有视图，就要去新加载一个item视图
			ViewHolder holder = null;
			// A new row is inflated and its views are looked up once; reused rows get the holder
			// back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				// 加载自定义的View
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.item_match_list, null);
				// 获取item_match_list.xml中的控件
				holder.tvMatchName = (TextView) convertView
						.findViewById(R.id.tv_match_name);
				holder.tvMatchStatus = (TextView) convertView
						.findViewById(R.id.tv_match_status);
				holder.ivMatchImg = (ImageView) convertView
						.findViewById(R.id.iv_match_img);
				holder.tvMatchTime = (TextView) convertView
						.findViewById(R.id.tv_match_time);

				holder.rlStatus = (RelativeLayout) convertView
						.findViewById(R.id.rLayout_status);
				holder.ivMatchStatus = (ImageView) convertView
						.findViewById(R.id.iv_match_status);

				holder.tvMatchStatusTwo = (TextView) convertView
						.findViewById(R.id.tv_match_status_bottom);

				// 将holder设置成View的一个tag，方便与将来调用
				convertView.setTag(holder);
			} else {
				// 通过tag得到视图
				holder = (ViewHolder) convertView.getTag();
			}

			Competition competition = (Competition) getItem(position);

			holder.tvMatchName.setText(competition.getCompetition_name());
			// The status label text comes from the CodesItem registration-status table.
			holder.tvMatchStatus.setText(CodesItem.getValue(
					CodesItem.COMPETITION_REG_STATUS,
					competition.getRegistration_status()));

			// Only the status label colour varies: "0" is blue, "1" orange, "99" green, and
			// anything else blue. The status bar, eye icon and "查看" text are the same in every
			// case.
			switch (competition.getRegistration_status()) {
			case "0": {
				holder.tvMatchStatus.setBackgroundColor(getColor(R.color.blue_competition));
				holder.rlStatus.setBackgroundColor(getColor(R.color.blue_competition));
				holder.ivMatchStatus.setImageResource(R.drawable.ic_eye);
				holder.tvMatchStatusTwo.setText("查看");
				break;
			}

			case "1": {
				holder.tvMatchStatus.setBackgroundColor(getColor(R.color.orange_status));
				holder.rlStatus.setBackgroundColor(getColor(R.color.blue_competition));
				holder.ivMatchStatus.setImageResource(R.drawable.ic_eye);
				holder.tvMatchStatusTwo.setText("查看");
				break;
			}

			case "99": {
				holder.tvMatchStatus.setBackgroundColor(getColor(R.color.green_status));
				holder.rlStatus.setBackgroundColor(getColor(R.color.blue_competition));
				holder.ivMatchStatus.setImageResource(R.drawable.ic_eye);
				holder.tvMatchStatusTwo.setText("查看");
				break;
			}

			default: {
				holder.tvMatchStatus.setBackgroundColor(getColor(R.color.blue_competition));
				holder.rlStatus.setBackgroundColor(getColor(R.color.blue_competition));
				holder.ivMatchStatus.setImageResource(R.drawable.ic_eye);
				holder.tvMatchStatusTwo.setText("查看");
				break;
			}
			}

			ImageLoading.ImageLoader("http://media-server.example/"
					+ competition.getCompetition_publicity_pictures(),
					holder.ivMatchImg);

			// Two lines, registration start~end and competition start~end, with each date shown as
			// the model returns it.
			holder.tvMatchTime.setText("报名时间：" + competition.getRegistration_start_date()
					+ "~" + competition.getRegistration_end_date() + "\n比赛时间："
					+ competition.getCompetition_start_date() + "~"
					+ competition.getCompetition_end_date());

			return convertView;
		}

		/**
		 * 本事件使用的控件即在此实现其对象声明
		 *
		 */
		class ViewHolder {
			/**
			 * Holds the row's child views so that getView can skip findViewById on reused rows.
			 */
			RelativeLayout rlStatus;
			TextView tvMatchName;
			TextView tvMatchStatus;
			ImageView ivMatchImg;
			TextView tvMatchTime;
			TextView tvMatchStatusTwo;
			ImageView ivMatchStatus;
		}
	}
}
