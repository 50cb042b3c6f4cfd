/*
 * Lists audit items whose check status is AuditStatus.ALREADY_AUDIT. The paging and loading come
 * from BaseAuditFragment, and tapping a row opens it in AuditDetailActivity.
 */
package com.norrenix.video.live.bbt_video.personal.audit.ui;

import android.os.Bundle;
import android.view.View;

import com.norrenix.video.live.bbt_video.personal.audit.info.AuditStatus;

public class AlreadyAuditFragment extends BaseAuditFragment {

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected String getCheckStatus() {
        return AuditStatus.ALREADY_AUDIT;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // auditList is the list the base adapter displays, so position picks the tapped row. The
        // item is sent under "auditInfo", the key AuditDetailActivity reads.
        startActivityWithParcelable(AuditDetailActivity.class,"auditInfo",auditList.get(position));
    }
}
