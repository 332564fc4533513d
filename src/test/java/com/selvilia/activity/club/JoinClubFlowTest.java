/*
 * Robolectric tests for joining a club after registering. They cover choosing a club in
 * JoinClubActivity, choosing sports camps in JoinPaiActivity, the submitted screen
 * VerifyClubActivity, and where the skip and close buttons lead. Robolectric does not launch the
 * next activity, so each test starts it by hand from the intent the previous screen fired.
 * waitUntil lets backend replies arrive before list contents or started intents are checked.
 */
package com.selvilia.activity.club;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.activity.competition.CompetitionActivitiy;
import com.selvilia.activity.index.MainActivity;
import com.selvilia.activity.login.RegistActivityTest;
import com.selvilia.model.Club;
import com.selvilia.model.Competition;
import com.selvilia.util.SharedUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class JoinClubFlowTest extends AppTestBase {

	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views exist and its
		// first requests are already sent.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static Intent next(Activity a, Class<?> c) throws Exception {
		// This waits first because the start may follow a backend reply. getNextStartedActivity
		// then removes the intent, so a later call sees the next one.
		waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 点选列表的第 position 行 */
	private static void pick(AbsListView list, int position) {
		// The child index equals the position only while the list is unscrolled and has no header
		// rows.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private static Competition competition() {
		Competition c = new Competition();
		c.setCompetition_id("1");
		return c;
	}

	@Test
	public void clubCampsSubmittedThenMain() throws Exception {
		// register in RegistActivityTest supplies the intent for a new account. FRAGMENT_INDEX 1
		// is checked at the end, when the flow lands on MainActivity.
		Intent intent = RegistActivityTest.register("13933330001").putExtra("FRAGMENT_INDEX", 1);
		JoinClubActivity club = start(JoinClubActivity.class, intent);
		AbsListView clubs = (AbsListView) club.findViewById(R.id.slv_club_list);
		// The backend is expected to list exactly three clubs.
		waitUntil(() -> clubs.getChildCount() == 3);
		assertEquals("注册成功", text(club, R.id.tv_login_or_reg_sucess));
		assertEquals("蓝浪游泳", ((TextView) clubs.getChildAt(1).findViewById(R.id.ctv_club_item)).getText());
		assertTrue(club.findViewById(R.id.tv_title_right).isShown());
		assertEquals("跳过", text(club, R.id.tv_title_right));
		// Pressing next with nothing picked must only show a toast.
		club.findViewById(R.id.btn_next).performClick();
		assertEquals("请选择一个俱乐部", ShadowToast.getTextOfLatestToast());
		// 再点一次取消勾选, 下一步仍须提示
		pick(clubs, 1);
		pick(clubs, 1);
		// The reset makes the next assertion see a new toast rather than the earlier one with the
		// same text.
		ShadowToast.reset();
		club.findViewById(R.id.btn_next).performClick();
		assertEquals("请选择一个俱乐部", ShadowToast.getTextOfLatestToast());
		pick(clubs, 1);
		club.findViewById(R.id.btn_next).performClick();
		// The picked club is passed to the camp screen as a serializable extra.
		intent = next(club, JoinPaiActivity.class);
		assertEquals("蓝浪游泳", ((Club) intent.getSerializableExtra("CLUB")).getClub_name());

		JoinPaiActivity pai = start(JoinPaiActivity.class, intent);
		AbsListView camps = (AbsListView) pai.findViewById(R.id.sgv_club_pai_grid);
		waitUntil(() -> camps.getChildCount() == 3);
		assertEquals("欢迎加入蓝浪游泳俱乐部", text(pai, R.id.tv_huanyinjiarujulebu));
		assertEquals("公开水域派", ((TextView) camps.getChildAt(2).findViewById(R.id.ctv_club_pai_item)).getText());
		pai.findViewById(R.id.btn_finish).performClick();
		assertEquals("请至少选择一个运动派", ShadowToast.getTextOfLatestToast());
		// Two camps are picked, the first and third, so the saved record checked below must report
		// 2.
		pick(camps, 0);
		pick(camps, 2);
		pai.findViewById(R.id.btn_finish).performClick();
		intent = next(pai, VerifyClubActivity.class);
		// Submitting stores join_club_status "1", the under-review value, in the local user.
		assertEquals("1", SharedUtil.getValue(pai, "USERINFO", "join_club_status"));
		// Reading the backend directly checks what was actually saved, not only local state.
		String me = backend("appMe/loadMe.htmls?user_id=" + SharedUtil.getValue(pai, "USERINFO", "user_id"));
		assertEquals("2", JSON.parseObject(JSON.parseObject(me).getString("data")).getString("user_sports_camp_number"));

		VerifyClubActivity verify = start(VerifyClubActivity.class, intent);
		assertEquals("申请已提交，请等待审核", text(verify, R.id.tv_login_or_reg_sucess));
		verify.findViewById(R.id.tv_title_right).performClick();
		// Closing the submitted screen finishes all three screens of the flow, not just the top
		// one.
		assertTrue(club.isFinishing() && pai.isFinishing() && verify.isFinishing());
		assertEquals(1, next(verify, MainActivity.class).getIntExtra("FRAGMENT_INDEX", 0));
	}

	@Test
	public void skipLeavesToCompetitionOrMain() throws Exception {
		Intent intent = RegistActivityTest.register("13933330002");
		// A copy is used so that these return extras do not stay on intent, which is reused below
		// without them.
		JoinClubActivity club = start(JoinClubActivity.class, new Intent(intent)
				.putExtra("CLASS_NAME", "CompetitionActivitiy").putExtra("COMPETITION", competition()));
		// Cleared first so the test shows that skipping writes "0".
		SharedUtil.setValue(club, "USERINFO", "join_club_status", "");
		club.findViewById(R.id.tv_title_right).performClick();
		assertEquals("1", ((Competition) next(club, CompetitionActivitiy.class).getSerializableExtra("COMPETITION")).getCompetition_id());
		assertTrue(club.isFinishing());
		assertEquals("0", SharedUtil.getValue(club, "USERINFO", "join_club_status"));

		// Without CLASS_NAME, skip leads to MainActivity and passes FRAGMENT_INDEX on unchanged.
		club = start(JoinClubActivity.class, intent.putExtra("FRAGMENT_INDEX", 2));
		club.findViewById(R.id.tv_title_right).performClick();
		assertEquals(2, next(club, MainActivity.class).getIntExtra("FRAGMENT_INDEX", 0));
	}

	@Test
	public void submittedReturnsToCompetition() throws Exception {
		// Started with only the return extras, which alone decide where closing leads.
		VerifyClubActivity verify = start(VerifyClubActivity.class, new Intent()
				.putExtra("CLASS_NAME", "CompetitionActivitiy").putExtra("COMPETITION", competition()));
		verify.findViewById(R.id.tv_title_right).performClick();
		assertEquals("1", ((Competition) next(verify, CompetitionActivitiy.class).getSerializableExtra("COMPETITION")).getCompetition_id());
	}
}
