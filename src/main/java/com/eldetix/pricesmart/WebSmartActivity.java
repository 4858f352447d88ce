/*
 * Loads the page named by the url extra into a MyWebView and routes both buttons through one click
 * handler. Back finishes the screen with a slide animation; any other click saves the current
 * title and URL as a favourite, which SaveActivity lists.
 */
package com.eldetix.pricesmart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.eldetix.pricesmart.db.DAO;
import com.eldetix.pricesmart.util.ToastUtil;
import com.eldetix.pricesmart.widget.MyWebView;

/**
 * Shows the page of the "url" extra. Its save button keeps the page as a favourite.
 */
public class WebSmartActivity extends Activity implements View.OnClickListener {
    MyWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        webView = (MyWebView) findViewById(R.id.web_view);
        // Assigned before loadUrl, so it is in place when loading starts.
        webView.progressBar = (ProgressBar) findViewById(R.id.web_progress);
        findViewById(R.id.web_back).setOnClickListener(this);
        findViewById(R.id.web_save).setOnClickListener(this);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.web_back) {
            finish();
            // Called right after finish so this animation replaces the default exit animation.
            overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
        } else {
            // Saves the page now shown, which can differ from the url extra after the user follows
            // links.
            new DAO(this).insertFavourite(webView.getTitle(), webView.getUrl());
            ToastUtil.show(this, R.string.saved);
        }
    }
}
