/*
 * Message-list screen that requests the system-inform category; paging, errors and clicks are
 * handled by BaseMessageFragment.
 */
package com.norrenix.video.live.bbt_video.personal.message.ui;

import android.os.Bundle;
import android.view.View;

import com.norrenix.video.live.bbt_video.personal.message.info.Message;

public class SystemInformFragment extends BaseMessageFragment {
    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }


    @Override
    protected String getMessageTypeCode() {
        return Message.TYPE_SYSTEM_INFORM;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }
}
