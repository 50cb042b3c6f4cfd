/*
 * Builds the parameters of a paged keyword search request. Each setter stores its value in a field
 * and also writes it into a shared RequestParams map, and getParams flattens that map into a path
 * string; the fields are only read back by the getters. release empties the map without resetting
 * the fields, so setters must be called again before the next getParams.
 */
package com.norrenix.video.live.bbt_video.personal.article.info;

import com.norrenix.video.live.utils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.base.RequestHeaders;

public class FindByKeyWordsPageList extends RequestHeaders implements Serializable {
    private String keyWords;
    /**
     * 页码
     */
    private int page;
    /**
     * 当前页的个数
     */
    private int pageSize;
    private int type;

    private String uid;

    private RequestParams requestParams = new RequestParams();

    /**
     * Joins each entry as "/key/value" in the map's key order, e.g. page 1 and pageSize 20 give
     * "/page/1/pageSize/20" when iterated in that order; an empty map gives "".
     */
    public String getParams(){
        String _params = null;
        for (String key : requestParams.getParamMap().keySet()){
            String value = requestParams.getParamMap().get(key);
            if (_params == null){
                _params = new StringBuffer().append("/").append(key).append("/").append(value).toString();
            }else{
                _params = new StringBuffer().append(_params).append("/").append(key).append("/").append(value).toString();
            }
        }
        if (_params != null){
            return _params;
        }else{
            return "";
        }
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void release(){
        requestParams.getParamMap().clear();
    }


    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
        try{
            // The map gets the URL-encoded form, e.g. "a b" becomes "a+b", while the field keeps
            // the raw text; the raw text goes into the map only if UTF-8 is reported unsupported.
            this.requestParams.putString("keyWords" , URLEncoder.encode(keyWords,"UTF-8"));
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
            this.requestParams.putString("keyWords" , keyWords);
        }
    }

    public void setPage(int page) {
        this.page = page;
        this.requestParams.putInt("page" , page);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        this.requestParams.putInt("pageSize" , pageSize);
    }

    public void setType(int type) {
        this.type = type;
        this.requestParams.putInt("type" , type);
    }

    public void setUid(String uid) {
        this.uid = uid;
        this.requestParams.putString("uid" , uid);
    }
}
