/*
 * Stand-in for the interface Realm's annotation processor generates for the model com.norrenix.video.live.bbt_video.personal.audit.article.info.AuditArticleDetailInfo:
 * the accessors its stored fields are read and written through.
 */
package io.realm;

public interface com_norrenix_video_live_bbt_video_personal_audit_article_info_AuditArticleDetailInfoRealmProxyInterface {
    String realmGet$avatar();

    int realmGet$browserPos();

    String realmGet$checkNickName();

    String realmGet$checkStatus();

    String realmGet$checkTime();

    String realmGet$checkUid();

    String realmGet$collectNumber();

    String realmGet$commentNumber();

    String realmGet$content();

    String realmGet$deptCode();

    String realmGet$deptName();

    String realmGet$desc();

    String realmGet$failExplain();

    String realmGet$failReason();

    String realmGet$flag();

    String realmGet$flagCollect();

    String realmGet$hospital();

    String realmGet$id();

    String realmGet$loveNumber();

    String realmGet$nickName();

    String realmGet$publishTime();

    String realmGet$tid();

    String realmGet$title();

    String realmGet$uid();

    String realmGet$urls();

    String realmGet$viewNumber();

    void realmSet$avatar(String avatar);

    void realmSet$browserPos(int browserPos);

    void realmSet$checkNickName(String checkNickName);

    void realmSet$checkStatus(String checkStatus);

    void realmSet$checkTime(String checkTime);

    void realmSet$checkUid(String checkUid);

    void realmSet$collectNumber(String collectNumber);

    void realmSet$commentNumber(String commentNumber);

    void realmSet$content(String content);

    void realmSet$deptCode(String deptCode);

    void realmSet$deptName(String deptName);

    void realmSet$desc(String desc);

    void realmSet$failExplain(String failExplain);

    void realmSet$failReason(String failReason);

    void realmSet$flag(String flag);

    void realmSet$flagCollect(String flagCollect);

    void realmSet$hospital(String hospital);

    void realmSet$id(String id);

    void realmSet$loveNumber(String loveNumber);

    void realmSet$nickName(String nickName);

    void realmSet$publishTime(String publishTime);

    void realmSet$tid(String tid);

    void realmSet$title(String title);

    void realmSet$uid(String uid);

    void realmSet$urls(String urls);

    void realmSet$viewNumber(String viewNumber);
}
