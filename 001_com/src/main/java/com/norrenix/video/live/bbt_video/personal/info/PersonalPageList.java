/*
 * Carries a uid plus one key/value pair for a personal-page request and copies each value into a
 * RequestParams map as it is set, so getParams can render them as a "/key/value" path string.
 */
package com.norrenix.video.live.bbt_video.personal.info;

import com.norrenix.video.live.utils.http.RequestParams;

import java.io.Serializable;
import java.util.Iterator;

import app.base.RequestHeaders;

public class PersonalPageList extends RequestHeaders implements Serializable {


    private static final long serialVersionUID = 619935707718516798L;

    private String uid;
    private String key;
    private String value;

    /**
     * Created in the constructor and never replaced; the setters write both their field and the
     * entry under the matching name.
     */
    private RequestParams requestParams;

    public PersonalPageList() {
        requestParams = new RequestParams();
    }

    public String getKey() {
        return key;
    }

    public String getUid() {
        return uid;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
        // The map entry is named by the literal "key", so after setKey("sex") getParams contains
        // "/key/sex".
        requestParams.putString("key", key);
    }

    public void setUid(String uid) {
        this.uid = uid;
        requestParams.putString("uid", uid);
    }

    public void setValue(String value) {
        this.value = value;
        requestParams.putString("value", value);
    }

    /**
     * Appends "/name/value" for each map entry, e.g. uid "5", key "sex" and value "1" give the
     * segments "/uid/5", "/key/sex" and "/value/1" in the map's key order; with no entries the
     * result is "".
     */
    public String getParams(){
        StringBuffer sb = null;
        Iterator iterator = requestParams.getParamMap().keySet().iterator();
        while (iterator.hasNext()){
            String key = (String) iterator.next();
            String value = requestParams.getParamMap().get(key);
            if (sb == null){
                sb = new StringBuffer();
            }
            sb.append("/").append(key).append("/").append(value);
        }
        if (sb != null){
            return sb.toString();
        }
        return "";
    }

    /**
     * Empties only the map; getUid, getKey and getValue still return the last values set.
     */
    public void release(){
        requestParams.getParamMap().clear();
    }
}
