/*
 * Carries one article audit record between Android components as a Parcelable, including the
 * status code and the nick names of the author and the checker. writeToParcel and the Parcel
 * constructor handle the twelve fields in one fixed order, publish time first, and CREATOR uses
 * that constructor to rebuild instances. Getters adapt values for display: nick names and title
 * are URL-decoded, the title is wrapped in 《》, the status code becomes a label and the publish
 * time is formatted.
 */
package com.norrenix.video.live.bbt_video.personal.audit.article.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrenix.video.apputils.DateUtils;

import java.net.URLDecoder;

/**
 * 文章审核信息
 */

public class AuditArticleInfo implements Parcelable {

    private String checkUid;
    private String checkNickName;// checkUid的昵称
    private String checkStatus;   // 审核状态。0待审核 1不通过 2已通过
    private String checkTime;
    private String nickName;    // uid的昵称
    private String failReason;
    private String failExplain;
    private String uid;
    private String id;
    private String title;
    private long publishTime;
    private String tid;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later value into the wrong field.
     */
    protected AuditArticleInfo(Parcel in) {
        publishTime = in.readLong();
        uid = in.readString();
        checkUid = in.readString();
        checkNickName = in.readString();
        checkStatus = in.readString();
        checkTime = in.readString();
        nickName = in.readString();
        failReason = in.readString();
        failExplain = in.readString();
        id = in.readString();
        title = in.readString();
        tid = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a parcel and to allocate typed arrays of them.
     */
    public static final Creator<AuditArticleInfo> CREATOR = new Creator<AuditArticleInfo>() {
        @Override
        public AuditArticleInfo createFromParcel(Parcel in) {
            return new AuditArticleInfo(in);
        }

        @Override
        public AuditArticleInfo[] newArray(int size) {
            return new AuditArticleInfo[size];
        }
    };

    public String getCheckNickName() {
        try {
            // Any exception from decoding is caught, not only a bad escape, and the raw stored
            // value is returned.
            return URLDecoder.decode(checkNickName, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkNickName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }
    /**
     * 审核状态。0待审核 1不通过 2已通过
     */
    public String getCheckStatusStr() {
        // A switch on a String calls its hashCode, so a null status throws NullPointerException
        // here. Codes other than 0, 1 and 2 give an empty label.
        switch(checkStatus){
            case "1" :
                return "不通过";
            case "2" :
                return "已通过";
            case "0" :
                return "待审核";
            default:
                return "";
        }
    }
    public String getCheckTime() {
        return checkTime;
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

    public String getFormatPublishTime() {
        try {
            // Zero is treated as unset and shows as empty text. Otherwise the time is formatted
            // with this pattern, and if formatting throws, the raw number is shown as text, for
            // example "1500000000000".
            return publishTime == 0 ? "" : DateUtils.formatDate(publishTime, "yyyy/MM/dd HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(publishTime);
    }

    public String getId() {
        return id;
    }

    public String getNickName() {
        try {
            // Decoded like the checker's nick name; any failure returns the stored text.
            return URLDecoder.decode(nickName, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nickName;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        try {
            // On success the decoded title comes back inside 《》, but the fallback after a failure
            // returns the stored title without the brackets.
            return "《" + URLDecoder.decode(title, "utf-8") + "》";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    public String getUid() {
        return uid;
    }

    public void setCheckNickName(String checkNickName) {
        this.checkNickName = checkNickName;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // publishTime goes first as a long, followed by the eleven strings. The Parcel constructor
        // must read them back in this same sequence.
        dest.writeLong(publishTime);
        dest.writeString(uid);
        dest.writeString(checkUid);
        dest.writeString(checkNickName);
        dest.writeString(checkStatus);
        dest.writeString(checkTime);
        dest.writeString(nickName);
        dest.writeString(failReason);
        dest.writeString(failExplain);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(tid);
    }
}
