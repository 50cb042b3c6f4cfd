/*
 * Lists reports or articles still waiting for audit, chosen by the audit type in its arguments.
 * BaseAuditFragment handles loading and paging; this subclass queries with the WAITING_AUDIT check
 * status and opens the matching detail screen for a tapped row.
 */
package com.norrenix.video.live.bbt_video.personal.audit;

import android.os.Bundle;
import android.view.View;

import com.norrenix.video.live.bbt_video.personal.audit.article.ui.AuditArticleDetailActivity;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditConstant;
import com.norrenix.video.live.bbt_video.personal.audit.report.ui.AuditReportDetailActivity;

/**
 * description：待审核的列表
 */
public class WaitingAuditReportFragment extends BaseAuditFragment {

    /**
     * The param must be a non-null Integer; another type fails the cast and null fails when
     * unboxed for putInt.
     */
    public static WaitingAuditReportFragment ofAuditType(Object param) {
        Bundle args = new Bundle();
        args.putInt(AuditConstant.AUDIT_TYPE, (Integer) param);
        WaitingAuditReportFragment fragment = new WaitingAuditReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected String getCheckStatus() {
        return AuditConstant.WAITING_AUDIT;
    }


    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // The position indexes reportList or articleList depending on auditType, and the item is
        // passed on as a Parcelable extra under a key per type; other types open nothing.
        if (auditType == AuditConstant.AUDIT_REPORT) {
            startActivityWithParcelable(AuditReportDetailActivity.class, "auditInfo", reportList.get(position));
        } else if (auditType == AuditConstant.AUDIT_ARTICLE)
            startActivityWithParcelable(AuditArticleDetailActivity.class, "auditArticleInfo", articleList.get(position));
    }
}
