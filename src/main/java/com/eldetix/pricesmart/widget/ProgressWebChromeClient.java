/*
 * Chrome client for MyWebView that passes progress and title events straight to the default
 * handling.
 */
package com.eldetix.pricesmart.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
  final MyWebView webView;

  ProgressWebChromeClient(MyWebView webView) {
    this.webView = webView;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
  }
}
