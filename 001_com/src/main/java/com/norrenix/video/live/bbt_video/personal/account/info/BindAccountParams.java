/*
 * Gathers the fields for binding a third-party account and renders them as a URL query string.
 * Each setter stores its field and also writes it into an HttpRequestParams map, which getParams
 * walks to build the query. release empties that map without touching the fields.
 */
package com.norrenix.video.live.bbt_video.personal.account.info;

import com.norrenix.video.live.utils.http.HttpRequestParams;

import java.util.Iterator;

public class BindAccountParams {

    private HttpRequestParams requestParams;

    //登录用户的id
    private String uid;

    //账户类型
    private int type;

    //账户的openid
    private String openid;

    //账户绑定标识
    private int flag;

    public BindAccountParams() {
        requestParams = new HttpRequestParams();
    }

    public int getFlag() {
        return flag;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * Keys appear in the map's iteration order; for example, after setUid("u1") and
     * setOpenid("o2") the result could be "?uid=u1&openid=o2". Values are appended as stored, and
     * an empty map gives an empty string rather than "?".
     */
    public String getParams() {
        StringBuffer sb = null;
        Iterator<String> iterator = requestParams.getParamMap().keySet().iterator();
        String key;
        String value;
        while (iterator.hasNext()) {
            key = iterator.next();
            value = requestParams.getParamMap().get(key);
            if (sb == null) {
                sb = new StringBuffer();
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
        }

        if (sb != null) {
            return sb.toString();
        } else {
            return "";
        }
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * After this call getParams returns an empty string, while the getters still return the last
     * values set.
     */
    public void release() {
        requestParams.getParamMap().clear();
    }

    public void setFlag(int flag) {
        this.flag = flag;
        requestParams.putInt("flag", flag);
    }

    public void setOpenid(String openid) {
        this.openid = openid;
        requestParams.putString("openid", openid);
    }

    public void setType(int type) {
        this.type = type;
        requestParams.putInt("type", type);
    }

    public void setUid(String uid) {
        this.uid = uid;
        requestParams.putString("uid", uid);
    }
}
