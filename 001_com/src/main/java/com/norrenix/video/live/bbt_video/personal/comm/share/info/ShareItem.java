/*
 * A fixed set of share window actions, each with a key name, a label string resource and an icon
 * resource. The constructor is private, so these four constants are the only instances, and
 * callers compare them with ==.
 */
package com.norrenix.video.live.bbt_video.personal.comm.share.info;

import com.norrenix.video.live.R;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

/**
 * One action of the share window: its name, label and icon. The theme item's label and icon
 * follow the night mode (PopupInListLayoutAdapter).
 */
public class ShareItem {
    public static final ShareItem REFRESH = new ShareItem("refresh", R.string.account_share_refresh, R.drawable.account_share_refresh_icon);
    public static final ShareItem TIP_OFF = new ShareItem("tip_off", R.string.account_share_tip_off, R.drawable.account_share_tip_off_icon);
    public static final ShareItem CHANGE_FONT = new ShareItem("change_font", R.string.account_share_font, R.drawable.account_share_font_icon);
    public static final ShareItem CHANGE_THEME = new ShareItem("change_theme", R.string.shift_night, R.drawable.shareplatform_ic_shift_night);

    private final String name;
    private final int titleRes;
    private final int resId;

    private ShareItem(String name, int titleRes, int resId) {
        this.name = name;
        this.titleRes = titleRes;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        // Resolved on each call through the application context, so the label follows the current
        // resources rather than being fixed when the class loads.
        return BBT_Video_ApplicationWrapper.getApplicationContext().getString(titleRes);
    }

    public int getResId() {
        return resId;
    }
}
