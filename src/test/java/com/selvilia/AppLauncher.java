/*
 * Manual entry point. It opens MainActivity under Robolectric against the local AppServer that
 * AppTestBase starts, waits until the main list has rows, then prints the screen title and, for
 * each row, its name, status and time.
 */
package com.selvilia;

import android.widget.ListView;
import android.widget.TextView;

import com.selvilia.activity.R;
import com.selvilia.activity.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 宿主：mvn test -Dtest=AppLauncher 启动后端替身并在 Robolectric 中打开启动页，打印首屏赛事。
 * 不属于默认测试（pom 的 surefire 排除了它）。
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher extends AppTestBase {

	@Test
	public void launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.listview);
		// Rows appear only after the network reply has been handled on the main looper, which
		// waitUntil drives.
		waitUntil(() -> list.getAdapter().getCount() > 0);
		System.out.println("[" + ((TextView) activity.findViewById(R.id.tv_title_head)).getText() + "]");
		// Footer views are left out of the count so that only data rows print. Passing null as
		// convertView inflates a fresh row each time.
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.tv_match_name)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.tv_match_status)).getText() + " | "
					+ ((TextView) row.findViewById(R.id.tv_match_time)).getText().toString().replace('\n', ' '));
		}
	}
}
