/*
 * Exercises the match list on MainActivity built without extras, against the AppTestBase backend
 * or, for error cases, throwaway HttpServer instances that replyAlways aims the JVM HTTP proxy at.
 * open() polls until the adapter holds the expected number of data rows, not counting the
 * load-more footer. text() and tapSign() inflate a row straight from the adapter instead of
 * reading laid-out children. Sign-up taps are judged by the next started activity or the latest
 * toast, and proxyBack restores the proxy port after every test.
 */
package com.selvilia.fragment.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.activity.club.JoinClubActivity;
import com.selvilia.activity.competition.CompetitionActivitiy;
import com.selvilia.activity.competition.CompetitionSignActivity;
import com.selvilia.activity.index.MainActivity;
import com.selvilia.activity.login.LoginActivity;
import com.selvilia.model.Competition;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class MatchListFragmentTest extends AppTestBase {

	private MainActivity mMain;
	private ListView mList;

	@After
	public void proxyBack() {
		// Runs even when a test fails, since replyAlways leaves the proxy aimed at a private
		// server.
		System.setProperty("http.proxyPort", String.valueOf(sServer.port()));
	}

	private void open(int rows) throws Exception {
		mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
		mList = (ListView) mMain.findViewById(R.id.listview);
		waitUntil(() -> rows() == rows);
	}

	private int rows() {
		// The footer is an adapter item, so 10 matches plus the footer give getCount() 11 and
		// rows() 10.
		return mList.getAdapter().getCount() - mList.getFooterViewsCount();
	}

	/** 第 i 行的视图 (i == rows() 时为加载更多底部) 中 id 的文字 */
	private String text(int i, int id) {
		return ((TextView) mList.getAdapter().getView(i, null, mList).findViewById(id)).getText().toString();
	}

	private Intent tapSign(int i) {
		// The returned intent is null when the click only shows a toast or is still waiting for a
		// reply.
		mList.getAdapter().getView(i, null, mList).findViewById(R.id.rLayout_status).performClick();
		return shadowOf(mMain).getNextStartedActivity();
	}

	/** 报名后等回复打开的页面 */
	private Intent tapFor(int i) throws Exception {
		tapSign(i);
		// peek leaves the intent queued so the next line can take it.
		waitUntil(() -> shadowOf(mMain).peekNextStartedActivity() != null);
		return shadowOf(mMain).getNextStartedActivity();
	}

	private void assertStarted(Intent intent, Class<?> c) {
		assertEquals(c.getName(), intent.getComponent().getClassName());
	}

	/** 代理指向只回 reply 的服务 (reply 为 null 时指向已关闭的端口) */
	private void replyAlways(final String reply) throws Exception {
		// Port 0 picks a free loopback port, and every path gets the same reply body.
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		s.createContext("/", ex -> {
			byte[] b = reply.getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		s.start();
		System.setProperty("http.proxyPort", String.valueOf(s.getAddress().getPort()));
		// For null the server is stopped at once, so its handler never runs and connections to the
		// port fail.
		if (reply == null) {
			s.stop(0);
		}
	}

	@Test
	public void listOpensCompetitionAndSignUp() throws Exception {
		open(10);
		assertEquals("城市夜跑挑战赛", text(0, R.id.tv_match_name));
		assertEquals("报名中", text(0, R.id.tv_match_status));
		assertEquals("报名", text(0, R.id.tv_match_status_bottom));
		assertEquals("预热", text(2, R.id.tv_match_status));
		assertEquals("赛事准备中", text(3, R.id.tv_match_status));
		assertEquals("结束", text(6, R.id.tv_match_status));

		// Position 2 is passed as both position and id; the intent carries the third match as a
		// serialized Competition.
		mList.performItemClick(null, 2, 2);
		Intent intent = shadowOf(mMain).getNextStartedActivity();
		assertStarted(intent, CompetitionActivitiy.class);
		assertEquals("环湖骑行赛", ((Competition) intent.getSerializableExtra("COMPETITION")).getCompetition_name());

		// While logged out, a sign tap opens login at once with tab index 0 and nothing to wait
		// for, so tapSign is enough.
		intent = tapSign(1);
		assertStarted(intent, LoginActivity.class);
		assertEquals("报名参赛前，请先加入俱乐部", intent.getStringExtra("MESSAGE"));
		assertEquals(0, intent.getIntExtra("FRAGMENT_INDEX", -1));

		logIn("appLogin/login.htmls?phone=13800000000&user_password=abc123");
		intent = tapFor(1);
		assertStarted(intent, CompetitionSignActivity.class);
		assertEquals("2", ((Competition) intent.getSerializableExtra("COMPETITION")).getCompetition_id() + "");
	}

	@Test
	public void pagingFromListStart() throws Exception {
		open(10);
		// Selecting the last row of page one starts the next page load; the second page brings 4
		// matches, giving 14 rows.
		mList.setSelection(9);
		waitUntil(() -> rows() == 14);
		// 第二页 (page_number 2) 是第 11 到 14 个赛事
		assertEquals("秋季全程马拉松", text(10, R.id.tv_match_name));
		assertEquals("新年迎春跑", text(13, R.id.tv_match_name));
		assertEquals("已加载完成", text(14, R.id.textview));
		// 短页之后滚到底不再请求 (请求时底部显示 正在加载…)
		mList.setSelection(13);
		// Idling the looper lets any new request begin before the footer text is read again.
		shadowOf(mMain.getMainLooper()).idle();
		assertEquals("已加载完成", text(14, R.id.textview));
	}

	@Test
	public void joinRouting() throws Exception {
		open(10);
		logIn("appLogin/register.htmls?phone=13900000001&user_password=abc123");
		assertStarted(tapFor(0), JoinClubActivity.class);

		String id = logIn("appLogin/register.htmls?phone=13900000002&user_password=abc123").getUser_id();
		backend("appClub/saveUserSportCampAndClub.htmls?club_id=1&sports_camp_id=1&user_id=" + id);
		tapSign(0);
		waitUntil(() -> "您的俱乐部申请正在审核中，暂不能报名".equals(ShadowToast.getTextOfLatestToast()));

		logIn("appLogin/login.htmls?phone=13800000000&user_password=abc123");
		tapSign(0);
		waitUntil(() -> "您已报名".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(mMain).getNextStartedActivity());
	}

	@Test
	public void emptyRefusalAndNetworkError() throws Exception {
		// An empty competition_list shows the empty view, a data object without the list puts the
		// error text in the footer, code 1 toasts the server message, and a dead port toasts a
		// network error; data and competition_list are JSON text nested as strings.
		replyAlways("{\"code\":\"0\",\"message\":\"\",\"data\":\"{\\\"competition_list\\\":\\\"[]\\\"}\"}");
		open(0);
		View empty = mMain.findViewById(R.id.listview_empty_view);
		waitUntil(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("暂无赛事", ((TextView) mMain.findViewById(R.id.listview_empty_textview)).getText().toString());

		replyAlways("{\"code\":\"0\",\"message\":\"\",\"data\":\"{}\"}");
		open(0);
		waitUntil(() -> "网络错误".equals(text(0, R.id.textview)));

		replyAlways("{\"code\":\"1\",\"message\":\"服务器维护中\",\"data\":\"\"}");
		open(0);
		waitUntil(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));

		replyAlways(null);
		open(0);
		waitUntil(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
	}
}
