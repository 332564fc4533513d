/*
 * Login screen: it checks the phone and password, posts them together with a platform id and the
 * device language to "appLogin/login.htmls" on a background task, and routes the user once the
 * response comes back through getResponse with code 1. Text watchers keep copies of both fields so
 * the login button is enabled and coloured only when both hold text. The FRAGMENT_INDEX,
 * CLASS_NAME, COMPETITION and MESSAGE extras are passed on to registration or club joining, so the
 * flow can return to where login began.
 */
package com.selvilia.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvilia.activity.R;
import com.selvilia.activity.club.JoinClubActivity;
import com.selvilia.activity.competition.CompetitionActivitiy;
import com.selvilia.activity.index.MainActivity;
import com.selvilia.base.activity.BaseActivity;
import com.selvilia.common.thread.NetWorkPayPost;
import com.selvilia.common.thread.NetWorkPost;
import com.selvilia.common.thread.TaskExecutor;
import com.selvilia.model.Data;
import com.selvilia.model.Language;
import com.selvilia.model.UserInfo;
import com.selvilia.util.DeviceUtil;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;
import com.selvilia.util.ValidatorUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Map;

/**
 * 登录界面
 */
@SuppressLint("HandlerLeak")
public class LoginActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.input_login_account)
	private EditText mEtAccount;

	@ViewInject(R.id.input_login_password)
	private EditText mEtPassword;

	@ViewInject(R.id.btn_login)
	private Button mBtnLogin;
	@ViewInject(R.id.img_phone_clear)
	private ImageView mIvPhoneClear;
	@ViewInject(R.id.img_pass_clear)
	private ImageView mIvPassClear;
	@ViewInject(R.id.tv_find_pass)
	private TextView mTvForgetPsw;
	@ViewInject(R.id.tv_to_reg)
	private TextView toReg;
	

	/**
	 * Raw, untrimmed copies of the inputs kept by the watchers; they only drive checkData, while
	 * the login click reads and trims the fields itself.
	 */
	private String pass;
	private String phone;
	/**
	 * Taken from the starting intent in initSet and forwarded to the next screen.
	 */
	private int index ;
	private String className;

	@Override
	protected void initView() {
		super.initView();
		// The layout is inflated without attaching, added to the base container, and only then
		// injected, so the @ViewInject fields can be found.
		View view = getLayoutInflater().inflate(R.layout.activity_login, mLinearLayout, false);
		mLinearLayout.addView(view);
		ViewUtils.inject(this);
	}

	@Override
	protected void initSet() {
		super.initSet();
		setTitleMessage(R.string.on_login);
		setBackGroundHeader(R.color.bg_top_white_color);
		index = getIntent().getIntExtra("FRAGMENT_INDEX", 0);
		className = getIntent().getStringExtra("CLASS_NAME");
		mEtAccount.addTextChangedListener(phoneTextListener);
		mEtPassword.addTextChangedListener(passTextListener);
		// Prefills the account with the saved user name. The watcher is already registered, so
		// this updates phone, but the clear icon is then hidden again below.
		if (!ObjectUtil.isEmpty(SharedUtil.getValue(this, "USER", "userName"))) {
			mEtAccount.setText(SharedUtil.getValue(this, "USER", "userName"));
		}
		// Both the input type and the transformation method are set so the typed password is
		// masked.
		mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		mIvPhoneClear.setVisibility(View.GONE);
		mIvPassClear.setVisibility(View.GONE);
	}

	/**
	 * xUtils binds these view ids to this method when inject runs.
	 */
	@OnClick({ R.id.tv_find_pass, R.id.img_phone_clear, R.id.img_pass_clear, R.id.btn_login, R.id.tv_to_reg })
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_phone_clear:
			if (mEtAccount.getText().toString().trim() != null) {
				mEtAccount.setText(null);
			}
			break;
		case R.id.img_pass_clear:
			if (mEtPassword.getText().toString().trim() != null) {
				mEtPassword.setText(null);
			}
			break;
		case R.id.btn_login:
			UserInfo user = new UserInfo();
			String account = mEtAccount.getText().toString().trim();
			String password = mEtPassword.getText().toString().trim();

			// A failed check shows a toast and breaks out of the case, so no request is sent.
			if (ValidatorUtil.isMobile(account)) {
				user.setPhone(account);
			} else {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				break;
			}

			if (ValidatorUtil.isPassword(password)) {
				user.setUser_password(password);
			} else {
				Toast.makeText(this, "6到16位的字母或数字", Toast.LENGTH_SHORT).show();
				break;
			}

			showProgressDialog("正在登录");
			// A quick repeated tap does not send a second request.
			if (!isFastDoubleClick()) {
				user.setPlatform_id("2");
				// The user fields are flattened into a map and the language map is merged in;
				// putAll lets language keys replace any user keys with the same name.
				Map<String, String> mapUser = ObjectUtil.ObjToMap(user);
				Language language = new Language();
				language.setLanguage_abbreviation(DeviceUtil.getLanguageDevice());
				Map<String, String> mapLanguage = ObjectUtil.ObjToMap(language);
				mapUser.putAll(mapLanguage);
				// Code 1 here is the value that getResponse switches on to handle the login
				// result.
				NetWorkPost netWorkPayPost = new NetWorkPayPost(this, "appLogin/login.htmls", mHandler, 1)
						.setMapOfData(mapUser);
				TaskExecutor.Execute(netWorkPayPost);
			}
			break;
		case R.id.tv_to_reg:
			Intent intent = new Intent(this, RegistActivity.class);
			// The passed-on message is prefixed with the login-success line; a missing message
			// becomes an empty string rather than "null".
			String message = getIntent().getStringExtra("MESSAGE");
			intent.putExtra("MESSAGE", "登录成功\n" + (ObjectUtil.isEmpty(message) ? "" : message));
			intent.putExtra("FRAGMENT_INDEX", index);
			intent.putExtra("CLASS_NAME", className);
			intent.putExtra("COMPETITION", getIntent().getSerializableExtra("COMPETITION"));
			startActivity(intent);
			break;
		case R.id.tv_find_pass:
			Toast.makeText(this, "正在建设中，敬请期待！", Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * The button is unclickable and shown in the translucent red while either field is empty.
	 */
	private void checkData() {
		if (ObjectUtil.isEmpty(phone) || ObjectUtil.isEmpty(pass)) {
			mBtnLogin.setClickable(false);
			mBtnLogin.setBackgroundColor(getResources().getColor(R.color.red_main_trans));
		} else {
			mBtnLogin.setClickable(true);
			mBtnLogin.setBackgroundColor(getResources().getColor(R.color.red_main));
		}
	}
	
	//手机号输入框监听事件
	private TextWatcher phoneTextListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The clear icon is shown only while the field holds text.
			if (!ObjectUtil.isEmpty(s.toString())) {
				mIvPhoneClear.setVisibility(View.VISIBLE);
			} else {
				mIvPhoneClear.setVisibility(View.GONE);
			}
			phone = s.toString();
			checkData();
		}
	};

	//密码输入框监听事件
	private TextWatcher passTextListener = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!ObjectUtil.isEmpty(s.toString())) {
				mIvPassClear.setVisibility(View.VISIBLE);
			} else {
				mIvPassClear.setVisibility(View.GONE);
			}
			pass = s.toString();
			checkData();
		}
	};

	//返回数据操作
	@Override
	protected void getResponse(int what, Data data) {
		// Only code 1 (login) is handled: the returned user is stored under "USERINFO" before
		// routing.
		switch (what) {
		case 1:
			UserInfo user = data.getUser_info();
			SharedUtil.setValueNull(this, user, "USERINFO");
			jumpOperator(user);
			break;
		default:
			break;
		}
	}
	
	//跳转匹配
	private void jumpOperator(UserInfo user) {
		// Chooses the next screen from join_club_status. A status other than "0", "1" or "99"
		// starts nothing and leaves this screen open.
		Intent intent = new Intent();
		String join_club_status = user.getJoin_club_status();
		switch (join_club_status) {
		case "0":
			// Status "0" goes to club joining when the index is 0 or the jump count is under 3;
			// for example index 1 with "2" joins, but index 1 with "3" opens MainActivity. The
			// count is parsed only when index is not 0, and a non-numeric value throws
			// NumberFormatException.
			if (index == 0 || Integer.parseInt(user.getJump_club_number()) < 3) {
				intent.setClass(this, JoinClubActivity.class);
				String message = getIntent().getStringExtra("MESSAGE");
				if (ObjectUtil.isEmpty(message)) {
					message = "";
				}
				intent.putExtra("MESSAGE", "登录成功\n"+message);
				intent.putExtra("FRAGMENT_INDEX", index);
				intent.putExtra("CLASS_NAME", className);
				intent.putExtra("COMPETITION", getIntent().getSerializableExtra("COMPETITION"));
				startActivity(intent);
				// Returns without finish, so the login screen stays on the back stack beneath club
				// joining.
				return;
			}
			intent.setClass(this, MainActivity.class);
			intent.putExtra("FRAGMENT_INDEX", index);
			startActivity(intent);
			finish();
			break;
		case "99":
		case "1":
			// A non-empty CLASS_NAME extra sends the user to the competition screen with the
			// passed competition; otherwise to MainActivity at the saved tab.
			if (!ObjectUtil.isEmpty(getIntent().getStringExtra("CLASS_NAME"))) {
				intent.setClass(this, CompetitionActivitiy.class);
				intent.putExtra("COMPETITION", getIntent().getSerializableExtra("COMPETITION"));
				startActivity(intent);
				finish();
			} else {
				intent.setClass(this, MainActivity.class);
				intent.putExtra("FRAGMENT_INDEX", index);
				startActivity(intent);
				finish();
			}
			break;
		}
	}

	@Override
	protected void getResponse(int what, String dataStr) {
	}
	
	//错误提示内容加入
	private SpannableStringBuilder setErrorText(String errorText) {
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorText);
		ssbuilder.setSpan(fgcspan, 0, errorText.length(), 0);
		return ssbuilder;
	}
}
