/*
 * Opens the test page from the main screen and checks the page loaded into its web view. It then
 * checks that sending the typed input calls showInfoFromJava through a javascript: URL with the
 * text quoted.
 */
package com.norrenix.video.live.bbt_video.community.article.ui;

import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.type;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void sendHandsTheQuotedInputToThePage() {
        MainActivity main = launchToMain();
        click(withText(main.binding.viewPager, "测试"));
        // started returns the TestActivity that the tap on 测试 launched.
        TestActivity test = started(TestActivity.class);
        WebView web = test.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("function showInfoFromJava(msg)"));

        // Input with quotes and a trailing backslash: each quote becomes \" and the backslash
        // becomes \\, and the whole text is wrapped in quotes inside the call.
        type(test.findViewById(R.id.input_toweb), "他说\"你好\"\\");
        click(test.findViewById(R.id.send));
        assertEquals("javascript:showInfoFromJava(\"他说\\\"你好\\\"\\\\\")", shadowOf(web).getLastLoadedUrl());
    }
}
