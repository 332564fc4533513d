/*
 * Opens MainActivity on the me tab (FRAGMENT_INDEX 2) as a logged-out user, a club member and a
 * non-member. It checks which profile views show, where the row clicks lead, and that logging out
 * hides the profile again. Profile text arrives after a reply, so the tests poll with waitUntil
 * before asserting.
 */
package com.selvilia.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.activity.index.MainActivity;
import com.selvilia.activity.login.LoginActivity;
import com.selvilia.activity.me.MyCompetitionListActivity;
import com.selvilia.activity.me.MySportCampListActivity;
import com.selvilia.util.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends AppTestBase {

	private Activity a;

	private TextView tv(int id) {
		return (TextView) a.findViewById(id);
	}

	private void open() {
		a = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRAGMENT_INDEX", 2)).setup().get();
	}

	private String next() {
		// Takes and removes the next started intent, so the member test calls it once per row
		// click and checks each click on its own.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private void assertLoggedOut() {
		// Shared by the first state and the state after logout: the login prompt shows while the
		// name, the exit button and the join-match counter are gone.
		assertEquals(View.VISIBLE, tv(R.id.tv_my_not_login).getVisibility());
		assertEquals(View.GONE, tv(R.id.tv_my_name).getVisibility());
		assertEquals(View.GONE, tv(R.id.tv_my_exit).getVisibility());
		assertEquals(View.GONE, tv(R.id.tv_my_joinmatch_value).getVisibility());
	}

	@Test
	public void loggedOutOpensLogin() {
		open();
		assertLoggedOut();
		tv(R.id.tv_my_not_login).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Index 2 is the tab this test opened.
		assertEquals(2, next.getIntExtra("FRAGMENT_INDEX", -1));
	}

	@Test
	public void memberSeesCountersRowsAndLogsOut() throws Exception {
		logIn("appLogin/login.htmls?phone=13800000000&user_password=abc123");
		open();
		waitUntil(() -> "张伟".equals(tv(R.id.tv_my_name).getText().toString()));
		assertEquals("13800000000", tv(R.id.tv_my_phone).getText().toString());
		// Joining the three counters with spaces checks them in one assertion.
		assertEquals("1 2 0", tv(R.id.tv_my_joinmatch_value).getText() + " " + tv(R.id.tv_my_joinyundongpai_value).getText()
				+ " " + tv(R.id.tv_my_jiangpai_value).getText());
		assertEquals(View.VISIBLE, tv(R.id.tv_my_jiangpai_value).getVisibility());
		a.findViewById(R.id.rLayout_my_joinmatch).performClick();
		assertEquals(MyCompetitionListActivity.class.getName(), next());
		a.findViewById(R.id.rLayout_joinYunDongPai).performClick();
		assertEquals(MySportCampListActivity.class.getName(), next());
		a.findViewById(R.id.rLayout_my_order).performClick();
		assertEquals("正在建设中，敬请期待！", ShadowToast.getTextOfLatestToast());
		tv(R.id.tv_my_exit).performClick();
		// Logout is awaited by polling the exit button; afterwards the stored session_id must read
		// as empty and every logged-out check must hold again.
		waitUntil(() -> tv(R.id.tv_my_exit).getVisibility() == View.GONE);
		assertLoggedOut();
		assertEquals("", SharedUtil.getValue(a, "USERINFO", "session_id"));
	}

	/** 未加入（及审核中）的用户：名字来自回复，计数隐藏 */
	@Test
	public void notMemberHidesCounters() throws Exception {
		logIn("appLogin/register.htmls?phone=13900000011&user_password=abc123");
		open();
		// The exit button still shows because the user is logged in; only the counters hide.
		waitUntil(() -> "用户0011".equals(tv(R.id.tv_my_name).getText().toString()));
		assertEquals(View.GONE, tv(R.id.tv_my_joinmatch_value).getVisibility());
		assertEquals(View.VISIBLE, tv(R.id.tv_my_exit).getVisibility());
	}
}
