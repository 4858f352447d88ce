/*
 * Controls navigation inside MyWebView using the rule lists held in DataCache. When a page
 * finishes it shows the view, enables network images, hides the progress bar and injects the
 * script of the first spec whose regex matches the URL. Link taps show the progress bar, then load
 * the URL only if no session pattern matches it and it is a network URL. The pattern and matcher
 * are written into shared fields on the MyWebView on every check.
 */
package com.eldetix.pricesmart.widget;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldetix.pricesmart.model.Session;
import com.eldetix.pricesmart.model.Spec;
import com.eldetix.pricesmart.util.DataCache;
import com.eldetix.pricesmart.util.Logger;

import java.util.regex.Pattern;

class PageWebViewClient extends WebViewClient {
  final MyWebView webView;

  PageWebViewClient(MyWebView webView) {
    this.webView = webView;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    Logger.log("finished");

    webView.setVisibility(View.VISIBLE);
    view.getSettings().setBlockNetworkImage(false);
    webView.progressBar.setVisibility(View.GONE);

    // Run the script of the first rule whose pattern matches the loaded page
    for (Spec spec : DataCache.specs) {
      // A spec's name is the regex and its value the script; matches() needs the whole URL to
      // match, not just a part.
      webView.pattern = Pattern.compile(spec.getName());
      webView.matcher = webView.pattern.matcher(url);
      if (webView.matcher.matches()) {
        Logger.log("javascript:" + spec.getValue());
        // Only the first matching spec runs because of the break.
        view.loadUrl("javascript:" + spec.getValue());
        break;
      }
    }
  }

  @Override
  public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
    return super.shouldOverrideKeyEvent(view, event);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {

    webView.progressBar.setVisibility(View.VISIBLE);
    // URLs matching any of these patterns are not loaded
    boolean shouldLoad = true;
    for (Session session : DataCache.sessions) {
      Logger.log(session.getPid());
      // Each pattern is compiled again on every navigation.
      webView.pattern = Pattern.compile(session.getPid());
      webView.matcher = webView.pattern.matcher(url);
      if (webView.matcher.matches()) {
        shouldLoad = false;
        break;
      }
    }

    if (!URLUtil.isNetworkUrl(url)) {
      shouldLoad = false;
    }

    if (shouldLoad && !url.startsWith("tel:")) {
      view.loadUrl(url);
    }

    // Returning true keeps WebView from loading the URL itself, so a blocked URL is just dropped,
    // and the progress bar stays visible until a later page finishes.
    return true;
  }

}
