/*
 * Opens one fixed page of the app's site in an AgentWebView that is the whole content view. The
 * load_type extra indexes both PAGES and TITLES, so the two arrays must keep the same order and
 * length. The WebViewClient drives the state view: loading when a page starts, an error only for
 * main-frame failures, and content on finish unless an error came first.
 */
package com.norrenix.video.live.bbt_video.webview.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrenix.video.agentweb.AgentWebView;
import com.norrenix.video.live.R;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

/**
 * Shows one of the app's documents, chosen by the extra "load_type": 0 the introduction, 1 the user
 * agreement, 2 the privacy policy, 3 the open-source licences. They are pages of the app's site.
 */
public class WebViewActivity extends SwipeBackActivity {
    private static final String PAGE_URL = "https://video.example/app/Page/";
    private static final String[] PAGES = {"intro", "agreement", "privacy", "licenses"};
    private static final int[] TITLES = {R.string.media_web_title_intro, R.string.media_web_title_agreement,
            R.string.media_web_title_privacy, R.string.media_web_title_licenses};

    private AgentWebView webView;
    /**
     * Set by a main-frame error and cleared at the next page start, so onPageFinished, which also
     * runs after a failed load, does not hide the error view.
     */
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 1. A value outside 0 to 3 closes the screen before webView exists,
        // which is why onBackPressed and onDestroy test webView for null.
        int type = getIntent().getIntExtra("load_type", 1);
        if (type < 0 || type >= PAGES.length) {
            finish();
            return;
        }
        webView = new AgentWebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                stateView.showLoading();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images or scripts inside the page leave the state view alone.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    stateView.showError(String.valueOf(error.getDescription()));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadFailed) {
                    stateView.showContent();
                }
            }
        });
        setContentView(webView);
        setTitleText(getString(TITLES[type]));
        webView.loadUrl(PAGE_URL + PAGES[type]);
    }

    @Override
    public void onErrorClick() {
        // Reloads the same URL; onPageStarted clears loadFailed and shows loading again.
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is destroyed before super.onDestroy.
            webView.destroy();
        }
        super.onDestroy();
    }
}
