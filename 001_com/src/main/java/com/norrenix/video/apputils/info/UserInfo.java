/*
 * Holds one user's profile as strings and exposes it to Android data binding through getters, some
 * of which format values for display instead of returning them raw. getArea joins the location
 * fields. The three count getters build partly bold text from string resources through the app
 * context. getNickName URL-decodes the stored value, and getSexInt maps the stored sex label to a
 * number. A static binding adapter lets layouts load an avatar URL into a GlideImageView.
 */
package com.norrenix.video.apputils.info;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.databinding.BindingAdapter;

import com.norrenix.video.apputils.R;
import com.norrenix.video.apputils.glide.GlideImageView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.timeutil.AppUtils;

public class UserInfo implements Serializable {

    /**
     * Pinned so serialized copies stay readable after fields change; changing it makes earlier
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -5159790174585974620L;

    private String uid;
    private String userName;
    private String password;
    private String nickName;
    private String name;
    private String avatar;
    private String email;
    private String sex;
    private String tel;
    private String wechat;
    private String qq;
    private String desc;
    private String dept;
    private String province;
    private String city;
    private String county;
    private String hospital;
    private String userType;
    private String registerTime;
    private String loginTime;
    private String qqBindStatus;
    private String wechatBindStatus;
    private String flag;
    private String browserType;
    private String browserId;
    private String vip;
    private String articleNumber; //文章数量
    private String fansNumber; //粉丝数量
    /**
     * This field is read and written through getFollowNumber, setFollowNumber and getFollowNum, so
     * the bean property name differs from the field name.
     */
    private String concernNumber; //关注数量
    private String concernStatus; //是否已经关注
    private String certificateStatus; //证书状态
    private String alipay;
    private String realNameStatus;

    public String getAlipay() {
        return alipay;
    }

    /**
     * Joins province, city and county with dashes, skipping empty parts. Province A, city B and
     * county C give "A-B-C", and province A with no city gives "A". An empty province with city B
     * gives "-B", because each dash belongs to the part after it.
     */
    public String getArea() {
        // the county is only shown together with a city
        return (province != null && !TextUtils.isEmpty(province) ? province : "")
                + (city != null && !TextUtils.isEmpty(city)
                        ? "-" + city + (county != null && !TextUtils.isEmpty(county) ? "-" + county : "")
                        : "");
    }

    /**
     * Formats articleNumber into the article_num resource, then bolds everything from offset 3 to
     * the end; SPAN_EXCLUSIVE_INCLUSIVE also makes text appended at the end bold. The formatted
     * string must be at least 3 characters long or setSpan throws. Resources are read through
     * AppUtils.getAppContext().
     */
    public SpannableStringBuilder getArticleNum() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String string = AppUtils.getAppContext().getResources().getString(R.string.article_num, articleNumber);
        builder.append(string);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 3, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Data-binding adapter for the userAvatar layout attribute; being static, it is not tied to
     * any UserInfo instance and only hands the URL to the view's loadAvatar.
     */
    @BindingAdapter("userAvatar")
    public static void setAvatar(GlideImageView glideImageView, String url) {
        glideImageView.loadAvatar(url);
    }

    public String getBrowserId() {
        return browserId;
    }

    public String getBrowserType() {
        return browserType;
    }

    public String getCertificateStatus() {
        return certificateStatus;
    }

    public String getCity() {
        return city;
    }

    public String getConcernStatus() {
        return concernStatus;
    }

    public String getCounty() {
        return county;
    }

    public String getDept() {
        return dept;
    }

    public String getDesc() {
        // Prefixes the fixed label to desc; a null desc is concatenated as the text "null".
        return "简介: " + desc;
    }

    public String getEmail() {
        return email;
    }

    public String getEmptyDesc() {
        // Puts the fixed no-description text first and still appends desc, so a null desc shows as
        // a trailing "null".
        return "简介: 暂无简介 " + desc;
    }

    /**
     * Built the same way as getArticleNum, using fansNumber and the fans_num resource.
     */
    public SpannableStringBuilder getFansNum() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String string = AppUtils.getAppContext().getResources().getString(R.string.fans_num, fansNumber);
        builder.append(string);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 3, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    public String getFansNumber() {
        return fansNumber;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Built the same way as getArticleNum, using concernNumber and the follow_num resource.
     */
    public SpannableStringBuilder getFollowNum() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String string = AppUtils.getAppContext().getResources().getString(R.string.follow_num, concernNumber);
        builder.append(string);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 3, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    public String getFollowNumber() {
        return concernNumber;
    }

    public String getHospital() {
        return hospital;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        // Decodes URL-encoded text as UTF-8, so "a%20b" and "a+b" both become "a b". The catch
        // covers only an unsupported charset, in which case the raw value is returned; a malformed
        // % escape throws IllegalArgumentException to the caller.
        try {
            return URLDecoder.decode(nickName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getProvince() {
        return province;
    }

    public String getQq() {
        return qq;
    }

    public String getQqBindStatus() {
        return qqBindStatus;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Maps the stored label 男 to 1, 女 to 2, and anything else, including an empty string, to 0.
     * sex must be non-null because equals is called on it.
     */
    public int getSexInt() {
        if (sex.equals("男")) {
            return 1;
        } else if (sex.equals("女")) {
            return 2;
        } else {
            return 0;
        }
    }

    public String getTel() {
        return tel;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getVip() {
        return vip;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWechatBindStatus() {
        return wechatBindStatus;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrowserId(String browserId) {
        this.browserId = browserId;
    }

    public void setBrowserType(String browserType) {
        this.browserType = browserType;
    }

    public void setCertificateStatus(String certificateStatus) {
        this.certificateStatus = certificateStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConcernStatus(String concernStatus) {
        this.concernStatus = concernStatus;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFollowNumber(String concernNumber) {
        this.concernNumber = concernNumber;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQqBindStatus(String qqBindStatus) {
        this.qqBindStatus = qqBindStatus;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setWechatBindStatus(String wechatBindStatus) {
        this.wechatBindStatus = wechatBindStatus;
    }
}
