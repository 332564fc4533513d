/*
 * Shows the "me" tab: the login state, the name and phone stored under USERINFO, and counts of
 * joined competitions and sport camps. When a session_id is stored, initSet posts a loadMe
 * request, and getResponse(String) parses the reply as UserInfo; the counts are shown only for
 * join status "99". Without a session, noLogin hides the personal fields and re-centres the three
 * name labels. Clicks lead to login, the two list screens, logout, or an under-construction toast.
 * Logout clears the stored user data and posts message 2 to the private handler, which redraws the
 * logged-out state.
 */
package com.selvilia.fragment.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvilia.activity.R;
import com.selvilia.activity.login.LoginActivity;
import com.selvilia.activity.me.MyCompetitionListActivity;
import com.selvilia.activity.me.MySportCampListActivity;
import com.selvilia.base.fragment.BaseFragment;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.model.Data;
import com.selvilia.model.UserInfo;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.Map;

public class MeFragment extends BaseFragment implements View.OnClickListener {

	@ViewInject(R.id.rLayout_my_info)
	private RelativeLayout rLayoutMyInfo;

	@ViewInject(R.id.iv_me_img)
	private ImageView ivMyImg;

	@ViewInject(R.id.tv_my_name)
	private TextView tvMyName;

	@ViewInject(R.id.tv_my_phone)
	private TextView tvMyPhone;

	@ViewInject(R.id.tv_my_not_login)
	private TextView tvNotLogin;

	/**
	 * Each *Value view shows a count, while each matching *Name view is its label; when the values
	 * are hidden, the labels are re-laid out to fill and centre.
	 */
	@ViewInject(R.id.tv_my_jiangpai_value)
	private TextView tvMyJiangPaiValue;

	@ViewInject(R.id.tv_my_joinmatch_value)
	private TextView tvMyJoinMatchValue;

	@ViewInject(R.id.tv_my_joinyundongpai_value)
	private TextView tvMyJoinYunDongPaiValue;

	@ViewInject(R.id.tv_my_jiangpai_name)
	private TextView tvMyJiangPaiName;

	@ViewInject(R.id.tv_my_joinmatch_name)
	private TextView tvMyJoinMatchName;

	@ViewInject(R.id.tv_my_joinyundongpai_name)
	private TextView tvMyJoinYunDongPaiName;

	@ViewInject(R.id.tv_my_exit)
	private TextView tvExit;

	/**
	 * 类方法，使用newInstance()来实例化，参数通过bundle传递
	 */
	public static MeFragment newInstance(int tag) {
		// The tag goes into the arguments under "index"; nothing in this class reads it back.
		MeFragment mf = new MeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", tag);
		mf.setArguments(bundle);
		return mf;
	}

	/**
	 * 初始化View组件，注入界面上的UI控件
	 */
	@Override
	protected void initView(View view) {
		super.initView(view);
		// 把当前组件绑定到view
		ViewUtils.inject(this, view);
	}

	/**
	 * 数据，事件处理
	 */
	@Override
	protected void initSet(View view) {
		super.initSet(view);
		// An empty session_id means logged out, and in that case no request is sent at all.
		String session = SharedUtil.getValue(getActivity(), "USERINFO",
				"session_id");
		if (ObjectUtil.isEmpty(session)) {
			noLogin();
			tvExit.setVisibility(View.GONE);
		} else {
			tvNotLogin.setVisibility(View.GONE);
			tvExit.setVisibility(View.VISIBLE);
			tvMyName.setText(SharedUtil.getValue(getActivity(), "USERINFO",
					"user_login_name"));

			tvMyPhone.setText(SharedUtil.getValue(getActivity(), "USERINFO",
					"phone"));

			// 加载个人信息
			Map<String, String> map = new HashMap<String, String>();

			map.put("user_id", SharedUtil.getValue(getActivity(), "USERINFO",
					"user_id"));
			map.put("platform_id", "2");
			map.put("language_abbreviation", DeviceUtil.getLanguageDevice());

			// Name and phone are shown at once from stored values. The reply is posted to the base
			// class mHandler with code 1, and its user_name later overwrites the name.
			TaskExecutor.Execute(new NetWorkPayPost(getActivity(), "appMe/loadMe.htmls",
					mHandler, 1).setMapOfData(map));
		}

	}

	/**
	 * 返回Fragment资源布局
	 */
	@Override
	protected int getViewLayout() {
		return R.layout.fragment_my;
	}

	/**
	 * Unused here, because this screen only handles the raw string reply.
	 */
	@Override
	protected void getResponse(int what, Data data) {
	}

	@Override
	protected void getResponse(int what, String data) {
		try {
			// The code is not checked, so any string reply is parsed as UserInfo. A parse failure,
			// or a null join_club_status (switching on a null String throws), lands in the empty
			// catch and leaves the views as they were.
			UserInfo info = (UserInfo) ObjectUtil.JsonToObject(data,
					UserInfo.class);

			tvMyName.setText(info.getUser_name());

			// "0" and "1" break out to the not-joined layout below, "99" shows the counts and
			// returns, and any other value returns with the views unchanged.
			switch (info.getJoin_club_status()) {
				case "0": // 未申请
					break;
	
				case "1": // 申请中
					break;
	
				case "99": // 已加入
					tvMyJiangPaiValue.setVisibility(View.VISIBLE);
					tvMyJoinMatchValue.setVisibility(View.VISIBLE);
					tvMyJoinYunDongPaiValue.setVisibility(View.VISIBLE);
	
					tvMyJoinYunDongPaiValue.setText(info.getUser_sports_camp_number());
					tvMyJoinMatchValue.setText(info.getUser_competition_number());
					// The medal count is always set to "0"; nothing from the reply feeds it.
					tvMyJiangPaiValue.setText("0");
	
					return;

				default:
					return;
			}
			// 有一些情况就要列为未加入，包括未申请和申请中
			tvMyJiangPaiValue.setVisibility(View.GONE);
			tvMyJoinMatchValue.setVisibility(View.GONE);
			tvMyJoinYunDongPaiValue.setVisibility(View.GONE);
	
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
	
			params.addRule(RelativeLayout.CENTER_VERTICAL);
	
			tvMyJiangPaiName.setLayoutParams(params);
			tvMyJoinMatchName.setLayoutParams(params);
			tvMyJoinYunDongPaiName.setLayoutParams(params);
	
			// These texts land on hidden views, so they only appear if the views are made visible
			// later.
			tvMyJoinYunDongPaiValue.setText(info.getUser_sports_camp_number());
			tvMyJoinMatchValue.setText(info.getUser_competition_number());
			tvMyJiangPaiValue.setText("0");
		} catch (Exception e) {
		}
	}

	/**
	 * A separate handler from the base mHandler; it is driven only by this class's own
	 * sendEmptyMessage(2) calls.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// Re-reads session_id after clearUser, and shows the logged-out layout only if it is
			// now empty; the exit button is hidden either way. The case then falls into default,
			// which only breaks.
			case 2: {
				String session = SharedUtil.getValue(getActivity(), "USERINFO",
						"session_id");
				if (ObjectUtil.isEmpty(session)) {
					noLogin();
				}
				tvExit.setVisibility(View.GONE);
			}
			default:
				break;
			}
		};
	};

	/**
	 * 未登录的情况显示
	 */
	private void noLogin() {

		// Hides name and phone and shows the login prompt in their place.
		tvMyName.setVisibility(View.GONE);
		tvMyPhone.setVisibility(View.GONE);
		tvNotLogin.setVisibility(View.VISIBLE);

		tvMyJiangPaiValue.setVisibility(View.GONE);
		tvMyJoinMatchValue.setVisibility(View.GONE);
		tvMyJoinYunDongPaiValue.setVisibility(View.GONE);

		// One params object is shared by all three labels: MATCH_PARENT with CENTER_VERTICAL
		// centres each label in its row. setLayoutParams replaces any rules the labels had before.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		params.addRule(RelativeLayout.CENTER_VERTICAL);

		tvMyJiangPaiName.setLayoutParams(params);
		tvMyJoinMatchName.setLayoutParams(params);
		tvMyJoinYunDongPaiName.setLayoutParams(params);

	}

	@OnClick({ R.id.rLayout_my_info, R.id.iv_me_img, R.id.rLayout_my_joinmatch,
			R.id.rLayout_joinYunDongPai, R.id.rLayout_jiangpai,
			R.id.rLayout_my_order, R.id.rLayout_daifukuan,
			R.id.rLayout_daishouhuo, R.id.rLayout_daipingjia,
			R.id.rLayout_tuihuanhuo, R.id.rLayout_my_create_club,
			R.id.tv_my_exit, R.id.tv_my_not_login })
	@Override
	public void onClick(View v) {
		// Read once per click; each branch below decides from this value.
		String session = SharedUtil.getValue(getActivity(), "USERINFO",
				"session_id");
		switch (v.getId()) {
		// 去登入
		case R.id.rLayout_my_info:
		case R.id.iv_me_img:
		// All three views share the login action, and when a session exists they do nothing.
		case R.id.tv_my_not_login: {
			if (ObjectUtil.isEmpty(session)) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				// The same FRAGMENT_INDEX of 2 is passed in every login intent in this method.
				intent.putExtra("FRAGMENT_INDEX", 2);
				startActivity(intent);

			}
			return;
		}
		case R.id.tv_my_exit: {
			// Clears the stored user first, so that the handler's re-read of session_id sees the
			// logged-out state.
			SharedUtil.clearUser(getActivity());

			handler.sendEmptyMessage(2);
			return;
		}
		case R.id.rLayout_my_joinmatch: {
			if (ObjectUtil.isEmpty(session)) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("FRAGMENT_INDEX", 2);
				startActivity(intent);

				// Unlike the other login branches, this one also clears the stored user and posts
				// message 2.
				SharedUtil.clearUser(getActivity());

				handler.sendEmptyMessage(2);
			} else {
				Intent intent = new Intent(getActivity(),
						MyCompetitionListActivity.class);
				startActivity(intent);
			}
			return;
		}
		// Cases that break, here and below, end at the toast after the switch, while returning
		// cases skip it.
		case R.id.rLayout_jiangpai: {
			break;
		}
		case R.id.rLayout_joinYunDongPai: {
			if (ObjectUtil.isEmpty(session)) {
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("FRAGMENT_INDEX", 2);
				startActivity(intent);
			} else {
				Intent intent = new Intent(getActivity(),
						MySportCampListActivity.class);
				startActivity(intent);
			}
			return;
		}

		case R.id.rLayout_my_order: {
			break;
		}
		case R.id.rLayout_daifukuan: {
			break;
		}
		case R.id.rLayout_daishouhuo: {
			break;
		}
		case R.id.rLayout_daipingjia: {
			break;
		}
		case R.id.rLayout_tuihuanhuo: {
			break;
		}
		case R.id.rLayout_my_create_club: {
			break;
		}
		default:
			// Ids not listed return without a toast.
			return;
		}

		Toast.makeText(getActivity(), "正在建设中，敬请期待！", Toast.LENGTH_LONG)
				.show();

	}
}
