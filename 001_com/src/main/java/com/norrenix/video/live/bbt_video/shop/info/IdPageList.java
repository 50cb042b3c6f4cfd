/*
 * Builds parameters for paged, id-keyed requests. Each setter stores its field and also writes the
 * same value under a fixed key into a shared RequestParams map. getParams then joins every map
 * entry into a path of the form /key/value. The typed getters read the fields, so after release
 * empties the map they still return old values while the path comes back empty. The two-argument
 * constructor goes through the setters, so page and pageSize are already in the map.
 */
package com.norrenix.video.live.bbt_video.shop.info;

import com.norrenix.video.live.utils.http.RequestParams;

import java.io.Serializable;

import app.base.RequestHeaders;

public class IdPageList extends RequestHeaders implements Serializable {
    private static final long serialVersionUID = -6398029622024011966L;
    /**
     * Only the setters add entries here; the fields and the map stay in step until release clears
     * the map on its own.
     */
    protected RequestParams requestParams = new RequestParams();

    private String type;
    private String id;
    private String cid;
    private String vid;// 视频ID
    private String rid;
    private String tid;



    private String commentId;
    private String commentContent;
    private int page;
    private int pageSize;
    private String uid;// 用户ID

    public IdPageList() {
    }

    public IdPageList(int page, int pageSize) {
        this.setPage(page);
        this.setPageSize(pageSize);
    }

    public String getCid() {
        return cid;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getId() {
        return id;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Walks the map's key set and looks up each value. With page 1 and pageSize 20 set, the result
     * is "/page/1/pageSize/20", in the map's own iteration order. An empty map returns the empty
     * string because sb is created only on the first entry. Values are appended without escaping,
     * so a '/' inside a value adds an extra path segment.
     */
    public String getParams() {
        StringBuffer sb = null;
        for (String key : requestParams.getMap().keySet()) {
            String value = requestParams.getMap().get(key);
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

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public String getRid() {
        return rid;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }

    /**
     * Clears the map only. Fields such as page keep their values, so the setters must be called
     * again before getParams returns anything.
     */
    public void release() {
        requestParams.getMap().clear();
    }

    public void setCid(String cid) {
        this.cid = cid;
        this.requestParams.putString("cid", cid);
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
        this.requestParams.putString("commentContent", commentContent);
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
        this.requestParams.putString("commentId", commentId);
    }

    public void setId(String id) {
        this.id = id;
        this.requestParams.putString("id", id);
    }

    public void setPage(int page) {
        this.page = page;
        this.requestParams.putInt("page", page);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        this.requestParams.putInt("pageSize", pageSize);
    }

    public void setRid(String rid) {
        this.rid = rid;
        this.requestParams.putString("rid", rid);
    }

    public void setTid(String tid) {
        this.tid = tid;
        this.requestParams.putString("tid", tid);
    }

    public void setType(String type) {
        this.type = type;
        this.requestParams.putString("type", type);
    }

    public void setUid(String uid) {
        this.uid = uid;
        this.requestParams.putString("uid", uid);
    }

    public void setVid(String vid) {
        this.vid = vid;
        this.requestParams.putString("vid", vid);
    }

}
