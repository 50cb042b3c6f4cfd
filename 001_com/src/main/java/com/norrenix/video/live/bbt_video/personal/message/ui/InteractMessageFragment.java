/*
 * Message-list screen that requests the interact category; everything else is inherited from
 * BaseMessageFragment.
 */
package com.norrenix.video.live.bbt_video.personal.message.ui;

import android.os.Bundle;
import android.view.View;

import com.norrenix.video.live.bbt_video.personal.message.info.Message;

public class InteractMessageFragment extends BaseMessageFragment {
    @Override
    protected String getMessageTypeCode() {
        return Message.TYPE_INTERACT_MESSAGE;
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }
}
