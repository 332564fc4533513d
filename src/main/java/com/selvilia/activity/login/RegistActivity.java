/*
 * Registration screen: it checks the phone and password like login, posts them with a platform id
 * and the device language to "appLogin/register.htmls", and opens club joining when the response
 * arrives. The next button is enabled only while the agreement box is checked and both fields hold
 * non-blank text, kept up to date by two text watchers and a checkbox listener. The starting
 * intent's FRAGMENT_INDEX, CLASS_NAME and COMPETITION extras are passed on along with the stored
 * user.
 */
package com.selvilia.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.selvilia.activity.R;
import com.selvilia.activity.club.JoinClubActivity;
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
 * 注册界面
 */
public class RegistActivity extends BaseActivity implements OnClickListener {

	@ViewInject(R.id.et_reg_phone)
	private EditText etPhone;
	@ViewInject(R.id.et_reg_pass)
	private EditText etPass;
	@ViewInject(R.id.cb_agree)
	private CheckBox cbAgree;
	@ViewInject(R.id.btn_next)
	private Button btnNext;
	@ViewInject(R.id.img_input_clear_phone)
	private ImageView ivClearPhone;
	@ViewInject(R.id.img_input_clear_pass)
	private ImageView ivClearPass;

	/**
	 * Mirrors the agreement checkbox; together with mPhone and mPass it decides in checkData
	 * whether the next button is enabled.
	 */
	private boolean mAgree;

	private String mPhone;
	private String mPass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleMessage(R.string.on_register);
	}

	@Override
	protected void initView() {
		super.initView();
		// The layout is inflated without attaching, added to the base container, and then injected
		// so the @ViewInject fields resolve.
		View view = getLayoutInflater().inflate(R.layout.activity_register, mLinearLayout, false);
		mLinearLayout.addView(view);
		ViewUtils.inject(this);
	}

	@Override
	protected void initSet() {
		super.initSet();
		setBackGroundHeader(R.color.bg_top_white_color);
		etPhone.addTextChangedListener(phoneTextWatcher);
		etPass.addTextChangedListener(passTextWacher);
		cbAgree.setOnCheckedChangeListener(mCbAgree);
		etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
		// The clear icons start hidden and are shown by the watchers once text is typed.
		ivClearPass.setVisibility(View.GONE);
		ivClearPhone.setVisibility(View.GONE);
	}

	@OnClick({ R.id.btn_next, R.id.img_input_clear_phone, R.id.img_input_clear_pass })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			UserInfo user = new UserInfo();
			String phone = etPhone.getText().toString().trim();
			String pass = etPass.getText().toString().trim();
			// Each failed check shows a toast and breaks out before any request.
			if (ValidatorUtil.isMobile(phone)) {
				user.setPhone(phone);
			} else {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				break;
			}
			if (ValidatorUtil.isPassword(pass)) {
				user.setUser_password(pass);
			} else {
				Toast.makeText(this, "6到16位的字母或数字", Toast.LENGTH_SHORT).show();
				break;
			}
			// There is no repeat-tap check here, so each valid tap posts another request.
			showProgressDialog("正在注册");
			user.setPlatform_id("2");
			Map<String, String> mapUser = ObjectUtil.ObjToMap(user);
			Language language = new Language();
			language.setLanguage_abbreviation(DeviceUtil.getLanguageDevice());
			Map<String, String> mapLanguage = ObjectUtil.ObjToMap(language);
			mapUser.putAll(mapLanguage);
			// Code 1 is passed through to the handler; getResponse does not check the code.
			NetWorkPost netWorkPayPost = new NetWorkPayPost(this, "appLogin/register.htmls", mHandler, 1)
					.setMapOfData(mapUser);
			TaskExecutor.Execute(netWorkPayPost);
			break;
			
		case R.id.img_input_clear_phone:
			// Clears only a non-blank field. setText(null) also fires the watcher, which hides the
			// icon as well.
			if (!ObjectUtil.isEmpty(etPhone.getText().toString().trim())) {
				etPhone.setText(null);
				ivClearPhone.setVisibility(View.GONE);
			}
			break;
			
		case R.id.img_input_clear_pass:
			if (!ObjectUtil.isEmpty(etPass.getText().toString().trim())) {
				etPass.setText(null);
				ivClearPass.setVisibility(View.GONE);
			}
			break;
		}
	}

	private void checkData() {
		// All three conditions are required: unchecked agreement or a blank field makes the button
		// unclickable and translucent.
		if (!mAgree || ObjectUtil.isEmpty(mPhone) || ObjectUtil.isEmpty(mPass)) {
			btnNext.setClickable(false);
			btnNext.setBackgroundColor(getResources().getColor(R.color.red_main_trans));
		} else {
			btnNext.setClickable(true);
			btnNext.setBackgroundColor(getResources().getColor(R.color.red_main));
		}
	}
	
	private TextWatcher phoneTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!ObjectUtil.isEmpty(s.toString())) {
				ivClearPhone.setVisibility(View.VISIBLE);
			} else {
				ivClearPhone.setVisibility(View.GONE);
			}
			// The value is trimmed here, so spaces alone count as empty, unlike on the login
			// screen.
			mPhone = s.toString().trim();
			checkData();
		}
	};

	private TextWatcher passTextWacher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!ObjectUtil.isEmpty(s.toString())) {
				ivClearPass.setVisibility(View.VISIBLE);
			} else {
				ivClearPass.setVisibility(View.GONE);
			}
			mPass = s.toString().trim();
			checkData();
		}
	};
	
	private OnCheckedChangeListener mCbAgree = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Re-runs the button check on every toggle, so unchecking disables the button at once.
			mAgree = isChecked;
			checkData();
		}
	};

	@Override
	protected void getResponse(int what, Data data) {
		// Every response is treated as a registration result: the dialog is hidden and the user is
		// stored under "USERINFO" before club joining opens. Platform id "2" is set on the user
		// after storing, and this screen is not finished, so it stays on the back stack.
		hideProgressDialog();
		UserInfo user = data.getUser_info();
		SharedUtil.setValueNull(this, user, "USERINFO");
		Intent intent = new Intent(this, JoinClubActivity.class);
		user.setPlatform_id("2");
		intent.putExtra("FRAGMENT_INDEX", getIntent().getIntExtra("FRAGMENT_INDEX", 0));
		intent.putExtra("USERINFO", user);
		intent.putExtra("MESSAGE", "注册成功");
		intent.putExtra("CLASS_NAME", getIntent().getStringExtra("CLASS_NAME"));
		intent.putExtra("COMPETITION", getIntent().getSerializableExtra("COMPETITION"));
		startActivity(intent);
	}

	@Override
	protected void getResponse(int what, String dataStr) {
	}

	/**
	 * Colours the whole text red by spanning from index 0 to its length.
	 */
	private SpannableStringBuilder setErrorText(String errorText) {
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorText);
		ssbuilder.setSpan(fgcspan, 0, errorText.length(), 0);
		return ssbuilder;
	}
}
