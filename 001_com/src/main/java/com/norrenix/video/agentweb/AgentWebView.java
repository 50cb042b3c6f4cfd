/*
 * Adds no behaviour to WebView. Its two constructors let it be created from code or inflated from
 * an XML layout.
 */
package com.norrenix.video.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view, the base of the article web views and the page shown by WebViewActivity.
 */
public class AgentWebView extends WebView {

    public AgentWebView(Context context) {
        super(context);
    }

    public AgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
