/*
 * Opens MainActivity with a FRAGMENT_INDEX extra and checks each tab: whether the header row
 * shows, the title text, and which fragment sits in layout_of_view. Index 0 gives the match list,
 * 1 the club page with the header hidden, and 2 the "me" page. Tab clicks within one activity must
 * give the same result as opening at that index. Pressing back asks for confirmation before the
 * activity finishes.
 */
package com.selvilia.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvilia.AppTestBase;
import com.selvilia.activity.R;
import com.selvilia.fragment.club.ClubFragment;
import com.selvilia.fragment.competition.MatchListFragment;
import com.selvilia.fragment.me.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

	private MainActivity mMain;

	private void open(int index) {
		// Each call builds a new activity and replaces mMain, so later assertions see only the
		// most recent one.
		mMain = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRAGMENT_INDEX", index)).setup().get();
	}

	/** 头部行可见性、标题、内容区的 Fragment 类型 */
	private void assertTab(int headerVisibility, String title, Class<?> fragment) {
		// Idling first lets pending work on the main looper, such as fragment transactions from a
		// tab click, run before the views are checked.
		shadowOf(mMain.getMainLooper()).idle();
		assertEquals(headerVisibility, mMain.findViewById(R.id.title).getVisibility());
		if (title != null) {
			assertEquals(title, ((TextView) mMain.findViewById(R.id.tv_title_head)).getText().toString());
		}
		assertTrue(fragment.isInstance(mMain.getSupportFragmentManager().findFragmentById(R.id.layout_of_view)));
	}

	@Test
	public void tabsAndBack() throws Exception {
		open(1);
		assertTab(View.GONE, null, ClubFragment.class);
		mMain.findViewById(R.id.ctv_match).performClick();
		assertTab(View.VISIBLE, "赛事", MatchListFragment.class);
		final ListView list = (ListView) mMain.findViewById(R.id.listview);
		// The match list loads asynchronously, so the test waits for more than ten items before
		// switching tabs.
		waitUntil(() -> list.getAdapter().getCount() > 10);
		mMain.findViewById(R.id.ctv_me).performClick();
		assertTab(View.VISIBLE, "我的", MeFragment.class);
		open(2);
		assertTab(View.VISIBLE, "我的", MeFragment.class);

		open(0);
		assertTab(View.VISIBLE, "赛事", MatchListFragment.class);
		mMain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否关闭应用?", shadowOf(dialog).getMessage().toString());
		// The back key only opens the dialog. The activity finishes only after the positive button
		// is clicked.
		assertFalse(mMain.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(mMain.getMainLooper()).idle();
		assertTrue(mMain.isFinishing());
	}
}
