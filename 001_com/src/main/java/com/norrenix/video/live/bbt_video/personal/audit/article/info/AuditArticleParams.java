/*
 * Holds the audit parameters described in the class comment plus an id, as plain get/set pairs
 * with no validation or conversion. Values are kept exactly as set, so a checkStatus outside 0, 1
 * and 2 is stored as given.
 */
package com.norrenix.video.live.bbt_video.personal.audit.article.info;

/**
 * checkStatus	审核状态。0待审核 1不通过 2已通过
 * checkUid	String	审核人Id
 * failReason	String	未通过原因
 * failExplain	String	未通过原因说明
 */

public class AuditArticleParams {
    private String checkStatus;
    private String checkUid;
    private String failReason;
    private String failExplain;
    /**
     * The only field that the class comment does not describe.
     */
    private String id;

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCheckUid() {
        return checkUid;
    }

    public String getFailExplain() {
        return failExplain;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getId() {
        return id;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCheckUid(String checkUid) {
        this.checkUid = checkUid;
    }

    public void setFailExplain(String failExplain) {
        this.failExplain = failExplain;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setId(String id) {
        this.id = id;
    }
}
