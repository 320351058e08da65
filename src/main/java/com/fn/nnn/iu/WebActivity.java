/*
 * Shows one web page inside the activity, taking both the toolbar title and the URL from the
 * launching intent's extras.
 */
package com.fn.nnn.iu;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.styleable.BaseActivity;
import com.app.styleable.BasePresenter;
import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * A web page (terms, policy, copyright): the URL from INTENT_KEY2 under the title from INTENT_KEY.
 */
public class WebActivity extends BaseActivity<BasePresenter> {

    @Override
    public View getContentLayout() {
        return getLayoutInflater().inflate(R.layout.activity_web, null, false);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initAdapter() {
        toolbar.setMidTitleText(getIntent().getStringExtra("INTENT_KEY"));
        WebView webView = findViewById(R.id.web_view);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The client is set before loading, so even the first page's redirects stay inside this
        // WebView.
        webView.loadUrl(getIntent().getStringExtra("INTENT_KEY2"));
    }
}
