/*
 * Stand-in for the interface Realm's annotation processor generates for the model com.norrenix.video.live.bbt_video.personal.article.info.SearchHistoryBean:
 * the accessors its stored fields are read and written through.
 */
package io.realm;

public interface com_norrenix_video_live_bbt_video_personal_article_info_SearchHistoryBeanRealmProxyInterface {
    String realmGet$content();

    long realmGet$timestamp();

    void realmSet$content(String str);

    void realmSet$timestamp(long j);
}
