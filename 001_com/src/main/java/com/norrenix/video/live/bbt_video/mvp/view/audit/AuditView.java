/*
 * Callback side of the older report audit. The presenter calls these methods with results already
 * converted to AuditInfo and AuditDetailInfo.
 */
package com.norrenix.video.live.bbt_video.mvp.view.audit;

import com.norrenix.video.live.bbt_video.personal.audit.info.AuditDetailInfo;
import com.norrenix.video.live.bbt_video.personal.audit.info.AuditInfo;

import java.util.List;

/**
 * A screen of the older report audit (AuditPresenter). Results arrive on the UI thread; a code of
 * 0 is success, otherwise msg says why not.
 */
public interface AuditView {
    /**
     * currentPage receives the manager's nextPage value.
     */
    void onAuditListLoaded(int code, List<AuditInfo> list, String msg, int currentPage, int totalPage);

    void onAuditDetailLoaded(int code, List<AuditDetailInfo> list, String msg);

    void onSubmitResult(int code, String msg);
}
