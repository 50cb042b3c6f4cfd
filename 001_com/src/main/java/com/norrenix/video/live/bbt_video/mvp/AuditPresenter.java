/*
 * Adapts the report side of AuditManager to AuditView. Calls go out once attachView has made this
 * object the manager's listener, and results come back through the AuditListener methods and are
 * forwarded while a view is attached. Each object that crosses between the two model families is
 * serialised to JSON and parsed as the other type, so only fields whose names match survive the
 * copy.
 */
package com.norrenix.video.live.bbt_video.mvp;

import com.norrenix.video.live.bbt_video.mvp.view.audit.AuditView;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditPageList;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.report.info.AuditReportInfo;

import java.util.List;

import app.timeutil.GsonUtils;
import audit.AuditListener;
import audit.AuditManager;

/**
 * Presenter of the older report audit screens. It passes their calls to AuditManager; the older
 * info classes have the report info classes' fields, so values are copied across through Gson.
 */
public class AuditPresenter implements AuditListener {
    private AuditView view;
    private AuditManager manager = new AuditManager();

    /**
     * Must come before any load or submit, or the manager's results have no listener.
     */
    public void attachView(AuditView view) {
        this.view = view;
        manager.setListener(this);
    }

    /**
     * After this, late results find view null and are dropped.
     */
    public void destroy() {
        view = null;
        manager.release();
    }

    public void loadList(AuditPageList pageList) {
        manager.loadReportList(pageList);
    }

    public void loadDetail(AuditInfo info) {
        manager.loadReportDetail(GsonUtils.fromJson(GsonUtils.toJson(info), AuditReportInfo.class));
    }

    public void submit(AuditDetailInfo info) {
        manager.updateReportCheck(GsonUtils.fromJson(GsonUtils.toJson(info), AuditReportDetailInfo.class));
    }

    @Override
    public void onReportListLoaded(int code, List<AuditReportInfo> data, String msg, int nextPage, int totalPage) {
        if (view != null) {
            // The manager's nextPage is passed as the view's currentPage.
            view.onAuditListLoaded(code, GsonUtils.fromJsonList(GsonUtils.toJson(data), AuditInfo[].class), msg, nextPage, totalPage);
        }
    }

    @Override
    public void onReportDetailLoaded(int code, List<AuditReportDetailInfo> data, String msg) {
        if (view != null) {
            view.onAuditDetailLoaded(code, GsonUtils.fromJsonList(GsonUtils.toJson(data), AuditDetailInfo[].class), msg);
        }
    }

    @Override
    public void onCheckResult(int code, String msg) {
        if (view != null) {
            view.onSubmitResult(code, msg);
        }
    }

    /**
     * This presenter does not forward article audit results.
     */
    @Override
    public void onArticleDetailLoaded(int code, List<AuditArticleDetailInfo> data, String content, String msg) {
    }

    @Override
    public void onArticleListLoaded(int code, List<AuditArticleInfo> data, String content, int nextPage, int totalPage) {
    }
}
