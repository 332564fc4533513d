/*
 * Checks the member's own lists. Each test logs in as the seeded member, builds the list activity,
 * checks its title, and waits until the ListView has a row beyond its footers before comparing the
 * row count. Rows are inflated straight from the adapter, and clicking a competition row must open
 * CompetitionActivitiy with that competition.
 */
package com.selvilia.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.activity.competition.CompetitionActivitiy;
import com.selvilia.activity.me.MyCompetitionListActivity;
import com.selvilia.activity.me.MySportCampListActivity;
import com.selvilia.model.Competition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest extends AppTestBase {

	private Activity a;
	private ListView list;

	private String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private View row(int i) {
		return list.getAdapter().getView(i, null, list);
	}

	private void open(Class<? extends Activity> c, String title, int rows) throws Exception {
		logIn("appLogin/login.htmls?phone=13800000000&user_password=abc123");
		a = Robolectric.buildActivity(c).setup().get();
		assertEquals(title, text(a.getWindow().getDecorView(), R.id.tv_title_head));
		list = (ListView) a.findViewById(R.id.listview);
		// Polling only for the first data row and then asserting the exact count reports extra or
		// missing rows at once instead of waiting on a count that never comes.
		waitUntil(() -> list.getCount() > list.getFooterViewsCount());
		assertEquals(rows, list.getCount() - list.getFooterViewsCount());
	}

	@Test
	public void myCompetitionsListSignUpsAndOpenOne() throws Exception {
		open(MyCompetitionListActivity.class, "我的赛事", 1);
		assertEquals("城市夜跑挑战赛", text(row(0), R.id.tv_match_name));
		assertEquals("报名成功", text(row(0), R.id.tv_match_status));
		// Row 0 is passed as view, position and id; the extra must be a serialized Competition
		// whose id is "1".
		list.performItemClick(row(0), 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CompetitionActivitiy.class.getName(), next.getComponent().getClassName());
		assertEquals("1", ((Competition) next.getSerializableExtra("COMPETITION")).getCompetition_id());
	}

	@Test
	public void mySportCampsListChosenCamps() throws Exception {
		open(MySportCampListActivity.class, "我的运动派", 2);
		assertEquals("长跑派", text(row(0), R.id.ctv_value));
		assertEquals("短跑派", text(row(1), R.id.ctv_value));
	}
}
