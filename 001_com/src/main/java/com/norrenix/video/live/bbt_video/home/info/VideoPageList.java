/*
 * Collects paging and filter parameters for a video list request. Each value is kept both in a
 * field and in a RequestParams map, and getParams turns the map's entries into a path suffix.
 */
package com.norrenix.video.live.bbt_video.home.info;

import com.norrenix.video.live.utils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Set;

import app.base.RequestHeaders;

public class VideoPageList extends RequestHeaders implements Serializable {
    private static final long serialVersionUID = 7329729455323803203L;
    private String deptCode;
    private String title;
    private int page;
    private int pageSize;

    private RequestParams requestParams = new RequestParams();

    public String getDeptCode() {
        return deptCode;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getParams() {
        // Each entry becomes '/key/value', in the map's iteration order; with page 2 and pageSize
        // 20 set, the result holds '/page/2' and '/pageSize/20', and an empty map yields an empty
        // string.
        Set<String> keys = requestParams.getMap().keySet();
        StringBuffer params = null;
        for (String key : keys) {
            String paramsValue = requestParams.getMap().get(key);
            if (params == null) params = new StringBuffer();
            params.append("/");
            params.append(key);
            params.append("/");
            params.append(paramsValue);
        }
        if (params != null)
            return params.toString();
        return "";
    }

    public String getTitle() {
        try {
            // Only this getter URL-encodes, so spaces become '+'; if the encoding is unavailable,
            // the raw title is returned.
            return URLEncoder.encode(title, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return title;
    }

    public void release() {
        // Clears only the map: the fields keep their values, so the getters still return the old
        // ones until the setters run again.
        requestParams.getMap().clear();
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
        requestParams.putString("deptCode", deptCode);
    }

    public void setPage(int page) {
        this.page = page;
        requestParams.putInt("page", page);

    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestParams.putInt("pageSize", pageSize);

    }

    public void setTitle(String title) {
        this.title = title;
        requestParams.putString("title", title);
    }
}
