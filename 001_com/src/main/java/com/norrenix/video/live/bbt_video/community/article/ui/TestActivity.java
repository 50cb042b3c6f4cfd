/*
 * Loads a small inline HTML page into a WebView with JavaScript enabled. Each tap on the send
 * button passes the text from the input field to the page's showInfoFromJava function, which shows
 * it in an alert. onCreate must enable JavaScript and load the page before sendInputToWeb can
 * reach that function.
 */
package com.norrenix.video.live.bbt_video.community.article.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.collect.ui.BaseCollectActivity;

import org.json.JSONObject;

public class TestActivity extends BaseCollectActivity {

    /**
     * Assigned in onCreate, and sendInputToWeb depends on it.
     */
    private WebView webView;

    //向网页发送数据
    public void sendInputToWeb() {
        EditText editText = (EditText) findViewById(R.id.input_toweb);
        String text = editText.getText().toString();
        // Quote the input as a JS string literal so it cannot break out of the call
        webView.loadUrl("javascript:showInfoFromJava(" + JSONObject.quote(text) + ")");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492939);

        webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();

        //开启js
        webSettings.setJavaScriptEnabled(true);

        // The page defines only showInfoFromJava and a style making images full width, with an
        // empty body.
        String html = "<!DOCTYPE HTML html>\n" +
                "<head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,"
                + " minimum-scale=1.0, user-scalable=no\"/>\n"
                + "<script type=\"text/javascript\">" +
                "        function showInfoFromJava(msg){" +
                "         alert(\"showInfoFromJava：\"+msg);" +
                "        }" +
                "</script>" +
                "</head>\n" +
                "<body style='margin:0;padding:0'>\n" +
                "<style> \n" +
                "img{width:100%!important;height:auto!important}\n" +
                " </style>" +
                "</body></html>";

        //加载数据
        webView.loadData(html, "text/html", "UTF-8");

        // A WebChromeClient is set because a WebView without one shows no JavaScript alert
        // dialogs.
        webView.setWebChromeClient(new WebChromeClient());

        //发送内容监听事件
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInputToWeb();
            }
        });
    }
}
