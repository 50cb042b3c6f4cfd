/*
 * Shows the app version and opens WebViewActivity from four tappable items.
 */
package com.norrenix.video.live.bbt_video.personal.about;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.norrenix.video.live.bbt_video.webview.ui.WebViewActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityAboutUsBinding;
import com.norrenix.video.live.widget.swipback.SwipeBackActivity;

import app.timeutil.AppUtils;

/**
 * 关于我们
 */

public class AboutUsActivity extends SwipeBackActivity {

    private ActivityAboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, 2131492893);
        binding.setActivity(this);

        // The version name fills the placeholder in the format string resource.
        binding.versionText.setText(getString(2131820939, AppUtils.getVersionName(BBT_Video_ApplicationWrapper.getApplicationContext())));
        setTitleRes(2131821140);
    }

    public void onClick(View view) {
        // Each handled view id opens WebViewActivity with a distinct load_type from 0 to 3; any
        // other id does nothing.
        switch (view.getId()) {
            case 2131297395:
                startActivityWithInt(WebViewActivity.class, "load_type", 0);
                break;
            case 2131297408:
                startActivityWithInt(WebViewActivity.class, "load_type", 1);
                break;
            case 2131297406:
                startActivityWithInt(WebViewActivity.class, "load_type", 2);
                break;
            case 2131297400:
                startActivityWithInt(WebViewActivity.class, "load_type", 3);
                break;
            default:
                break;
        }
    }
}
