/*
 * Collects the form fields for an avatar upload request. Each setter keeps the value in a field
 * and also puts it into a RequestParams map under "image", "name", "sex" or "tel". The
 * two-argument constructor fills only tel and image, so name and sex are sent only if they are set
 * later.
 */
package com.norrenix.video.live.bbt_video.personal.profile.info;

import com.norrenix.video.live.utils.http.RequestParams;

import app.base.RequestHeaders;

/**
 * @Description 上传头像请求参数
 */
public class UploadAvatarParams extends RequestHeaders {
    private RequestParams requestParams = new RequestParams();

    /**
     * 头像
     */
    private String image;
    /**
     * 呢称
     */
    private String name;
    /**
     * 性别值
     */
    private String sex;
    /**
     * 手机号
     */
    private String tel;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Empties only the request map; the fields keep their values, so the getters still return them
     * after release.
     */
    public void release() {
        requestParams.getParams().clear();
    }

    public void setImage(String image) {
        this.image = image;
        requestParams.put("image", image);
    }

    public void setName(String name) {
        this.name = name;
        requestParams.put("name", name);
    }

    public void setSex(String sex) {
        this.sex = sex;
        requestParams.put("sex", sex);
    }

    public void setTel(String tel) {
        this.tel = tel;
        requestParams.put("tel", tel);
    }

    public UploadAvatarParams() { }
    public UploadAvatarParams(String tel, String image) {
        setTel(tel);
        setImage(image);
    }
}
