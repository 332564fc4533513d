/*
 * Confirmation screen shown after the camps are submitted. It hides the back button and turns the
 * header's right text into a finish action. That action calls the application's finish, then opens
 * the competition or main screen according to the forwarded CLASS_NAME, passing on FRAGMENT_INDEX
 * and COMPETITION. The screen posts no network requests, so both response handlers are empty.
 */
package com.selvilia.activity.club;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selvilia.activity.R;
import com.selvilia.activity.competition.CompetitionActivitiy;
import com.selvilia.activity.index.MainActivity;
import com.selvilia.base.BaseApplication;
import com.selvilia.base.activity.BaseActivity;
import com.selvilia.model.Data;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.StringUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * @类描述 ：验证俱乐部规则
 */
public class VerifyClubActivity extends BaseActivity {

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
	@ViewInject(R.id.tv_login_or_reg_sucess)
	private TextView tvSucessInfo;

	@SuppressLint("InflateParams")
	@Override
	protected void initView() {
		super.initView();
		View view = getLayoutInflater().inflate(R.layout.activity_join_status,
				null);
		mLinearLayout.addView(view);
		ViewUtils.inject(this);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	protected void initSet() {
		super.initSet();

		// 标题
		setTitleMessage("申请已提交");

		// 背景颜色
		setBackGroundHeader(R.color.bg_top_white_color);

		// 返回按钮隐藏
		mHeaderFragment.setBackVisibility(View.GONE);
		// The right header text is the only way forward from this screen, because the back button
		// is hidden just above.
		mHeaderFragment.getRightView().setText("完成");
		mHeaderFragment.getRightView().setTextColor(
				getResources().getColor(R.color.bg_top_red_color));
		tvSucessInfo.setText("申请已提交，请等待审核");
		mHeaderFragment.getRightView().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((BaseApplication) getApplication()).finish();

						Intent intent = new Intent();
						// The competition screen opens only when CLASS_NAME equals
						// CompetitionActivitiy's simple name, carrying COMPETITION and FRAGMENT_INDEX. With no
						// CLASS_NAME, MainActivity opens at the forwarded FRAGMENT_INDEX.
						if (!ObjectUtil.isEmpty(getIntent().getStringExtra("CLASS_NAME"))) {
							// The comparison is by simple class name, so CLASS_NAME has to hold
							// exactly the simple name of CompetitionActivitiy.
							if (StringUtil.equals(CompetitionActivitiy.class.getSimpleName(), getIntent().getStringExtra("CLASS_NAME"))) {
								intent.setClass(VerifyClubActivity.this, CompetitionActivitiy.class);
								intent.putExtra("FRAGMENT_INDEX", getIntent().getIntExtra("FRAGMENT_INDEX", 0));
								intent.putExtra("CLASS_NAME", getIntent().getStringExtra("CLASS_NAME"));
								intent.putExtra("COMPETITION", getIntent().getSerializableExtra("COMPETITION"));
							}
						} else {
							intent.setClass(VerifyClubActivity.this, MainActivity.class);
							intent.putExtra("FRAGMENT_INDEX", getIntent().getIntExtra("FRAGMENT_INDEX", 0));
						}
						startActivity(intent);
					}
				});

	}

	/**
	 * This screen never posts a request, so no response reaches these handlers.
	 */
	@Override
	protected void getResponse(int what, Data data) {

	}

	@Override
	protected void getResponse(int what, String dataStr) {

	}
}
