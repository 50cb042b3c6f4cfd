/*
 * Stores one search-history entry, its text and a long timestamp, as a Realm object. The public
 * accessors route through realmGet$/realmSet$ methods so that a Realm-managed proxy subclass can
 * override them to read and write the database, while an unmanaged instance just uses the plain
 * fields.
 */
package com.norrenix.video.live.bbt_video.personal.article.info;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_norrenix_video_live_bbt_video_personal_article_info_SearchHistoryBeanRealmProxyInterface;

public class SearchHistoryBean extends RealmObject implements com_norrenix_video_live_bbt_video_personal_article_info_SearchHistoryBeanRealmProxyInterface {
    private String content;
    private long timestamp;

    /**
     * Realm requires a public no-argument constructor on its model classes, so this one must stay.
     */
    public SearchHistoryBean() {
        // Realm proxy subclasses need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getContent() {
        return realmGet$content();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setContent(String str) {
        realmSet$content(str);
    }

    public void setTimestamp(long j) {
        realmSet$timestamp(j);
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public long realmGet$timestamp() {
        return this.timestamp;
    }

    @Override
    public void realmSet$content(String str) {
        this.content = str;
    }

    @Override
    public void realmSet$timestamp(long j) {
        this.timestamp = j;
    }
}
