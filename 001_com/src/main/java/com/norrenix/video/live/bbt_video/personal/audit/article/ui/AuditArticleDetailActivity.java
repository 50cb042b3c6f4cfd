/*
 * Shows one article awaiting audit and lets the reviewer pass or reject it. onCreate reads the
 * AuditArticleInfo from the saved state or the launching intent, hides the interactive parts of
 * the page, shows a loading state and asks the PersonalPresenter for the detail. The presenter
 * answers through the AuditListener callbacks, and only onArticleDetailLoaded and onCheckResult
 * act on them here. Passing goes through a confirm dialog that submits check status "2" and waits
 * behind a progress dialog for onCheckResult. Rejecting hands the article id to
 * AuditNoPassReasonActivity instead. articleInfo must be set before loadAuditList or the confirm
 * listener runs, since both read its id.
 */
package com.norrenix.video.live.bbt_video.personal.audit.article.ui;

import dialog.ConfirmDialog;

import app.base.PersonalPresenter;
import app.skin2.SkinColors;
import app.toast.CustomToast;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import audit.AuditListener;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleParams;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditConstant;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditPageList;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;
import com.norrenix.video.live.bbt_video.personal.comm.share.ui.ShareWindowActivity;
import com.norrenix.video.live.bbt_video.personal.profile.ui.UserInformationActivity;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.norrenix.video.live.databinding.ActivityAuditArticleDetailBinding;
import org.greenrobot.eventbus.EventBus;
import com.norrenix.video.live.widget.web.BBT_WebView;

import progress.ProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import event.EventMessage;

public class AuditArticleDetailActivity extends ShareWindowActivity
        implements AuditListener {


    private ActivityAuditArticleDetailBinding binding;

    /**
     * Created in onCreate, registered with this activity as its audit listener, and released in
     * onDestroy.
     */
    private PersonalPresenter presenter;
    /**
     * Article under audit; restored in onCreate and written back in onSaveInstanceState under the
     * same key, so it survives recreation.
     */
    private AuditArticleInfo articleInfo;

    /**
     * One request object reused for every load; page starts at 0 with 10 per page, and nothing in
     * this class changes either value afterwards.
     */
    private AuditPageList pageList;
    private int page;
    private int pageSize;

    /**
     * Copies the article id and paging into the shared request and asks the presenter for the
     * detail; the answer arrives in onArticleDetailLoaded, and onRefresh calls this again to
     * reload.
     */
    protected void loadAuditList() {
        pageList.setId(articleInfo.getId());
        pageList.setPage(page);
        pageList.setPageSize(pageSize);
        presenter.loadArticleDetail(pageList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audit_article_detail);
        setWhiteStatusBar();
        binding.setActivity(this);
        binding.contentLayout.setActivity(this);
        // Interactive parts of the article page are hidden while auditing
        binding.contentLayout.actionLayout.setVisibility(View.GONE);
        binding.contentLayout.commentLayout.setVisibility(View.GONE);
        presenter = new PersonalPresenter();
        presenter.addAuditManagerListener(this);

        // The bottom bar is hidden as well, so the page shows only the article content and the
        // bound audit info.
        binding.contentLayout.bottomLayout.setVisibility(View.GONE);
        // A saved state wins over the intent, so a recreated activity keeps the same article.
        if (savedInstanceState != null) {
            articleInfo = savedInstanceState.getParcelable("auditArticleInfo");
        } else {
            articleInfo = getIntent().getParcelableExtra("auditArticleInfo");
        }

        binding.setAuditInfo(articleInfo);
        // The loading view stays until onArticleDetailLoaded switches to content, empty or error.
        stateView.showLoading().getLoadingView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        // pageList has to exist before loadAuditList, which writes into it.
        pageList = new AuditPageList();
        page = 0;
        pageSize = 10;
        loadAuditList();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("auditArticleInfo", articleInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        dialogListener = null;
    }

    /**
     * Article lists are not shown on this screen, so this callback does nothing.
     */
    @Override
    public void onArticleListLoaded(int code, List<AuditArticleInfo> mList, String error, int page, int total) {

    }

    @Override
    public void onArticleDetailLoaded(int code, List<AuditArticleDetailInfo> mList, String content, String error) {
        // Code 0 means success; any other code shows the error text passed back by the presenter.
        if (code == 0) {
            // Only the first detail entry is bound; an empty list shows the empty state instead.
            if (mList.size() > 0) {
                binding.contentLayout.setDetailInfo(mList.get(0));
                stateView.showContent();
                try {
                    // The body arrives URL-encoded and is decoded as UTF-8 before loading, so
                    // %3Cp%3E becomes <p>; if the charset is rejected, the raw string is loaded as
                    // it is.
                    binding.contentLayout.webView.loadContent(URLDecoder.decode(content, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    binding.contentLayout.webView.loadContent(content);
                }
                // The listener is attached after loadContent is called; an image tap opens the
                // previewer at the tapped position, but only when a previewer exists.
                binding.contentLayout.webView.setLoadWebListener(new BBT_WebView.LoadWebListener() {
                    @Override
                    public void onLoadStarted() {
                        Log.e("onLoadStart","onLoadStart");
                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onImageClick(List<Uri> array, int position) {
                        if (imagePreviewer != null) {
                            imagePreviewer.preview(array, position);
                        }
                    }
                });
            } else {
                stateView.showEmpty(R.mipmap.tk_ic_empty_content, getString(R.string.empty_content))
                        .getEmptyView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
            }
        } else {
            stateView.showError(error).getErrorView().setBackgroundColor(SkinColors.getColor(R.color.colorCommonBackground));
        }
    }

    /**
     * Report callbacks do not apply to article audits and are left empty.
     */
    @Override
    public void onReportListLoaded(int code, List<AuditReportInfo> mList, String error, int page, int total) {
    }

    @Override
    public void onReportDetailLoaded(int code, List<AuditReportDetailInfo> mList, String error) {
    }

    /**
     * Reloads with the same id and paging.
     */
    @Override
    public void onRefresh() {
        loadAuditList();
    }

    /**
     * Runs after submitAuditArticle and always closes the progress dialog first. On code 0 it
     * toasts the returned message, posts EventMessage 7 on the default EventBus and finishes.
     * Otherwise it toasts the message as a warning and stays open.
     */
    @Override
    public void onCheckResult(int code, String error) {
        ProgressDialog.cancelProgress();
        if (code == 0) {
            CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                    R.mipmap.ic_big_white_success,
                    error
            );
            EventBus.getDefault()
                    .post(new EventMessage(7));
            finish();
        } else {
            CustomToast.showText(BBT_Video_ApplicationWrapper.getApplicationContext(),
                    R.mipmap.ic_big_white_warn,
                    error
            );
        }
    }

    /**
     * Built on the first pass tap and reused afterwards.
     */
    private ConfirmDialog dialog;

    /**
     * Only asks for confirmation; nothing is submitted until onConfirm.
     */
    public void pass(View v) {
        if (dialog == null) {
            dialog = new ConfirmDialog(this);
            dialog.attachActivity(this);
            dialog.setTitleText("");
            dialog.setContentText(getString(R.string.confirm_post_pass));
            dialog.setConfirmText(getString(R.string.dialog_isSure));
            dialog.setConfirmDialogListener(dialogListener);
        }
        dialog.show();
    }

    /**
     * onConfirm submits this article with check status "2" and shows a progress dialog that
     * onCheckResult later cancels; cancel just closes the dialog.
     */
    ConfirmDialog.ConfirmDialogListener dialogListener = new ConfirmDialog.ConfirmDialogListener() {
        @Override
        public void onConfirm() {
            dialog.dismiss();
            AuditArticleParams params = new AuditArticleParams();
            params.setId(articleInfo.getId());
            params.setCheckStatus("2");
            presenter.submitAuditArticle(params);
            ProgressDialog.showProgressRes(true, AuditArticleDetailActivity.this, R.string.save_loading);
        }

        @Override
        public void cancel() {
            dialog.dismiss();
        }
    };

    /**
     * Rejection opens AuditNoPassReasonActivity with the article id under AUDIT_ARTICLE_ID, and
     * the verdict is submitted from there.
     */
    public void noPass(View v) {
        startActivityWithString(AuditNoPassReasonActivity.class,
                AuditConstant.AUDIT_ARTICLE_ID, articleInfo.getId());
    }

    /**
     * Opens the author's profile, passing the article's uid as the "uid" extra.
     */
    public void toUserInfo(View v) {
        startActivityWithString(UserInformationActivity.class,
                "uid",
                articleInfo.getUid());
    }

}
