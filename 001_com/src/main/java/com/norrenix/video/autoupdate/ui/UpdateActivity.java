/*
 * Shows an update dialog for one DownloadInfo and moves it between three states: offer (title,
 * notes and buttons), downloading (progress bar and percentage) and install-ready. onCreate finds
 * the views, then initData fills in the offer state. The DownloadCallback built here switches the
 * state as start, progress, completion or error events arrive. startDownload and downloadInfo are
 * inherited from RootActivity, and initData reads downloadInfo, so it must already hold the info
 * when onCreate runs.
 */
package com.norrenix.video.autoupdate.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrenix.video.apputils.widget.RoundButton;
import com.norrenix.video.autoupdate.R;
import com.norrenix.video.autoupdate.model.DownloadInfo;
import com.norrenix.video.autoupdate.utils.Md5Utils;
import com.norrenix.video.autoupdate.utils.RootActivity;

import app.common.AppContextHolder;
import common.ApkFileHelper;
import app.common.AppUpdateLog;
import app.skin2.SkinColors;
import util.ToastUtils2;

import callback.DownloadCallback;

import java.io.File;

public class UpdateActivity extends RootActivity {

    private ProgressBar progressBar;
    private TextView titleText, infoText, backgroundText;
    private RoundButton downloadButton, skipButton;
    private LinearLayout downloadLayout;

    private void initViews() {
        FrameLayout mainLayout = findViewById(R.id.fl_update);
        //信息
        infoText = findViewById(R.id.tv_update_info);
        //升级文字
        titleText = findViewById(R.id.tv_title);
        //下载
        downloadButton = findViewById(R.id.btn_download);
        //进度条
        progressBar = findViewById(R.id.npb);
        //跳过次要更新按钮
        skipButton = findViewById(R.id.btn_skip);
        //下载按钮布局
        downloadLayout = findViewById(R.id.ll_download);
        // Clickable text that closes the dialog. It is shown only while a non-forced update is
        // downloading.
        backgroundText = findViewById(R.id.tv_background);
        //上方图片
        ImageView topImg = findViewById(R.id.iv_top);
        //忽略本次更新
        TextView ignore = findViewById(R.id.tv_ignore);
    }

    //启动下载页面
    public static void start(Context context, DownloadInfo info) {
        launch(context, info, UpdateActivity.class);
    }

    /**
     * Restores the offer state after a failed download. It hides the bar, shows the buttons again
     * and undoes the blue, centred info text set by showDownloading.
     */
    private void showRetry() {
        progressBar.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);
        backgroundText.setVisibility(View.GONE);
        titleText.setText(String.format("发现新版本\n%s", downloadInfo.getVersionName()));
        infoText.setTextColor(SkinColors.getColor(R.color.colorDarkGray));
        infoText.setText(downloadInfo.getUpdateInfo());
        infoText.setGravity(Gravity.LEFT);
    }

    private void initData() {
        infoText.setText(downloadInfo.getUpdateInfo());
        titleText.setText(String.format("发现新版本\n%s", downloadInfo.getVersionName()));

        // A forced update hides the skip button and the background text and stops outside taps
        // from closing the dialog.
        if (downloadInfo.isForceUpdate()) {
            skipButton.setVisibility(View.GONE);
            backgroundText.setVisibility(View.GONE);
            //阻止用户点击外部区域
            setFinishOnTouchOutside(false);
        }
        skipButton.setOnClickListener(finishListener);
        backgroundText.setOnClickListener(finishListener);
        //判断安装包是否已下载且校验一致
        File file = new File(ApkFileHelper.getApkPath(downloadInfo.getVersionName()));
        if (file.exists()) {
            try {
                if (Md5Utils.calculate(file).equals(downloadInfo.getMd5().toUpperCase())) {
                    downloadButton.setText("一键安装");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        downloadButton.setOnClickListener(view -> startDownload());
    }

    /**
     * Shared by the skip button and the background text; it only closes the activity.
     */
    View.OnClickListener finishListener = view -> finish();

    private void showInstallReady() {
        titleText.setText(String.format("发现新版本\n%s", downloadInfo.getVersionName()));
        infoText.setText(downloadInfo.getUpdateInfo());
        backgroundText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        downloadButton.setText("一键安装");
        downloadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the bar and hides the buttons. The background text appears only for a non-forced
     * update, so a forced update can't be dismissed while it downloads.
     */
    private void showDownloading() {
        progressBar.setVisibility(View.VISIBLE);
        downloadLayout.setVisibility(View.GONE);
        if (!downloadInfo.isForceUpdate())
            backgroundText.setVisibility(View.VISIBLE);
        infoText.setTextColor(SkinColors.getColor(R.color.colorBlue));
        infoText.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public DownloadCallback createDownloadCallback() {
        // Each event switches the dialog to its matching state, so the order in which the
        // downloader fires them drives the UI.
        return new DownloadCallback() {

            @Override
            public void onStart() {
                //开始下载，显示进度条等
                showDownloading();
                infoText.setText("已完成0%");
            }

            @Override
            public void onProgress(int progress) {
                //进度
                showDownloading();
                progressBar.setProgress(progress);
                // Progress runs from 0 to 100; for progress 42 the info text reads 已完成42%. The
                // percent sign is appended outside String.format, so it needs no %% escape.
                progressBar.setMax(100);
                titleText.setText(String.format("正在更新...\n%s", downloadInfo.getVersionName()));
                infoText.setText(String.format("已完成%d", progress) + "%");
            }

            @Override
            public void onComplete(String file) {
                //下载完成，显示安装按钮
                progressBar.setProgress(100);
                showInstallReady();
            }

            @Override
            public void onError(final String err) {
                //下载出错，提示用户对应操作，是否重新下载等
                showRetry();
                // The err text is not shown; a fixed failure message is shown as a toast instead.
                ToastUtils2.show(getApplicationContext(), AppContextHolder.getString(R.string.apk_file_download_fail));
            }

            @Override
            public void onRetry() {
                //下载失败后点击重试时回调
                AppUpdateLog.log("下载失败后点击重试");
            }

            @Override
            public void pause() {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // This drops only the activity's own reference; the views keep the listener they were
        // given.
        finishListener = null;
        super.onDestroy();
    }
}
