/*
 * Robolectric tests for the competition detail screen. They cover the header, tabs and detail
 * text, the sign-up button's label and clickability for each status, where a sign-up tap leads
 * given the stored user's login, club and entry state, and the news tab's list and row click.
 * Competitions are built from JSON text through ObjectUtil, so their field names are the ones
 * fastjson binds. tapSignUp writes a user into USERINFO before opening the screen, because the
 * tap's outcome depends on the stored user.
 */
package com.selvilia.activity.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.activity.club.JoinClubActivity;
import com.selvilia.activity.login.LoginActivity;
import com.selvilia.common.activity.WebActivity;
import com.selvilia.fragment.competition.CompetitionInfoListFragment;
import com.selvilia.model.Competition;
import com.selvilia.util.ObjectUtil;
import com.selvilia.util.SharedUtil;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompetitionActivitiyTest extends AppTestBase {

	static Competition competition(String id, String status) {
		// The name is built from the id (id 2 gives the title the first test reads back). The
		// status travels as text in compertition_status_final.
		return (Competition) ObjectUtil.JsonToObject("{competition_id:'" + id + "',competition_name:'赛" + id
				+ "',compertition_status_final:'" + status + "',competition_publicity_pictures:'upload/competition/" + id
				+ ".png',competition_start_date:'2025-07-01',competition_end_date:'2025-07-02',name:'上海',competition_description:'描述'}",
				Competition.class);
	}

	static CompetitionActivitiy open(Competition c) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompetitionActivitiy.class).putExtra("COMPETITION", c);
		return Robolectric.buildActivity(CompetitionActivitiy.class, intent).setup().get();
	}

	/** 用户登录后点报名, 等到跳转或提示 */
	static CompetitionActivitiy tapSignUp(String userId, Competition c) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// signUpTapRoutes relies on these two USERINFO values to make the screen treat the user as
		// logged in. The session text itself is arbitrary.
		SharedUtil.setValue(app, "USERINFO", "user_id", userId);
		SharedUtil.setValue(app, "USERINFO", "session_id", "s");
		// The reset keeps a toast from an earlier tap from ending the wait below.
		ShadowToast.reset();
		CompetitionActivitiy a = open(c);
		a.findViewById(R.id.btn_baomingcanjia).performClick();
		// After the backend replies, the tap either shows a toast or starts an activity; either
		// one ends the wait.
		waitUntil(() -> ShadowToast.getLatestToast() != null || shadowOf(a).peekNextStartedActivity() != null);
		return a;
	}

	/** 图片由替身给出 (64 像素宽的占位图) */
	static boolean standInPicture(ImageView v) {
		// A width of 64 pixels tells the image served by the test backend apart from any default
		// drawable.
		return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() == 64;
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void showsCompetitionAndOpenSignUp() throws Exception {
		CompetitionActivitiy a = open(competition("2", "2"));
		assertEquals("赛2", text(a.findViewById(R.id.tv_title_head)));
		ViewGroup tabs = (ViewGroup) a.findViewById(R.id.psts_competition);
		assertEquals("赛事", text(tabs.getChildAt(0)));
		assertEquals("新闻", text(tabs.getChildAt(1)));
		// The detail text joins the start and end dates with ~ and puts the place on a second
		// line.
		assertEquals("时间：2025-07-01~2025-07-02\n地点：上海", text(a.findViewById(R.id.tv_competition_detail)));
		assertEquals("描述", text(a.findViewById(R.id.tv_competition_descripe)));
		Button b = (Button) a.findViewById(R.id.btn_baomingcanjia);
		assertEquals("报名参加", text(b));
		assertTrue(b.isClickable());
		// The picture loads asynchronously, so it is waited for last.
		waitUntil(() -> standInPicture((ImageView) a.findViewById(R.id.iv_competition_publicity_img)));
	}

	@Test
	public void closedStatusesDisableSignUp() {
		// Indexed by status minus 1. Status 2 is open for sign-up and is not looped over, so its
		// slot is empty. Status 4, for example, reads texts[3].
		String[] texts = { "赛事预热中,暂不能报名", "", "赛事准备中,暂不能报名", "赛事进行中,暂不能报名", "赛事结束,暂不能报名" };
		for (int s : new int[] { 1, 3, 4, 5 }) {
			Button b = (Button) open(competition("3", "" + s)).findViewById(R.id.btn_baomingcanjia);
			assertEquals(texts[s - 1], text(b));
			assertFalse(b.isClickable());
		}
	}

	@Test
	public void signUpTapRoutes() throws Exception {
		CompetitionActivitiy a = open(competition("2", "2"));
		// No user is stored yet, so the tap goes to LoginActivity with CLASS_NAME and the
		// competition, and this screen finishes.
		a.findViewById(R.id.btn_baomingcanjia).performClick();
		// This is read without waiting, so the login routing is expected to happen inside the
		// click itself.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("CompetitionActivitiy", next.getStringExtra("CLASS_NAME"));
		assertEquals("2", ((Competition) next.getSerializableExtra("COMPETITION")).getCompetition_id());
		assertTrue(a.isFinishing());

		// A newly registered user has no club, so sign-up leads to JoinClubActivity and stores
		// join_club_status "0".
		String id = logIn("appLogin/register.htmls?phone=13900000001&user_password=abc123").getUser_id();
		a = tapSignUp(id, competition("2", "2"));
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(JoinClubActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", ((Competition) next.getSerializableExtra("COMPETITION")).getCompetition_id());
		assertEquals("0", SharedUtil.getValue(a, "USERINFO", "join_club_status"));
		assertTrue(a.isFinishing());

		// Saving a club and camp straight to the backend puts this user under review, which blocks
		// sign-up with a toast.
		backend("appClub/saveUserSportCampAndClub.htmls?club_id=1&sports_camp_id=1&user_id=" + id);
		tapSignUp(id, competition("2", "2"));
		assertEquals("您的俱乐部申请正在审核中，暂不能报名", ShadowToast.getTextOfLatestToast());

		// The backend data is expected to hold user 1 as an accepted club member. For competition
		// 2 the tap opens CompetitionSignActivity, and unlike the other routes this screen stays
		// open.
		a = tapSignUp("1", competition("2", "2"));
		next = shadowOf(a).getNextStartedActivity();
		assertEquals(CompetitionSignActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", ((Competition) next.getSerializableExtra("COMPETITION")).getCompetition_id());
		assertFalse(a.isFinishing());

		// The same user is expected to be entered for competition 1 already, so only a toast
		// appears.
		tapSignUp("1", competition("1", "2"));
		assertEquals("您已报名", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newsRowOpensDetailPage() throws Exception {
		CompetitionActivitiy a = open(competition("5", "2"));
		((ViewGroup) a.findViewById(R.id.psts_competition)).getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_competition)).getCurrentItem());
		View page = null;
		// The news page's view is found through the fragment manager by fragment type.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f instanceof CompetitionInfoListFragment) {
				page = f.getView();
			}
		}
		ListView list = (ListView) page.findViewById(R.id.listview);
		// getCount includes header and footer views, so the exact number of data rows is checked
		// separately.
		waitUntil(() -> list.getCount() > 1);
		// 只列出该赛事的两条资讯
		assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		assertEquals("山地越野跑赛事花絮", text(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_information_title)));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("山地越野跑报名须知", text(row.findViewById(R.id.tv_information_title)));
		assertEquals("报名时间：2025-05-31起，地点：宁波市东钱湖", text(row.findViewById(R.id.tv_information_content)));
		waitUntil(() -> standInPicture((ImageView) row.findViewById(R.id.iv_compe_info_img)));
		// Clicking the row opens WebActivity with a detail URL built from that item's
		// information_id.
		list.performItemClick(row, 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://app-server.example/appInformation/detail.htmls?information_id=9", next.getStringExtra("url"));
	}
}
