/*
 * Shows a web page in a WebView inside the screen built by BaseActivity, taking the header title
 * from the intent extra "title" and the address from the extra "url". initView inflates the layout
 * and finds the WebView and progress bar, then initSet configures and loads the page, so initView
 * must run first. Links open in the same WebView, the header back button steps back through its
 * history, and a progress bar follows loading until it is hidden with an animation at 100.
 */
package com.selvilia.common.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.selvilia.activity.R;
import com.selvilia.base.activity.BaseActivity;
import com.selvilia.model.Data;

@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
public class WebActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = WebActivity.class.getSimpleName();

	protected WebView mWebView;

	protected ProgressBar mProgressBar;

	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		super.initView();

		// Inflated without a parent, then added to the base layout, whose background is set to
		// white.
		View view = getLayoutInflater().inflate(R.layout.com_activity_web, null);
		mLinearLayout.addView(view);
		mLinearLayout.setBackgroundResource(android.R.color.white);
		mWebView = (WebView) findViewById(R.id.webview);
		mProgressBar = (ProgressBar) findViewById(R.id.pb_web);
	}

	@Override
	protected void initSet() {
		super.initSet();
		// A missing extra gives null, which is passed on to the title and the loader unchanged.
		String title = getIntent().getStringExtra("title");
		setTitleMessage(title);
		String url = getIntent().getStringExtra("url");
		initWebSet();
		mWebView.setWebViewClient(viewClient);
		mWebView.setWebChromeClient(chromeClient);
		// Any exception from loadUrl is logged and swallowed, leaving an empty page rather than a
		// crash.
		try {
			mWebView.loadUrl(url);
		} catch (Exception e) {
			Loge(TAG, e.toString());

		}
	}

	protected void initWebSet() {
		WebSettings webSet = mWebView.getSettings();
		webSet.setJavaScriptEnabled(true);
		// Every load goes to the network, never to the cache, so pages always reflect the server.
		webSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	public void onClick(View v) {
		// Goes back only when the WebView has history; on the first page this method does nothing.
		if (R.id.iv_back_head == v.getId() && mWebView.canGoBack()) {
			mWebView.goBack();
		}
	}

	@Override
	protected void getResponse(int what, Data data) {

	}

	@Override
	protected void getResponse(int what, String dataStr) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		mWebView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mWebView.onPause();
	}

	protected WebViewClient viewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url,
				boolean isReload) {
			super.doUpdateVisitedHistory(view, url, isReload);
		}
	};
	private WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(final WebView view, final int newProgress) {

			Loge("WebView", Integer.toString(newProgress));
			// Below 100 the bar is shown if hidden and tracks the value. At 100 it is filled,
			// animated out and hidden, so a later load shows it again.
			if (newProgress < 100) {
				if (View.INVISIBLE == mProgressBar.getVisibility()) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
				mProgressBar.setProgress(newProgress);
			} else {
				mProgressBar.setProgress(100);
				mProgressBar.startAnimation(AnimationUtils.loadAnimation(
						WebActivity.this, R.anim.web_progress));
				mProgressBar.setVisibility(View.INVISIBLE);
			}
			super.onProgressChanged(view, newProgress);
		}
	};
}
