/*
 * WebView client for TextTranslatorActivity. It hides the loading spinner and title and shows the
 * web view once a page finishes loading, and it keeps every followed link inside the same WebView.
 */
package com.teltevan.sanadic.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TextTranslatorWebViewClient extends WebViewClient {
	final TextTranslatorActivity activity;

	TextTranslatorWebViewClient(TextTranslatorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingProgress.setVisibility(View.GONE);
		activity.progressTitle.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url here and returning true keeps navigation in this WebView rather than
		// handing it to another app; each page load again ends in onPageFinished.
		view.loadUrl(url);
		return true;
	}
}
