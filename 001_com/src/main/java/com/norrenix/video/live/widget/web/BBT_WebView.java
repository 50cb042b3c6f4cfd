/*
 * Shows article HTML in a WebView with lazily loaded images, day and night styling and image
 * clicks sent back to Java. loadContent wraps the content in a page whose head defines the
 * JavaScript functions setNightMode and imgerrorfun, and formatContent rewrites each matching img
 * tag to a width-scaled tag that may show a local placeholder. initSettings, run from the
 * constructor, installs the clients and registers ImageJsBridge as imageListener. After each page
 * finishes, injectImageScript wires up the images so their clicks reach the bridge, which forwards
 * them to loadWebListener. applyNightMode calls setNightMode, so it expects a page built by
 * loadContent to be loaded.
 */
package com.norrenix.video.live.widget.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norrenix.video.agentweb.AgentWebView;
import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import app.network.NetworkUtils;
import app.core.PreferenceHelper;
import app.skin2.SkinColors;
import app.timeutil.DensityUtil;
import util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebView，使用占位图进行图片懒加载
 */

public class BBT_WebView extends AgentWebView {

    /**
     * Receives load and image-click events; it may be null, and every caller checks before using
     * it.
     */
    private LoadWebListener loadWebListener;

    public BBT_WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    /**
     * 注入JS函数监听
     */
    private void injectImageScript(WebView view) {
        // Runs after every page finish. It gives each img its index as pos and an onclick, and it
        // joins all data-src values with ";". An img without data-src adds the text null. A click
        // on a click_load placeholder swaps in the real data-src image instead of opening it.
        view.loadUrl("javascript:(function(){"
                + "var imgList = \"\";"
                + "var imgs = document .getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){"
                + "var img = imgs[i];"
                // 通过js设置点击监听参数
                + "img.pos = i;"
                // 收集每张图片的真实地址
                + "imgList = imgList + img.getAttribute('data-src') +\";\";"
                + "img.onclick = function(){"
                // 解决占位图处理，当点击占位图的时候加载真实图
                + "if(this.src.indexOf('click_load_day.png')<0 && this.src.indexOf('click_load_night.png')<0) "
                + "window.imageListener.openImg(this.src, this.pos);"
                + "else this.src=this.getAttribute(\"data-src\")"
                + "}"
                + "}"
                // 通过js得到所有图片地址
                + "window.imageListener.getImgArray(imgList);"
                + "})()");
    }

    /**
     * Exposed to the page as window.imageListener. getImgArray fills images, and openImg later
     * reads that list when a click arrives.
     */
    public class ImageJsBridge {

        /**
         * Holds the image URIs in document order, so entry i belongs to the img whose pos is i.
         */
        private List<Uri> images = new ArrayList<>();

        public ImageJsBridge(Context context) {
        }

        @JavascriptInterface
        public void getImgArray(String imgList) {
            // The list ends with ";", and split drops the trailing empty string, so "a;b;" yields
            // two entries. Each page load sends its whole list, which replaces the last one.
            String[] imgs = imgList.split(";");
            images.clear();
            for (String str : imgs) {
                images.add(Uri.parse(str));
            }
        }

        @JavascriptInterface
        public void openImg(final String img, final int position) {
            // JavaScript bridge calls do not arrive on the UI thread, so the listener is called
            // through ThreadUtils. For example, clicking the third img passes position 2 together
            // with the full list.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadWebListener != null) {
                        loadWebListener.onImageClick(images, position);
                    }
                }
            });
        }
    }

    /**
     * 根据夜间模式和网络状态刷新页面样式
     */
    public void applyNightMode() {
        setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
        String isNightModelPara = PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext()) + "";
        String isNetPicPara = PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext()) + "";
        String isWifiPara = NetworkUtils.isWifi() + "";
        // The Java booleans become the JavaScript literals true or false, so night mode on,
        // network pictures off and no Wi-Fi builds javascript:setNightMode(true,false,false).
        this.loadUrl("javascript:setNightMode(" + isNightModelPara + "," + isNetPicPara
                + "," + isWifiPara + ")");
        this.loadUrl("javascript:imgerrorfun()");
    }

    /**
     * 格式化内容，使用占位图做图片懒加载
     */
    public String formatContent(String content, int ScreenWidth) {
        // Null or empty content yields null, and no tag is rewritten.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Only tags with single-quoted src, width and height, in that order and closed by "/>",
        // match, and all other tags pass through unchanged. Groups 2, 4 and 6 hold the URL, the
        // width and the height.
        Pattern pattern = Pattern.compile("<img(.+?)src='(.+?)'(.+?)width='(.+?)'(.+?)height='(.+?)'(.+?)/>");
        Matcher matcher = pattern.matcher(content);
        // 11 dp is converted to pixels and taken off the given width, and every rewritten image
        // gets this same width.
        int margin = DensityUtil.dip2px(BBT_Video_ApplicationWrapper.getApplicationContext(), 11.0F);
        int newWidth = ScreenWidth - margin;
        StringBuffer formaterBuffer = new StringBuffer();
        while (matcher.find()) {
            String oldUrl = matcher.group(2);
            String oldWidth = matcher.group(4);
            String oldHeight = matcher.group(6);
            // A width or height that is not a plain number, such as "600px" or "100%", leaves the
            // tag as it is.
            float scalePersent;
            try {
                // Height over width keeps the aspect ratio. For example, width 600 and height 400
                // with newWidth 349 give about 0.667 and a newHeight of 232 after truncation. A
                // width of "0" does not throw: 400/0 is Infinity, which casts to
                // Integer.MAX_VALUE, and 0/0 is NaN, which casts to 0.
                scalePersent = Float.valueOf(oldHeight) / Float.valueOf(oldWidth) * 1.0f;
            } catch (NumberFormatException e) {
                continue;
            }
            int newHeight = (int) (newWidth * scalePersent);
            String url = oldUrl;
            // Only when network pictures are off and the device is not on Wi-Fi, src becomes a
            // local placeholder that matches the current mode. The real URL stays in data-src,
            // where the injected click handler can load it.
            if (!PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext()) &&!NetworkUtils.isWifi()) {
                url = PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext()) ? "file:///android_asset/click_load_night.png" : "file:///android_asset/click_load_day.png";
            }
            // In night mode the image is drawn at 0.6 opacity over the black background of the
            // wrapping div, which darkens it.
            double opacity = PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext()) ? 0.6 : 1.0;
            // The opacity is joined into the pattern before formatting. The %s and %d slots then
            // take the shown URL, the real URL, the width and the height.
            String replaceFormatStr = "<div style=\"position:relative;background:#000\"><img src=\"%s\" data-src=\"%s\" style=\"z-index:1;width:%dpx;height:%dpx;opacity:" + opacity + ";filter:alpha\" onerror=\"imgerrorfun();\"/></div>";
            String replaceStr = String.format(Locale.getDefault(), replaceFormatStr, url, oldUrl, newWidth, newHeight);
            matcher.appendReplacement(formaterBuffer, replaceStr);
        }
        // Copies the text after the last match. With no match, the whole content comes back
        // unchanged.
        matcher.appendTail(formaterBuffer);
        // Only bare "<p>" and "<h2>" tags get a color. These are the same colors that setNightMode
        // applies, so the first render matches a later toggle.
        if(PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext())) {
            return formaterBuffer.toString()
                    .replaceAll("<p>", "<p style=\"color:#737373\">")
                    .replaceAll("<h2>", "<h2 style=\"color:#737373\">");
        } else {
            return formaterBuffer.toString()
                    .replaceAll("<p>", "<p style=\"color:#272727\">")
                    .replaceAll("<h2>", "<h2 style=\"color:#272727\">");
        }
    }

    /**
     * Builds the full page: a head script with imgerrorfun and setNightMode, a style rule for
     * images, and the formatted content as the body.
     */
    public void loadContent(String data) {
        setBackgroundColor(SkinColors.getColor(R.color.colorWhite));
        PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext());
        String dayImage = "\"file:///android_asset/load_error_day.png\";";
        String nightImage = "\"file:///android_asset/load_error_night.png\";";
        // Joined with the night-mode boolean, this gives "if(true){" or "if(false){". The error
        // image chosen by imgerrorfun is therefore fixed when the page is built.
        String splitLine = "if(";
        String script = "<script type=\"text/javascript\">";
        // 图片加载失败时，按当前夜间模式替换为对应的错误占位图
        String onerror = "function imgerrorfun()" + "{" +
                "var img=event.srcElement;" +
                splitLine + PreferenceHelper.isNightMode(BBT_Video_ApplicationWrapper.getApplicationContext()) + "){" +
                "img.src=" + nightImage +
                "}else{" +
                "img.src=" + dayImage +
                "}" +
                "img.onerror=null;" +
                "}";
        // Opens setNightMode, and scriptend closes it after the paragraph, heading and image parts
        // are appended.
        String JSFun_SetContentMode = "function setNightMode(isNightMode, netPicShow, isWifi)" +
                "{";
        //设置文字颜色
        String FunAboutPColor = "var itemsP=document.getElementsByTagName(\"p\");" +
                "for(var i=0;i<itemsP.length;i++){" +
                "if(isNightMode){" +
                "itemsP[i].style.color = \"#737373\";" +
                "}else{" +
                "itemsP[i].style.color = \"#272727\";" +
                "}" +
                "}";
        String FunAboutH2Color = "var itemsH2=document.getElementsByTagName(\"h2\");" +
                "for(var i=0;i<itemsH2.length;i++){" +
                "if(isNightMode){" +
                "itemsH2[i].style.color = \"#737373\";" +
                "}else{" +
                "itemsH2[i].style.color = \"#272727\";" +
                "}" +
                "}" ;

        String loadingErrorImage = "" +
                "var itemsImg=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<itemsImg.length;i++){" +
                "if(isNightMode){";

        // The day branch restores full opacity. It swaps the night error image for the day one
        // and, when pictures are off and there is no Wi-Fi, the night click placeholder for the
        // day one. It also sets future load errors to show the day error image.
        String dayJS = "else{" +
                "itemsImg[i].style.opacity = " + 1.0 + ";" +
                "if(itemsImg[i].src == \"file:///android_asset/load_error_night.png\"){" +
                    "itemsImg[i].src = \"file:///android_asset/load_error_day.png\";" +
                    "return;" +
                "}" +
                "if(!netPicShow && !isWifi && itemsImg[i].src == \"file:///android_asset/click_load_night.png\"){" +
                "itemsImg[i].src = \"file:///android_asset/click_load_day.png\";" +
                  "}" +
                "itemsImg[i].onerror = function(){this.src=\"file:///android_asset/load_error_day.png\"};}";
        String nightJS = "itemsImg[i].style.opacity = " + 0.6 + ";" +
                "if(itemsImg[i].src == \"file:///android_asset/load_error_day.png\"){" +
                    "itemsImg[i].src = \"file:///android_asset/load_error_night.png\";" +
                    "return;" +
                "}" +
                "if(!netPicShow && !isWifi && itemsImg[i].src == \"file:///android_asset/click_load_day.png\"){" +
                "itemsImg[i].src = \"file:///android_asset/click_load_night.png\";" +
                "}" +
                "itemsImg[i].onerror = function(){this.src=\"file:///android_asset/load_error_night.png\"};}";

        // These parts must join in this order for the braces of the loop and the if/else to
        // balance.
        String FunAboutImgColor = loadingErrorImage + nightJS + dayJS + "}";

        String scriptend = "}";
        String scriptend1 = "</script>";
        // The !important rule overrides the inline pixel width and height set by formatContent, so
        // images fill the page width at their natural aspect.
        String head = "<!DOCTYPE HTML html>\n" +
                "<head><meta charset=\"utf-8\"/>\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n"
                + script + onerror + JSFun_SetContentMode + FunAboutPColor +
                FunAboutH2Color+
                FunAboutImgColor + scriptend + scriptend1 + "</head>\n" +
                "<body style='margin:0;padding:0'>\n" +
                "<style> \n" +
                "img{width:100%!important;height:auto!important}\n" +
                " </style>";
        String footer = "</body></html>";
        // The screen width is passed in dp, from which formatContent subtracts its margin.
        String htmlResource = head + formatContent(data, DensityUtil.px2dip(getContext(), DensityUtil.getScreenWidth())) + footer;
        loadDataWithBaseURL(null, htmlResource, "text/html", "UTF-8", null);
    }

    /**
     * 根据字号来设置字体大小
     */
    public void applyFontSize() {
        // The base size is 18 times the stored scale, truncated. For example, a scale of 1.2 gives
        // 21.
        getSettings().setDefaultFontSize((int) (PreferenceHelper.getFontScale(BBT_Video_ApplicationWrapper.getApplicationContext()) * 18.0F));
    }

    public LoadWebListener getLoadWebListener() {
        return loadWebListener;
    }

    public void setLoadWebListener(LoadWebListener loadWebListener) {
        this.loadWebListener = loadWebListener;
    }

    public void initSettings() {
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        applyFontSize();
        // The database and the app cache share one directory under the app's files directory.
        String appCacheDir = getContext().getFilesDir().getAbsolutePath() + "/webcache";
        getSettings().setDatabasePath(appCacheDir);
        getSettings().setAppCachePath(appCacheDir);
        getSettings().setAppCacheEnabled(true);
        // Cached resources are used whenever present, even if stale, and the network is used only
        // on a miss.
        getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // JavaScript is required by the injected image script, by setNightMode and by the bridge.
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-injected on every finish, so the image list and click handlers match the page
                // that just loaded.
                injectImageScript(view);
                if (loadWebListener != null) {
                    loadWebListener.onLoadFinished();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (loadWebListener != null) {
                    loadWebListener.onLoadStarted();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
        // The name must stay "imageListener" because the injected script calls
        // window.imageListener.
        addJavascriptInterface(new ImageJsBridge(BBT_Video_ApplicationWrapper.getApplicationContext()), "imageListener");
    }

    /**
     * onImageClick is posted to the UI thread, and the load callbacks come from the WebViewClient.
     */
    public interface LoadWebListener {
        void onImageClick(List<Uri> images, int position);

        void onLoadFinished();

        void onLoadStarted();
    }
}
