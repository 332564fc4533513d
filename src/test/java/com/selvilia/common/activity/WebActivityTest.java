/*
 * Opens WebActivity with "title" and "url" extras. It checks that the url is loaded into the
 * WebView and the title is shown. It then calls the WebView's WebChromeClient directly: progress
 * 100 makes the bar INVISIBLE, and a lower value shows it with that progress. When the WebView has
 * history, the back control calls goBack once. Everything runs synchronously, so the test never
 * needs to wait.
 */
package com.selvilia.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvilia.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	@Test
	public void loadsUrlAndTracksProgress() {
		String url = "http://app-server.example/appInformation/detail.htmls?information_id=1";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("title", "资讯").putExtra("url", url);
		WebActivity a = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView web = (WebView) a.findViewById(R.id.webview);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals("资讯", ((TextView) a.findViewById(R.id.tv_title_head)).getText().toString());
		ProgressBar bar = (ProgressBar) a.findViewById(R.id.pb_web);
		WebChromeClient chrome = shadowOf(web).getWebChromeClient();
		chrome.onProgressChanged(web, 100);
		assertEquals(View.INVISIBLE, bar.getVisibility());
		chrome.onProgressChanged(web, 40);
		// Progress below 100 makes the bar visible again, so the same bar is reused on each load.
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());

		// 有历史时, 返回控件回到上一页
		shadowOf(web).pushEntryToHistory(url);
		shadowOf(web).pushEntryToHistory("http://app-server.example/appInformation/detail.htmls?information_id=2");
		a.onClick(a.findViewById(R.id.iv_back_head));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}
}
