/*
 * Walks from the main screen through settings into About Us, checks the version text, and opens
 * each of the four rows in turn. Each row should start WebViewActivity with a load_type equal to
 * the row's position and a page showing the expected title.
 */
package com.norrenix.video.live.bbt_video.personal.about;

import static com.norrenix.video.live.AppTestSupport.PASSWORD;
import static com.norrenix.video.live.AppTestSupport.PHONE;
import static com.norrenix.video.live.AppTestSupport.click;
import static com.norrenix.video.live.AppTestSupport.launchToMain;
import static com.norrenix.video.live.AppTestSupport.login;
import static com.norrenix.video.live.AppTestSupport.started;
import static com.norrenix.video.live.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.norrenix.video.live.R;
import com.norrenix.video.live.bbt_video.MainActivity;
import com.norrenix.video.live.bbt_video.personal.setting.SettingActivity;
import com.norrenix.video.live.bbt_video.webview.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void aboutUsShowsTheVersionAndItsFourRowsOpenTheirPages() {
        MainActivity main = login(launchToMain(), PHONE, PASSWORD);
        click(main.findViewById(R.id.s_settings));
        SettingActivity settings = started(SettingActivity.class);
        click(settings.findViewById(R.id.ll_about));
        AboutUsActivity about = started(AboutUsActivity.class);
        View root = about.getWindow().getDecorView();

        assertNotNull(withText(root, "版本号：V1.0"));
        // rows and pages are parallel arrays. The first row, 公司简介, opens a page titled 功能介绍, and
        // the other three pages keep their row's title.
        String[] rows = {"公司简介", "用户协议", "隐私政策", "开源许可"};
        String[] pages = {"功能介绍", "用户协议", "隐私政策", "开源许可"};
        for (int i = 0; i < rows.length; i++) {
            click(withText(root, rows[i]));
            WebViewActivity page = started(WebViewActivity.class);
            // load_type is the row index, 0 to 3. The default of -1 makes a missing extra fail the
            // comparison.
            assertEquals(i, page.getIntent().getIntExtra("load_type", -1));
            assertNotNull(withText(page.getWindow().getDecorView(), pages[i]));
        }
    }
}
