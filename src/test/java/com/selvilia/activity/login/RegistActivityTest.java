/*
 * Tests RegistActivity: fill in phone and password, tick the agreement, and tap next. register is
 * also used by LoginActivityTest to create fresh accounts, and it returns the JoinClubActivity
 * intent. The tests check when the next button becomes clickable, the extras and preferences after
 * success, the local input checks, and the refusal of a phone number that is already registered.
 */
package com.selvilia.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.activity.club.JoinClubActivity;
import com.selvilia.model.UserInfo;
import com.selvilia.util.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest extends AppTestBase {

	/** 在注册页填写并提交, 返回它 */
	static RegistActivity submit(String phone, String pass) {
		RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_reg_phone)).setText(phone);
		((EditText) a.findViewById(R.id.et_reg_pass)).setText(pass);
		((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
		a.findViewById(R.id.btn_next).performClick();
		return a;
	}

	/** 注册新用户, 返回打开加入俱乐部页的 intent */
	public static Intent register(String phone) throws Exception {
		RegistActivity a = submit(phone, "abc123");
		// peek is used so the wait does not use up the intent, which is then taken with get.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void registerOpensJoinClub() throws Exception {
		RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
		((EditText) a.findViewById(R.id.et_reg_phone)).setText("13911110001");
		((EditText) a.findViewById(R.id.et_reg_pass)).setText("abc123");
		assertTrue(a.findViewById(R.id.img_input_clear_pass).isShown());
		// Valid phone and password alone leave the button disabled. Ticking and unticking the
		// agreement toggles it.
		assertFalse(a.findViewById(R.id.btn_next).isClickable());
		CheckBox agree = (CheckBox) a.findViewById(R.id.cb_agree);
		agree.setChecked(true);
		assertTrue(a.findViewById(R.id.btn_next).isClickable());
		agree.setChecked(false);
		assertFalse(a.findViewById(R.id.btn_next).isClickable());

		Intent next = register("13911110002");
		assertEquals(JoinClubActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("注册成功", next.getStringExtra("MESSAGE"));
		assertEquals("13911110002", ((UserInfo) next.getSerializableExtra("USERINFO")).getPhone());
		assertEquals("13911110002", SharedUtil.getValue(a, "USERINFO", "phone"));
		// A new account is stored with join_club_status "0", the value LoginActivityTest routes to
		// JoinClubActivity.
		assertEquals("0", SharedUtil.getValue(a, "USERINFO", "join_club_status"));
	}

	@Test
	public void checksAndRefusal() throws Exception {
		// Phone format is checked before password. A bad password gives a toast and no dialog, so
		// no request was sent.
		submit("1234", "abc123");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		RegistActivity a = submit("13911110003", "ab");
		assertEquals("6到16位的字母或数字", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		a = submit("13800000000", "abc123");
		// The duplicate-phone refusal comes back asynchronously, so the test waits for its toast.
		waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(a).getNextStartedActivity());
		// After the refusal nothing is opened and user_id stays "".
		assertEquals("", SharedUtil.getValue(a, "USERINFO", "user_id"));
	}
}
