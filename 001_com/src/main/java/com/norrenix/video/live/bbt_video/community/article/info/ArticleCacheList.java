/*
 * Plain Realm model: the setters fill the record before it is written, and the getters read it
 * back. itemName ties the record to a channel.
 */
package com.norrenix.video.live.bbt_video.community.article.info;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Articles of one channel kept in Realm, shown first on the next start. page and pageSize are the
 * paging reached when the list was cached, so load-more can continue after it.
 */
public class ArticleCacheList extends RealmObject {
    /**
     * Name of the channel this list belongs to. It is set here but has no getter in this class.
     */
    private String itemName;
    private int page;
    private int pageSize;
    /**
     * Starts empty, so getArticleInfos never returns null on a new object. setArticleInfos
     * replaces this list with a fresh one instead of editing it.
     */
    private RealmList<ArticleInfo> articleInfos = new RealmList<>();

    public ArticleCacheList() {
    }

    public List<ArticleInfo> getArticleInfos() {
        return articleInfos;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Copies the given articles, so later changes to the caller's list don't reach the cache.
     */
    public void setArticleInfos(List<ArticleInfo> articleInfos) {
        this.articleInfos = new RealmList<>();
        this.articleInfos.addAll(articleInfos);
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
