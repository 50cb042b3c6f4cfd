/*
 * Plain holder for one report submission, filled field by field in ReportActivity.submit and
 * handed to the presenter's submitReport. Every value is a string, including the type code and the
 * combined image URLs, and any field left unset stays null.
 */
package com.norrenix.video.live.bbt_video.personal.report.info;

public class ReportParams {
    private String reportTitle;
    private String reportContent;
    private String type;
    private String uid;
    private String reportId;
    /**
     * Uploaded image URLs in one string, separated by ';' with no trailing separator, for example
     * "a;b".
     */
    private String urls;
    /**
     * Text from the link input, which the screen only shows for the plagiarism reason; otherwise
     * it is whatever that hidden field holds, trimmed.
     */
    private String reportLink;

    public String getReportTitle() {
        return this.reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getReportContent() {
        return this.reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getReportId() {
        return this.reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getUrls() {
        return this.urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public String getReportLink() {
        return this.reportLink;
    }

    public void setReportLink(String reportLink) {
        this.reportLink = reportLink;
    }
}
