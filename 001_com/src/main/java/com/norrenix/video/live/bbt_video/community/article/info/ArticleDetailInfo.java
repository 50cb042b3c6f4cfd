/*
 * Realm model of an article's detail whose getters turn raw server values into display text: the
 * title and author name are URL-decoded on every read, the comment count falls back to "0", and
 * the publish time becomes relative time. Setters exist only for the fields the client changes
 * after loading: content, the follow and collect flags, and the scroll position.
 */
package com.norrenix.video.live.bbt_video.community.article.info;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.timeutil.AppUtils;

import io.realm.RealmObject;

/**
 * Detail of one article as the server sends it. A read article is kept in Realm with its decoded
 * content and the scroll offset (browserPos), so it reopens where the reader left it.
 */
public class ArticleDetailInfo extends RealmObject {
    private String tid;
    private String uid;
    private String title;
    private String content;
    /**
     * Follow state of the author for the asker: "-1"/"0" not followed, "1" followed, "2" mutual.
     */
    private String flag;
    private String flagCollect;
    private String viewNumber;
    private String loveNumber;
    private String commentNumber;
    private String publishTime;
    private String name;
    private String avatar;
    /**
     * Reader's scroll offset, written through setBrowserPos and stored with the record; it is 0
     * until set.
     */
    private int browserPos;

    public ArticleDetailInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBrowserPos() {
        return browserPos;
    }

    /**
     * Null, empty and "null" show as "0".
     */
    public String getCommentNumber() {
        if (TextUtils.isEmpty(commentNumber) || commentNumber.equals("null")) {
            return "0";
        }
        return commentNumber;
    }

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlagCollect() {
        return flagCollect;
    }

    public String getLoveNumber() {
        return loveNumber;
    }

    /**
     * The author's name is sent URL-encoded, as in ArticleInfo; a malformed escape gives the raw
     * name.
     */
    public String getName() {
        return decode(name);
    }

    /**
     * Epoch milliseconds are shown as relative time; any other text up to its first space.
     */
    public String getPublishTime() {
        if (TextUtils.isEmpty(publishTime)) {
            return "";
        }
        try {
            // Long.valueOf succeeds only for an all-digit value with an optional sign, so only a
            // plain millisecond count reaches the relative-time formatter.
            return AppUtils.formatRelativeTime(Long.valueOf(publishTime));
        } catch (NumberFormatException e) {
            // Any non-numeric text such as "abc def" gives "abc"; text without a space comes back
            // whole.
            return publishTime.split(" ")[0];
        }
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return decode(title);
    }

    public String getUid() {
        return uid;
    }

    public String getViewNumber() {
        return viewNumber;
    }

    public void setBrowserPos(int browserPos) {
        this.browserPos = browserPos;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFlagCollect(String flagCollect) {
        this.flagCollect = flagCollect;
    }

    /**
     * Shared by getTitle and getName; null stays null.
     */
    private static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Decoding runs on each call and the result is not stored, so the field keeps the
            // encoded form; "+" and "%20" both become a space.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return text;
        }
    }
}
