/*
 * Message-list screen that requests the all-messages category; all loading, paging and click
 * handling come from BaseMessageFragment.
 */
package com.norrenix.video.live.bbt_video.personal.message.ui;

import android.os.Bundle;
import android.view.View;

import com.norrenix.video.live.bbt_video.personal.message.info.Message;

public class AllMessageFragment extends BaseMessageFragment {
    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * This code is placed into every page request that requestMessages() sends from this screen.
     */
    @Override
    protected String getMessageTypeCode() {
        return Message.TYPE_ALL_MESSAGE;
    }


}
