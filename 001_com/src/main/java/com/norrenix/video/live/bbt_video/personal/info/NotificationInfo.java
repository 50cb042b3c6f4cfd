/*
 * Holds the query fields for a notification list request and copies each one into a RequestParams
 * map as it is set, so the object offers both typed getters and a ready parameter set. Each setter
 * writes the field and its map entry together. getParams joins the map into a "/key/value" path
 * string, and release empties the map without touching the fields. When the object is parceled,
 * writeToParcel sends only the eight fields and the Parcel constructor rebuilds the map from them,
 * so the map itself never crosses the parcel.
 */
package com.norrenix.video.live.bbt_video.personal.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrenix.video.live.utils.http.RequestParams;

import java.util.Iterator;

import app.base.RequestHeaders;

/**
 * Two copies of the state live here: the fields feed the getters and parceling, and requestParams
 * feeds getParams; the setters keep them in step.
 */
public class NotificationInfo extends RequestHeaders implements Parcelable {
    private String tid;
    private String cid;
    private String uid;
    private String type;
    private String commentId;
    private String vid;
    private int page;
    private int pageSize;

    /**
     * Created in every constructor, so it is never null inside this class.
     */
    private RequestParams requestParams;

    /**
     * Starts with an empty map: page and pageSize hold 0 but appear in getParams only after their
     * setters run.
     */
    public NotificationInfo() {
        requestParams = new RequestParams();
    }

    /**
     * Calling the setters rather than assigning the fields puts both values in the map at once,
     * e.g. (1, 20) makes getParams contain "/page/1" and "/pageSize/20".
     */
    public NotificationInfo(int page, int pageSize) {
        requestParams = new RequestParams();
        setPage(page);
        setPageSize(pageSize);
    }

    /**
     * Read order must match writeToParcel exactly: commentId, type, tid, vid, cid, uid, then page
     * and pageSize. The parameter map is then filled from the fields read, leaving out unset ones.
     */
    protected NotificationInfo(Parcel in) {
        requestParams = new RequestParams();
        commentId = in.readString();
        type = in.readString();
        tid = in.readString();
        vid = in.readString();
        cid = in.readString();
        uid = in.readString();
        page = in.readInt();
        pageSize = in.readInt();
        String[] keys = {"commentId", "type", "tid", "vid", "cid", "uid"};
        String[] values = {commentId, type, tid, vid, cid, uid};
        for (int i = 0; i < keys.length; i++) {
            if (values[i] != null) {
                requestParams.putString(keys[i], values[i]);
            }
        }
        // Unlike the string fields, page and pageSize are always put back into the map, even when
        // the sending side never set them and they read as 0.
        setPage(page);
        setPageSize(pageSize);
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds instances; createFromParcel
     * hands off to the Parcel constructor.
     */
    public static final Creator<NotificationInfo> CREATOR = new Creator<NotificationInfo>() {
        @Override
        public NotificationInfo createFromParcel(Parcel in) {
            return new NotificationInfo(in);
        }

        @Override
        public NotificationInfo[] newArray(int size) {
            return new NotificationInfo[size];
        }
    };

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
        requestParams.putString("commentId", commentId);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        requestParams.putString("uid", uid);
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
        requestParams.putString("vid", vid);
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
        requestParams.putString("cid", cid);
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
        requestParams.putString("tid", tid);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        requestParams.putString("type", type);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
        requestParams.putInt("page", page);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestParams.putInt("pageSize", pageSize);
    }

    /**
     * Appends "/key/value" for each map entry in the order the map's key set yields, e.g. uid "7"
     * and page 2 give "/uid/7/page/2" or the two pairs the other way round; sb is created only on
     * the first key, so an empty map returns "".
     */
    public String getParams() {
        StringBuffer sb = null;
        Iterator iterator = requestParams.getParamMap().keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = requestParams.getParamMap().get(key);
            if (sb == null) {
                sb = new StringBuffer();
            }
            sb.append("/").append(key).append("/").append(value);
        }
        if (sb != null) {
            return sb.toString();
        }
        return "";
    }

    /**
     * Clears only the map; the getters keep their values and writeToParcel still sends them, so a
     * parceled copy regains its entries on the receiving side.
     */
    public void release() {
        requestParams.getParamMap().clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(type);
        dest.writeString(tid);
        dest.writeString(vid);
        dest.writeString(cid);
        dest.writeString(uid);
        dest.writeInt(page);
        dest.writeInt(pageSize);
    }
}
