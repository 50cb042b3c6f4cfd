/*
 * Holds the user id, flag and id/type list for a watch-history delete request. Each setter stores
 * its value in the field and also puts it into the RequestParams map under a key of the same name.
 */
package com.norrenix.video.live.bbt_video.personal.history.info;

import com.norrenix.video.live.utils.http.RequestParams;

import java.io.Serializable;

import app.base.RequestHeaders;

/**
 * 删除足迹参数
 */

public class DeleteWatchHistoryParams extends RequestHeaders implements Serializable {
    private String uid;
    private String flag;
    private String watchIdsAndTypes;


    private RequestParams requestParams = new RequestParams();


    public String getFlag() {
        return flag;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public String getUid() {
        return uid;
    }

    public String getWatchIdsAndTypes() {
        return watchIdsAndTypes;
    }

    /**
     * Empties only the map; the fields keep their values, so the getters still return them after
     * release.
     */
    public void release(){
        requestParams.getParams().clear();
    }

    public void setFlag(String flag) {
        this.flag = flag;
        requestParams.put("flag", flag);
    }

    public void setUid(String uid) {
        this.uid = uid;
        requestParams.put("uid", uid);
    }

    public void setWatchIdsAndTypes(String watchIdsAndTypes) {
        this.watchIdsAndTypes = watchIdsAndTypes;
        requestParams.put("watchIdsAndTypes", watchIdsAndTypes);
    }
}
