/*
 * Holds one article's audit detail as a Realm-persistable object: almost every value, counts
 * included, is kept as a string, plus one int position. Each public getter and setter goes through
 * the matching realmGet$/realmSet$ accessor, which on a plain instance reads or writes the field
 * directly and on a Realm proxy subclass can be overridden to use the stored row. A few getters
 * reshape values for display: nick names, title and content are URL-decoded as UTF-8, and the
 * comment count is normalised and abbreviated. A static data-binding adapter loads the author
 * avatar into an image view.
 */
package com.norrenix.video.live.bbt_video.personal.audit.article.info;

import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_norrenix_video_live_bbt_video_personal_audit_article_info_AuditArticleDetailInfoRealmProxyInterface;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.text.DecimalFormat;

/**
 * The realmGet$/realmSet$ methods declared by the implemented interface are the only route the
 * public getters and setters of this class use to reach the fields.
 */
public class AuditArticleDetailInfo extends RealmObject implements com_norrenix_video_live_bbt_video_personal_audit_article_info_AuditArticleDetailInfoRealmProxyInterface {
    /**
     * The one int field; unlike the string fields it reads as 0 rather than null when it has never
     * been set.
     */
    private int browserPos;
    private String avatar;
    private String checkNickName;
    private String checkStatus;
    private String checkTime;
    private String checkUid;
    /**
     * Counts such as this one are strings. Only the comment count is parsed and reformatted by its
     * getter; collect, love and view counts come back exactly as stored.
     */
    private String collectNumber;
    private String commentNumber;
    private String content;
    private String deptCode;
    private String deptName;
    private String desc;
    private String failExplain;
    private String failReason;
    private String flag;
    private String flagCollect;
    private String hospital;
    private String id;
    private String loveNumber;
    private String nickName;
    private String publishTime;
    private String tid;
    private String title;
    private String uid;
    private String urls;
    private String viewNumber;

    /**
     * Realm's proxy subclasses also run this constructor, and for them the call attaches the Realm
     * object context. A plain instance created with new skips it.
     */
    public AuditArticleDetailInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Data binding calls this static method for any view in a layout that sets the
     * articleUserAvatar attribute, passing the view first and the bound value second. Loading is
     * left to the view's own loadAvatar.
     */
    @BindingAdapter("articleUserAvatar")
    public static void loadAvatar(GlideImageView view, String avatarUrl) {
        view.loadAvatar(avatarUrl);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public int getBrowserPos() {
        return realmGet$browserPos();
    }

    /**
     * Decoding as UTF-8 turns percent escapes back into characters and '+' into a space, so "a+b"
     * becomes "a b". A malformed escape such as a trailing lone '%' raises
     * IllegalArgumentException, and then the undecoded stored value is returned instead.
     */
    public String getCheckNickName() {
        try {
            return URLDecoder.decode(realmGet$checkNickName(), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return realmGet$checkNickName();
        }
    }

    public String getCheckStatus() {
        return realmGet$checkStatus();
    }

    public String getCheckTime() {
        return realmGet$checkTime();
    }

    public String getCheckUid() {
        return realmGet$checkUid();
    }

    public String getCollectNumber() {
        return realmGet$collectNumber();
    }

    public String getCommentNumber() {
        // Null, empty and the literal text "null" all count as no comments and show "0". Any other
        // value is parsed by BigInteger, so a non-numeric string such as "12a" throws
        // NumberFormatException, which this method does not catch.
        if (realmGet$commentNumber() == null || TextUtils.isEmpty(realmGet$commentNumber()) || realmGet$commentNumber().equals("null")) {
            return "0";
        } else {
            BigInteger bigInteger = new BigInteger(realmGet$commentNumber());
            if (bigInteger.longValue() > 1000) {// 超过1000 显示成万
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                // Example: "15000" gives 15000 / 10000 = 1.5, formatted as "1.5万". With the "0.0"
                // pattern the result always has exactly one decimal place.
                return decimalFormat.format(((float) bigInteger.longValue()) / 10000) + "万";
            } else {
                // At or below the threshold the stored string is returned untouched, so "850"
                // shows as "850" and "1000" stays "1000", because the test is strictly greater
                // than.
                return realmGet$commentNumber();
            }
        }
    }

    public String getContent() {
        try {
            // Same decode-with-fallback as the nick name getters, written as two separate catch
            // blocks that both print the error and return the undecoded content.
            return URLDecoder.decode(realmGet$content(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return realmGet$content();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return realmGet$content();
        }
    }

    public String getDeptCode() {
        return realmGet$deptCode();
    }

    public String getDeptName() {
        return realmGet$deptName();
    }

    public String getDesc() {
        return realmGet$desc();
    }

    public String getFailExplain() {
        return realmGet$failExplain();
    }

    public String getFailReason() {
        return realmGet$failReason();
    }

    public String getFlag() {
        return realmGet$flag();
    }

    public String getFlagCollect() {
        return realmGet$flagCollect();
    }

    public String getHospital() {
        return realmGet$hospital();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLoveNumber() {
        return realmGet$loveNumber();
    }

    public String getNickName() {
        try {
            // A decoding failure is printed and the stored text returned, so broken escapes reach
            // the caller as raw text rather than as an exception.
            return URLDecoder.decode(realmGet$nickName(), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return realmGet$nickName();
        }
    }

    public String getPublishTime() {
        return realmGet$publishTime();
    }

    public String getTid() {
        return realmGet$tid();
    }

    public String getTitle() {
        try {
            // Decoded the same way as the nick names, with the raw title as the fallback when an
            // escape is malformed.
            return URLDecoder.decode(realmGet$title(), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return realmGet$title();
        }
    }

    public String getUid() {
        return realmGet$uid();
    }

    public String getUrls() {
        return realmGet$urls();
    }

    public String getViewNumber() {
        return realmGet$viewNumber();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setBrowserPos(int browserPos) {
        realmSet$browserPos(browserPos);
    }

    public void setCheckNickName(String checkNickName) {
        realmSet$checkNickName(checkNickName);
    }

    public void setCheckStatus(String checkStatus) {
        realmSet$checkStatus(checkStatus);
    }

    public void setCheckTime(String checkTime) {
        realmSet$checkTime(checkTime);
    }

    public void setCheckUid(String checkUid) {
        realmSet$checkUid(checkUid);
    }

    public void setCollectNumber(String collectNumber) {
        realmSet$collectNumber(collectNumber);
    }

    public void setCommentNumber(String commentNumber) {
        realmSet$commentNumber(commentNumber);
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setDeptCode(String deptCode) {
        realmSet$deptCode(deptCode);
    }

    public void setDeptName(String deptName) {
        realmSet$deptName(deptName);
    }

    public void setDesc(String desc) {
        realmSet$desc(desc);
    }

    public void setFailExplain(String failExplain) {
        realmSet$failExplain(failExplain);
    }

    public void setFailReason(String failReason) {
        realmSet$failReason(failReason);
    }

    public void setFlag(String flag) {
        realmSet$flag(flag);
    }

    public void setFlagCollect(String flagCollect) {
        realmSet$flagCollect(flagCollect);
    }

    public void setHospital(String hospital) {
        realmSet$hospital(hospital);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLoveNumber(String loveNumber) {
        realmSet$loveNumber(loveNumber);
    }

    public void setNickName(String nickName) {
        realmSet$nickName(nickName);
    }

    public void setPublishTime(String publishTime) {
        realmSet$publishTime(publishTime);
    }

    public void setTid(String tid) {
        realmSet$tid(tid);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public void setUrls(String urls) {
        realmSet$urls(urls);
    }

    public void setViewNumber(String viewNumber) {
        realmSet$viewNumber(viewNumber);
    }

    /**
     * These accessors are the plain-object implementations. They touch only this instance's own
     * fields, and because the public methods above call them, a proxy subclass overriding them
     * changes where every public getter and setter reads and writes.
     */
    @Override
    public String realmGet$avatar() {
        return this.avatar;
    }

    @Override
    public int realmGet$browserPos() {
        return this.browserPos;
    }

    @Override
    public String realmGet$checkNickName() {
        return this.checkNickName;
    }

    @Override
    public String realmGet$checkStatus() {
        return this.checkStatus;
    }

    @Override
    public String realmGet$checkTime() {
        return this.checkTime;
    }

    @Override
    public String realmGet$checkUid() {
        return this.checkUid;
    }

    @Override
    public String realmGet$collectNumber() {
        return this.collectNumber;
    }

    @Override
    public String realmGet$commentNumber() {
        return this.commentNumber;
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public String realmGet$deptCode() {
        return this.deptCode;
    }

    @Override
    public String realmGet$deptName() {
        return this.deptName;
    }

    @Override
    public String realmGet$desc() {
        return this.desc;
    }

    @Override
    public String realmGet$failExplain() {
        return this.failExplain;
    }

    @Override
    public String realmGet$failReason() {
        return this.failReason;
    }

    @Override
    public String realmGet$flag() {
        return this.flag;
    }

    @Override
    public String realmGet$flagCollect() {
        return this.flagCollect;
    }

    @Override
    public String realmGet$hospital() {
        return this.hospital;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$loveNumber() {
        return this.loveNumber;
    }

    @Override
    public String realmGet$nickName() {
        return this.nickName;
    }

    @Override
    public String realmGet$publishTime() {
        return this.publishTime;
    }

    @Override
    public String realmGet$tid() {
        return this.tid;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$uid() {
        return this.uid;
    }

    @Override
    public String realmGet$urls() {
        return this.urls;
    }

    @Override
    public String realmGet$viewNumber() {
        return this.viewNumber;
    }

    /**
     * Setters store the value unchanged, and decoding and count formatting happen only on the read
     * side. Encoded text written here therefore comes back decoded from the public getters, while
     * the realmGet$ accessors return it still encoded.
     */
    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The position is stored as given, with no range check.
     */
    @Override
    public void realmSet$browserPos(int browserPos) {
        this.browserPos = browserPos;
    }

    @Override
    public void realmSet$checkNickName(String checkNickName) {
        this.checkNickName = checkNickName;
    }

    @Override
    public void realmSet$checkStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    @Override
    public void realmSet$checkTime(String checkTime) {
        this.checkTime = checkTime;
    }

    @Override
    public void realmSet$checkUid(String checkUid) {
        this.checkUid = checkUid;
    }

    @Override
    public void realmSet$collectNumber(String collectNumber) {
        this.collectNumber = collectNumber;
    }

    @Override
    public void realmSet$commentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$deptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    @Override
    public void realmSet$deptName(String deptName) {
        this.deptName = deptName;
    }

    @Override
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    @Override
    public void realmSet$failExplain(String failExplain) {
        this.failExplain = failExplain;
    }

    @Override
    public void realmSet$failReason(String failReason) {
        this.failReason = failReason;
    }

    @Override
    public void realmSet$flag(String flag) {
        this.flag = flag;
    }

    @Override
    public void realmSet$flagCollect(String flagCollect) {
        this.flagCollect = flagCollect;
    }

    @Override
    public void realmSet$hospital(String hospital) {
        this.hospital = hospital;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$loveNumber(String loveNumber) {
        this.loveNumber = loveNumber;
    }

    @Override
    public void realmSet$nickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void realmSet$publishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    @Override
    public void realmSet$tid(String tid) {
        this.tid = tid;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$urls(String urls) {
        this.urls = urls;
    }

    @Override
    public void realmSet$viewNumber(String viewNumber) {
        this.viewNumber = viewNumber;
    }
}
