/*
 * Plain request model: callers fill it with setters before each list or detail request, and the
 * values go out as set. Nothing is checked here; an unset page is 0, and an unset status or id is
 * null.
 */
package com.norrenix.video.live.bbt_video.personal.audit.info;

/**
 * Paging request of the audit lists and the article audit detail: the status filter ("0" waiting,
 * "1" done), the article id, and the page (from 0) with its size.
 */
public class AuditPageList {
    private String checkStatus;
    private String id;
    private int page;
    private int pageSize;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
