/*
 * Sets up each web view in its layout constructor: JavaScript on, network images blocked, and a
 * page client and a progress client that both receive this view.
 */
package com.eldetix.pricesmart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A web view with JavaScript on whose network images wait until the page has finished; its
 * clients apply the page rules of DataCache.
 */
public class MyWebView extends WebView {

  /** Shown while a page loads. */
  public ProgressBar progressBar;
  Pattern pattern;
  Matcher matcher;

  public MyWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    getSettings().setJavaScriptEnabled(true);
    // Only images fetched over the network are held back; images from other sources still load.
    getSettings().setBlockNetworkImage(true);
    setWebViewClient(new PageWebViewClient(this));
    setWebChromeClient(new ProgressWebChromeClient(this));
  }
}
