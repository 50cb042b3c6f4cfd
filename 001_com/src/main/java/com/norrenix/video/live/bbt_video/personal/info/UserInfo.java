/*
 * Models a user profile that Realm stores under uid as primary key and that can also be
 * Java-serialized. Every public getter and setter goes through a realmGet$/realmSet$ pair over a
 * plain field. A Realm proxy subclass, whose object context the constructor injects, can override
 * that pair to reach the database, while an unmanaged instance simply uses the fields. Several
 * getters URL-decode the stored text as UTF-8 before returning it. getArea, getFollowNum,
 * getFansNum and getArticleNum build display text, the last three from string resources, with
 * everything from the fourth character on set in bold.
 */
package com.norrenix.video.live.bbt_video.personal.info;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import androidx.databinding.BindingAdapter;

import com.norrenix.video.agentweb.R;
import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_norrenix_video_live_bbt_video_personal_info_UserInfoRealmProxyInterface;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UserInfo extends RealmObject implements Serializable, com_norrenix_video_live_bbt_video_personal_info_UserInfoRealmProxyInterface {

    /**
     * A fixed value keeps serialized forms readable across builds as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = -5159790174585974620L;

    /**
     * As the Realm primary key, uid names one stored row; two objects with the same uid refer to
     * the same record.
     */
    @PrimaryKey
    private String uid;

    private String userName;

    private String nickName;

    private String name;

    private String userType;

    private String avatar;

    private String realNameStatus;

    private String certificateStatus;

    private String vip;

    private String hospital;

    private String dept;

    private String province;

    private String city;

    private String county;

    private String qqBindStatus;

    private String wechatBindStatus;

    private String desc;

    private String sex;

    private String tel;

    private String email;

    private String qq;

    private String wechat;

    private String alipay;

    /**
     * The three counts are kept as text and passed unchanged into the format strings used by the
     * *Num methods.
     */
    private String articleNumber;

    private String fansNumber;

    /**
     * Exposed as the follow count through getFollowNumber and setFollowNumber; no accessor uses
     * the name concernNumber.
     */
    private String concernNumber;

    private String privilege;

    private String password;

    private String registerTime;

    private String loginTime;

    private String flag;

    private String browserId;

    private String browserType;

    private String concernStatus;

    /**
     * Only an instance of a proxy subclass passes this check and gets its object context injected;
     * a plain new UserInfo() skips it and keeps its values in its own fields.
     */
    public UserInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Data binding calls this for an app:userAvatar attribute on a GlideImageView, which is why it
     * is static and public; the URL goes to loadAvatar unchanged, null included.
     */
    @BindingAdapter("userAvatar")
    public static void loadAcatar(GlideImageView imageView, String avatarUrl) {
        imageView.loadAvatar(avatarUrl);
    }

    public String getAlipay() {
        return realmGet$alipay();
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getBrowserId() {
        return realmGet$browserId();
    }

    public String getBrowserType() {
        return realmGet$browserType();
    }

    public String getCertificateStatus() {
        return realmGet$certificateStatus();
    }

    /**
     * Returns city as stored; only getArea URL-decodes it, so for "a%20b" this returns "a%20b"
     * while getArea shows "a b".
     */
    public String getCity() {
        return realmGet$city();
    }

    public String getConcernStatus() {
        return realmGet$concernStatus();
    }

    /**
     * A null county gives null; otherwise the text is URL-decoded, so "a%20b" or "a+b" becomes "a
     * b". The catch covers only a rejected charset name and then returns the raw value; a
     * malformed escape such as "%zz" makes URLDecoder throw IllegalArgumentException, which leaves
     * this getter uncaught.
     */
    public String getCounty() {
        try {
            return realmGet$county() == null ? null : URLDecoder.decode(realmGet$county(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return realmGet$county();
    }

    /**
     * Decoded with the same null and fallback rules as getCounty.
     */
    public String getDept() {
        try {
            return realmGet$dept() == null ? null : URLDecoder.decode(realmGet$dept(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return realmGet$dept();
    }

    /**
     * The label is always prefixed, so a null desc gives the label followed by the text "null".
     */
    public String getDesc() {
        return "简介: " + realmGet$desc();
    }

    /**
     * Decoded with the same null and fallback rules as getCounty.
     */
    public String getEmail() {
        try {
            return realmGet$email() == null ? null : URLDecoder.decode(realmGet$email(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return realmGet$email();
    }

    /**
     * Puts a placeholder after the label and then appends desc as well, so a non-null desc still
     * shows up after the placeholder.
     */
    public String getEmptyDesc() {
        return "简介: 暂无简介 " + realmGet$desc();
    }

    public String getFansNumber() {
        return realmGet$fansNumber();
    }

    public String getFlag() {
        return realmGet$flag();
    }

    public String getFollowNumber() {
        return realmGet$concernNumber();
    }

    /**
     * Decoded with the same null and fallback rules as getCounty.
     */
    public String getHospital() {
        try {
            return realmGet$hospital() == null ? null : URLDecoder.decode(realmGet$hospital(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return realmGet$hospital();
    }

    public String getLoginTime() {
        return realmGet$loginTime();
    }

    /**
     * Decoded with the same null and fallback rules as getCounty.
     */
    public String getName() {
        try {
            return realmGet$name() == null ? null : URLDecoder.decode(realmGet$name(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return realmGet$name();
    }

    /**
     * Decoded with the same null and fallback rules as getCounty.
     */
    public String getNickName() {
        try {
            return realmGet$nickName() == null ? null : URLDecoder.decode(realmGet$nickName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return realmGet$nickName();
    }

    public String getPassword() {
        return realmGet$password();
    }

    public String getPrivilege() {
        return realmGet$privilege();
    }

    /**
     * Decoded with the same null and fallback rules as getCounty; getArea decodes province
     * separately.
     */
    public String getProvince() {
        try {
            return realmGet$province() == null ? null : URLDecoder.decode(realmGet$province(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return realmGet$province();
    }

    public String getQq() {
        return realmGet$qq();
    }

    public String getQqBindStatus() {
        return realmGet$qqBindStatus();
    }

    public String getRealNameStatus() {
        return realmGet$realNameStatus();
    }

    public String getRegisterTime() {
        return realmGet$registerTime();
    }

    /**
     * Decoded with the same null and fallback rules as getCounty.
     */
    public String getSex() {
        try {
            return realmGet$sex() == null ? null : URLDecoder.decode(realmGet$sex(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return realmGet$sex();
    }

    /**
     * Compares the stored value as held, not the decoded getSex result: the literal Chinese
     * character for male gives 1, the one for female gives 2, and anything else, null included,
     * gives 0.
     */
    public int getSexInt() {
        if ("男".equals(realmGet$sex())) {
            return 1;
        } else if ("女".equals(realmGet$sex())) {
            return 2;
        }
        return 0;
    }

    public String getTel() {
        return realmGet$tel();
    }

    public String getUid() {
        return realmGet$uid();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public String getUserType() {
        return realmGet$userType();
    }

    public String getVip() {
        return realmGet$vip();
    }

    public String getWechat() {
        return realmGet$wechat();
    }

    public String getWechatBindStatus() {
        return realmGet$wechatBindStatus();
    }


    public void setAlipay(String alipay) {
        realmSet$alipay(alipay);
    }

    public String getArticleNumber() {
        return realmGet$articleNumber();
    }

    public void setArticleNumber(String articleNumber) {
        realmSet$articleNumber( articleNumber);
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public void setBrowserId(String browserId) {
        realmSet$browserId(browserId);
    }

    public void setBrowserType(String browserType) {
        realmSet$browserType(browserType);
    }

    public void setCertificateStatus(String certificateStatus) {
        realmSet$certificateStatus(certificateStatus);
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public void setFansNumber(String fansNumber) {
        realmSet$fansNumber(fansNumber);
    }

    public void setConcernStatus(String concernStatus) {
        realmSet$concernStatus(concernStatus);
    }

    public void setCounty(String county) {
        realmSet$county(county);
    }

    public void setDept(String dept) {
        realmSet$dept(dept);
    }

    public void setDesc(String desc) {
        realmSet$desc(desc);
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public void setFlag(String flag) {
        realmSet$flag(flag);
    }

    public void setFollowNumber(String followNumber) {
        realmSet$concernNumber(followNumber);
    }

    public void setHospital(String hospital) {
        realmSet$hospital(hospital);
    }

    public void setLoginTime(String loginTime) {
        realmSet$loginTime(loginTime);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * Setters store values as given without encoding, so setNickName("a+b") reads back as "a b"
     * through getNickName, which decodes.
     */
    public void setNickName(String nickName) {
        realmSet$nickName(nickName);
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public void setPrivilege(String privilege) {
        realmSet$privilege(privilege);
    }

    public void setProvince(String province) {
        realmSet$province(province);
    }

    public void setQq(String qq) {
        realmSet$qq(qq);
    }

    public void setQqBindStatus(String qqBindStatus) {
        realmSet$qqBindStatus(qqBindStatus);
    }

    public void setRealNameStatus(String realNameStatus) {
        realmSet$realNameStatus(realNameStatus);
    }

    public void setRegisterTime(String registerTime) {
        realmSet$registerTime(registerTime);
    }

    public void setSex(String sex) {
        realmSet$sex(sex);
    }

    public void setTel(String tel) {
        realmSet$tel(tel);
    }

    public void setUid(String uid) {
        this.realmSet$uid(uid);
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public void setUserType(String userType) {
        realmSet$userType(userType);
    }

    public void setVip(String vip) {
        realmSet$vip(vip);
    }

    public void setWechat(String wechat) {
        realmSet$wechat(wechat);
    }

    public void setWechatBindStatus(String wechatBindStatus) {
        realmSet$wechatBindStatus(wechatBindStatus);
    }

    /**
     * Formats R.string.follow_num with getFollowNumber() and bolds from index 3 to the end;
     * SPAN_EXCLUSIVE_INCLUSIVE makes text appended later at the end join the bold span. The
     * formatted text must be at least 3 characters long, or setSpan throws
     * IndexOutOfBoundsException.
     */
    public SpannableStringBuilder getFollowNum() {
        SpannableStringBuilder follow_num = new SpannableStringBuilder();
        follow_num.append(BBT_Video_ApplicationWrapper.getApplicationContext().getResources().getString(R.string.follow_num, getFollowNumber()));
        follow_num.setSpan(new StyleSpan(Typeface.BOLD), 3, follow_num.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return follow_num;
    }

    /**
     * Built the same way as getFollowNum, from R.string.fans_num and getFansNumber(), with the
     * same 3-character minimum.
     */
    public SpannableStringBuilder getFansNum() {
        SpannableStringBuilder fans_num = new SpannableStringBuilder();
        fans_num.append(BBT_Video_ApplicationWrapper.getApplicationContext().getResources().getString(R.string.fans_num, getFansNumber()));
        fans_num.setSpan(new StyleSpan(Typeface.BOLD), 3, fans_num.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return fans_num;
    }

    /**
     * Built the same way as getFollowNum, from R.string.article_num and getArticleNumber(), with
     * the same 3-character minimum.
     */
    public SpannableStringBuilder getArticleNum() {
        SpannableStringBuilder article_num = new SpannableStringBuilder();
        article_num.append(BBT_Video_ApplicationWrapper.getApplicationContext().getResources().getString(R.string.article_num, getArticleNumber()));
        article_num.setSpan(new StyleSpan(Typeface.BOLD), 3, article_num.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return article_num;
    }


    /**
     * The realmGet$ methods implement the Realm proxy interface by reading the plain fields. The
     * public getters call these instead of the fields, so an overriding proxy takes over reads for
     * managed objects.
     */
    @Override
    public String realmGet$alipay() {
        return alipay;
    }

    @Override
    public String realmGet$articleNumber() {
        return articleNumber;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$browserId() {
        return browserId;
    }

    @Override
    public String realmGet$browserType() {
        return browserType;
    }

    @Override
    public String realmGet$certificateStatus() {
        return certificateStatus;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$concernNumber() {
        return concernNumber;
    }

    @Override
    public String realmGet$concernStatus() {
        return concernStatus;
    }

    @Override
    public String realmGet$county() {
        return county;
    }

    @Override
    public String realmGet$dept() {
        return dept;
    }

    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$fansNumber() {
        return fansNumber;
    }

    @Override
    public String realmGet$flag() {
        return flag;
    }

    @Override
    public String realmGet$hospital() {
        return hospital;
    }

    @Override
    public String realmGet$loginTime() {
        return loginTime;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$privilege() {
        return privilege;
    }

    @Override
    public String realmGet$province() {
        return province;
    }

    @Override
    public String realmGet$qq() {
        return qq;
    }

    @Override
    public String realmGet$qqBindStatus() {
        return qqBindStatus;
    }

    @Override
    public String realmGet$realNameStatus() {
        return realNameStatus;
    }

    @Override
    public String realmGet$registerTime() {
        return registerTime;
    }

    @Override
    public String realmGet$sex() {
        return sex;
    }

    @Override
    public String realmGet$tel() {
        return tel;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public String realmGet$userType() {
        return userType;
    }

    @Override
    public String realmGet$vip() {
        return vip;
    }

    @Override
    public String realmGet$wechat() {
        return wechat;
    }

    @Override
    public String realmGet$wechatBindStatus() {
        return wechatBindStatus;
    }


    /**
     * The realmSet$ methods write the plain fields. The public setters route through them, so an
     * overriding proxy can redirect writes for a managed object.
     */
    @Override
    public void realmSet$alipay(String alipay) {
        this.alipay = alipay;
    }

    @Override
    public void realmSet$articleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$browserId(String browserId) {
        this.browserId = browserId;
    }

    @Override
    public void realmSet$browserType(String browserType) {
        this.browserType = browserType;
    }

    @Override
    public void realmSet$certificateStatus(String certificateStatus) {
        this.certificateStatus = certificateStatus;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$concernNumber(String concernNumber) {
        this.concernNumber = concernNumber;
    }

    @Override
    public void realmSet$concernStatus(String concernStatus) {
        this.concernStatus = concernStatus;
    }

    @Override
    public void realmSet$county(String county) {
        this.county = county;
    }

    @Override
    public void realmSet$dept(String dept) {
        this.dept = dept;
    }

    @Override
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$fansNumber(String fansNumber) {
        this.fansNumber = fansNumber;
    }

    @Override
    public void realmSet$flag(String flag) {
        this.flag = flag;
    }

    @Override
    public void realmSet$hospital(String hospital) {
        this.hospital = hospital;
    }

    @Override
    public void realmSet$loginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$nickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$privilege(String privilege) {
        this.privilege = privilege;
    }

    @Override
    public void realmSet$province(String province) {
        this.province = province;
    }

    @Override
    public void realmSet$qq(String qq) {
        this.qq = qq;
    }

    @Override
    public void realmSet$qqBindStatus(String qqBindStatus) {
        this.qqBindStatus = qqBindStatus;
    }

    @Override
    public void realmSet$realNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    @Override
    public void realmSet$registerTime(String registerTime) {
        this.registerTime = registerTime;
    }

    @Override
    public void realmSet$sex(String sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$tel(String tel) {
        this.tel = tel;
    }

    /**
     * Sets the primary key field; for an unmanaged object this is a plain assignment like the
     * other setters.
     */
    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$userType(String userType) {
        this.userType = userType;
    }

    @Override
    public void realmSet$vip(String vip) {
        this.vip = vip;
    }

    @Override
    public void realmSet$wechat(String wechat) {
        this.wechat = wechat;
    }

    @Override
    public void realmSet$wechatBindStatus(String wechatBindStatus) {
        this.wechatBindStatus = wechatBindStatus;
    }


    /**
     * Joins the decoded province, city and county with "-", skipping null or empty parts, but adds
     * county only when city is present: ("a","b","c") gives "a-b-c", ("a",null,"c") gives "a",
     * (null,"b",null) gives "-b", and all empty gives "".
     */
    public String getArea() {
        try {
            // All three parts are decoded inside one expression, so a malformed escape in any of
            // them throws IllegalArgumentException, which the catch below does not handle.
            return (realmGet$province() != null && !TextUtils.isEmpty(realmGet$province()) ? URLDecoder.decode(realmGet$province(), "utf-8") : "") + (realmGet$city() != null && !TextUtils.isEmpty(realmGet$city()) ? "-" + URLDecoder.decode(realmGet$city(), "utf-8")+(realmGet$county() != null && !TextUtils.isEmpty(realmGet$county()) ? "-" + URLDecoder.decode(realmGet$county(), "utf-8") : "")  : "");
        } catch (UnsupportedEncodingException e) {
            // Reached only when the charset name is rejected; returns the same layout built from
            // the raw, undecoded parts.
            e.printStackTrace();
            return (realmGet$province() != null && !TextUtils.isEmpty(realmGet$province()) ? realmGet$province() : "") + (realmGet$city() != null && !TextUtils.isEmpty(realmGet$city()) ? "-" + realmGet$city()+ (realmGet$county() != null && !TextUtils.isEmpty(realmGet$county()) ? "-" + realmGet$county() : "") : "");
        }
    }
}
