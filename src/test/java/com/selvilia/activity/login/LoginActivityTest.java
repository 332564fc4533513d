/*
 * Tests LoginActivity by typing a phone and password, clicking login, and checking which screen
 * opens next, what lands in the USERINFO preferences, and the local input checks. Where a
 * successful login goes depends on the account's join_club_status ("99" for MEMBER, "0" for a
 * newly registered phone), on the FRAGMENT_INDEX and CLASS_NAME extras, and on how many times
 * JoinClubActivity has been skipped. The MESSAGE extra is passed on with "登录成功\n" in front of it.
 */
package com.selvilia.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.activity.club.JoinClubActivity;
import com.selvilia.activity.competition.CompetitionActivitiy;
import com.selvilia.activity.index.MainActivity;
import com.selvilia.model.Competition;
import com.selvilia.util.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestBase {

	/**
	 * The account whose login stores join_club_status "99".
	 */
	private static final String MEMBER = "13800000000";

	/**
	 * Builds the screen and fills both fields without clicking, so tests can check how the buttons
	 * react to input.
	 */
	private static LoginActivity type(Intent intent, String phone, String pass) {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) a.findViewById(R.id.input_login_account)).setText(phone);
		((EditText) a.findViewById(R.id.input_login_password)).setText(pass);
		return a;
	}

	/** 登录, 返回登录页 (回复已处理) */
	private static LoginActivity login(Intent intent, String phone, String pass) throws Exception {
		LoginActivity a = type(intent, phone, pass);
		Thread.sleep(500); // DateUtil.isFastDoubleClick
		a.findViewById(R.id.btn_login).performClick();
		// The progress dialog closing means the login reply has been handled. This relies on a
		// dialog having been shown by the click.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	/**
	 * Pops the next started activity, checks its class, and returns the intent so its extras can
	 * be asserted.
	 */
	private static Intent next(LoginActivity a, Class<?> c) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void memberLogsInFromMeTab() throws Exception {
		LoginActivity a = login(new Intent().putExtra("FRAGMENT_INDEX", 2), MEMBER, "abc123");
		// The incoming FRAGMENT_INDEX is carried into MainActivity, and the login screen finishes.
		assertEquals(2, next(a, MainActivity.class).getIntExtra("FRAGMENT_INDEX", 0));
		assertTrue(a.isFinishing());
		assertEquals(MEMBER, SharedUtil.getValue(a, "USERINFO", "phone"));
		assertEquals("99", SharedUtil.getValue(a, "USERINFO", "join_club_status"));
		assertFalse(SharedUtil.getValue(a, "USERINFO", "session_id").isEmpty());
	}

	@Test
	public void checksButtonAndLinks() throws Exception {
		// The 7-digit phone shows its clear icon. The empty password hides its clear icon and
		// keeps login unclickable.
		LoginActivity a = type(new Intent().putExtra("FRAGMENT_INDEX", 1).putExtra("MESSAGE", "M"), "1380000", "");
		View login = a.findViewById(R.id.btn_login), passClear = a.findViewById(R.id.img_pass_clear);
		assertTrue(a.findViewById(R.id.img_phone_clear).isShown());
		assertFalse(passClear.isShown());
		assertFalse(login.isClickable());
		((EditText) a.findViewById(R.id.input_login_password)).setText("ab");
		// Any non-empty password enables the button. Validation happens on click: the phone is
		// checked first, then the password length.
		assertTrue(login.isClickable());
		login.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.input_login_account)).setText(MEMBER);
		login.performClick();
		assertEquals("6到16位的字母或数字", ShadowToast.getTextOfLatestToast());
		// No dialog was shown, so neither rejected click sent a request.
		assertNull(ShadowDialog.getLatestDialog());
		// Clearing the password hides its icon and disables login again.
		passClear.performClick();
		assertEquals("", ((EditText) a.findViewById(R.id.input_login_password)).getText().toString());
		assertFalse(passClear.isShown());
		assertFalse(login.isClickable());
		a.findViewById(R.id.tv_find_pass).performClick();
		assertEquals("正在建设中，敬请期待！", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.tv_to_reg).performClick();
		Intent reg = next(a, RegistActivity.class);
		// The register link forwards MESSAGE with the login prefix and keeps FRAGMENT_INDEX.
		assertEquals("登录成功\nM", reg.getStringExtra("MESSAGE"));
		assertEquals(1, reg.getIntExtra("FRAGMENT_INDEX", 0));
	}

	@Test
	public void wrongPasswordShowsRefusal() throws Exception {
		LoginActivity a = login(new Intent(), MEMBER, "wrong1");
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		// A refused login opens nothing, and user_id stays an empty string.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("", SharedUtil.getValue(a, "USERINFO", "user_id"));
	}

	@Test
	public void routingTable() throws Exception {
		// Registering creates an account with join_club_status "0" for the logins below.
		Intent toClub = RegistActivityTest.register("13922220001");
		Competition c = new Competition();
		c.setCompetition_id("1");
		Intent fromClubTab = new Intent().putExtra("FRAGMENT_INDEX", 1);
		Intent fromCompetition = new Intent().putExtra("MESSAGE", "请先加入俱乐部").putExtra("FRAGMENT_INDEX", 0)
				.putExtra("CLASS_NAME", "CompetitionActivitiy").putExtra("COMPETITION", c);
		// "0", 跳过不足3次: 加入俱乐部
		LoginActivity a = login(fromClubTab, "13922220001", "abc123");
		assertEquals("登录成功\n", next(a, JoinClubActivity.class).getStringExtra("MESSAGE"));
		// The login screen stays open when it sends the user to JoinClubActivity.
		assertFalse(a.isFinishing());
		// Each pass opens JoinClubActivity from the registration intent and taps the header's
		// right control. The test waits for it to finish so every skip is counted before the next
		// pass.
		for (int i = 0; i < 3; i++) {
			JoinClubActivity j = Robolectric.buildActivity(JoinClubActivity.class, toClub).setup().get();
			j.findViewById(R.id.tv_title_right).performClick();
			waitUntil(() -> j.isFinishing());
		}
		// "0", 跳过3次: 主页的该页
		a = login(fromClubTab, "13922220001", "abc123");
		assertEquals(1, next(a, MainActivity.class).getIntExtra("FRAGMENT_INDEX", 0));
		// "0", index 0: 仍加入俱乐部, 带上赛事
		Intent i = next(login(fromCompetition, "13922220001", "abc123"), JoinClubActivity.class);
		assertEquals("登录成功\n请先加入俱乐部", i.getStringExtra("MESSAGE"));
		assertEquals("CompetitionActivitiy", i.getStringExtra("CLASS_NAME"));
		assertEquals("1", ((Competition) i.getSerializableExtra("COMPETITION")).getCompetition_id());
		// "99" 有 CLASS_NAME: 赛事页
		i = next(login(fromCompetition, MEMBER, "abc123"), CompetitionActivitiy.class);
		assertEquals("1", ((Competition) i.getSerializableExtra("COMPETITION")).getCompetition_id());
	}
}
