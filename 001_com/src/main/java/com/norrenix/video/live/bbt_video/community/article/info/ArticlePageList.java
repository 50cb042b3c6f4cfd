/*
 * Request body for a channel's article list. It extends RequestHeaders, so the paging and filter
 * values travel together with whatever fields that class holds. The caller fills the fields with
 * the setters before sending.
 */
package com.norrenix.video.live.bbt_video.community.article.info;

import app.base.RequestHeaders;

/**
 * Paging of a channel's article list: page from 0, the page size, and the uid (关注 channel) or
 * the department code (other channels) that select the articles.
 */
public class ArticlePageList extends RequestHeaders {
    private int page;
    private int pageSize;
    private String uid;
    private String deptCode;

    public String getDeptCode() {
        return deptCode;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getUid() {
        return uid;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
