/*
 * Gives a collectable detail screen a CollectPresenter and an ImagePreviewer, both made in
 * onCreate, and turns the presenter's results into hooks. A zero error code calls
 * onCollectSuccess, and any other code toasts the server's message. List loads and errors are
 * ignored here, the state view's retry goes to onRetry, and onDestroy releases the presenter.
 */
package com.norrenix.video.live.bbt_video.personal.collect.ui;

import android.os.Bundle;

import com.norrenix.video.live.bbt_video.base.imagewatcher.ImageWatcherActivity;
import com.norrenix.video.live.bbt_video.community.article.info.ArticleInfo;
import com.norrenix.video.live.bbt_video.personal.comm.ImagePreviewer;
import com.norrenix.video.live.bbt_video.player.info.VInfo;
import com.norrenix.video.live.bbt_video.shop.info.GInfo;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import java.util.List;

import app.collect.CollectPresenter;
import app.collect.CollectView;
import util.ToastUtils2;

/**
 * Base of a detail screen whose item can be collected, with pictures that open full screen.
 */
public class BaseCollectActivity extends ImageWatcherActivity implements CollectView {
    protected CollectPresenter collectPresenter;
    protected ImagePreviewer previewer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewer = new ImagePreviewer(imageWatcherHelper);
        collectPresenter = new CollectPresenter();
        // Subclasses can use collectPresenter and previewer only once super.onCreate has returned.
        collectPresenter.setView(this);
    }

    /**
     * A collect or uncollect through collectPresenter went through.
     */
    public void onCollectSuccess() {
    }

    /**
     * The state view's retry.
     */
    public void onRetry() {
    }

    @Override
    public void onErrorClick() {
        onRetry();
    }

    @Override
    public void onResult(int errorCode, String message, Object o) {
        // Zero is the only success code. For example, code 1 with message "x" shows a toast of
        // "x", and no hook runs.
        if (errorCode == 0) {
            onCollectSuccess();
        } else {
            ToastUtils2.show(BBT_Video_ApplicationWrapper.getApplicationContext(), message);
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
    }

    @Override
    public void onListLoaded(int errorCode, String type, List<ArticleInfo> articles, List<VInfo> videos,
                             List<GInfo> goods, int page, int totalPages) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter that setView tied to this screen.
        collectPresenter.release();
    }
}
