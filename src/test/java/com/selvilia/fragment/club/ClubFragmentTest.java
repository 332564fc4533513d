/*
 * Opens MainActivity on the club tab (FRAGMENT_INDEX 1) for users in each join state that logIn
 * and backend set up. It waits for tv_join_stutas to read the expected label, then checks which
 * club fields show and where a status click leads. Both redirect targets must carry the tab index
 * and the join prompt, which assertNext checks. The network-error case points the HTTP proxy port
 * at a closed port so the fragment's request fails.
 */
package com.selvilia.fragment.club;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.activity.club.JoinClubActivity;
import com.selvilia.activity.index.MainActivity;
import com.selvilia.activity.login.LoginActivity;
import com.selvilia.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ClubFragmentTest extends AppTestBase {

	private Activity a;

	private TextView tv(int id) {
		return (TextView) a.findViewById(id);
	}

	private TextView open(String status) throws Exception {
		a = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRAGMENT_INDEX", 1)).setup().get();
		// The label is polled because it changes only after a reply arrives, so a single check
		// right after setup could still see the old text.
		waitUntil(() -> status.equals(tv(R.id.tv_join_stutas).getText().toString()));
		return tv(R.id.tv_join_stutas);
	}

	private void assertNext(Class<?> c) {
		Intent next = shadowOf(a).getNextStartedActivity();
		// getNextStartedActivity removes the intent it returns, so each call checks one
		// navigation; if nothing was started it gives null and this line throws.
		assertEquals(c.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("FRAGMENT_INDEX", -1));
		assertEquals("请先加入俱乐部", next.getStringExtra("MESSAGE"));
	}

	@Test
	public void loggedOutPromptOpensLogin() throws Exception {
		open("登录/注册").performClick();
		assertEquals(View.GONE, tv(R.id.tv_club_chengyuan_value).getVisibility());
		assertNext(LoginActivity.class);
	}

	@Test
	public void notJoinedPromptOpensJoinClub() throws Exception {
		logIn("appLogin/register.htmls?phone=13900000001&user_password=abc123");
		open("申请加入俱乐部").performClick();
		assertEquals(View.INVISIBLE, tv(R.id.tv_club_name).getVisibility());
		assertNext(JoinClubActivity.class);
	}

	@Test
	public void pendingShowsClubWithCountersHidden() throws Exception {
		UserInfo u = logIn("appLogin/register.htmls?phone=13900000002&user_password=abc123");
		// Saving a club and sport camp for the fresh user leaves the application under review;
		// club_id 2 is the club whose name and description are asserted.
		backend("appClub/saveUserSportCampAndClub.htmls?" + "user_id=" + u.getUser_id() + "&club_id=2&sports_camp_id=5");
		open("审核中").performClick();
		assertEquals("蓝浪游泳", tv(R.id.tv_club_name).getText().toString());
		assertEquals("泳池与公开水域训练，教练一对一指导", tv(R.id.tv_club_descripe).getText().toString());
		for (int id : new int[] { R.id.tv_club_chengyuan_value, R.id.tv_club_jiangpai_value, R.id.tv_club_yundongpai_value }) {
			assertEquals(View.GONE, tv(id).getVisibility());
		}
		// Clicking the under-review status must start nothing.
		assertEquals(null, shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void memberSeesAllCounters() throws Exception {
		logIn("appLogin/login.htmls?phone=13800000000&user_password=abc123");
		open("已加入");
		assertEquals("飞驰跑步", tv(R.id.tv_club_name).getText().toString());
		StringBuilder sb = new StringBuilder();
		for (int id : new int[] { R.id.tv_club_chengyuan_value, R.id.tv_club_jiangpai_value, R.id.tv_club_yundongpai_value,
				R.id.tv_club_wanchengxunlian_value, R.id.tv_club_lianxuxunlian_value, R.id.tv_club_zongongxunlian_value,
				R.id.tv_club_mingci_value, R.id.tv_club_zonghejifen_value }) {
			// Hidden counters print as "-", so one expected string checks both visibility and
			// value for all eight fields.
			sb.append(tv(id).getVisibility() == View.VISIBLE ? tv(id).getText() : "-").append(' ');
		}
		assertEquals("1 0 2 12 3 20 1 860 ", sb.toString());
	}

	/** 网络错误：提示"网络错误"，界面不变，点击按缓存的 join_club_status（"0"）去加入俱乐部 */
	@Test
	public void networkErrorKeepsCachedStatus() throws Exception {
		logIn("appLogin/register.htmls?phone=13900000003&user_password=abc123");
		// Binding port 0 and closing the socket yields a port that nothing listens on any more, so
		// proxied requests fail to connect.
		ServerSocket dead = new ServerSocket(0);
		dead.close();
		System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
		try {
			open("登录/注册");
			waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// Restored in finally so that later steps reach the backend again even if the wait
			// fails.
			System.setProperty("http.proxyPort", String.valueOf(sServer.port()));
		}
		tv(R.id.tv_join_stutas).performClick();
		assertNext(JoinClubActivity.class);
	}
}
