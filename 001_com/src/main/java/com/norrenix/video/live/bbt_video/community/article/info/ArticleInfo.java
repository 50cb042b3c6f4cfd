/*
 * Holds one community article as a Realm record that can also be sent through a Parcel and marked
 * selected through Checkable. Counters arrive as strings, and the getters for browse, like,
 * collect and comment counts turn them into short display text, switching to thousands with a K
 * suffix once they pass about 1000. Name and title are URL-decoded on read, and publish time is
 * shown as relative time when it is numeric. Two static binding adapters load avatar and cover
 * images into GlideImageView, and a nested Glide Key combines an id with a signature for caching.
 */
package com.norrenix.video.live.bbt_video.community.article.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Checkable;

import androidx.databinding.BindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.bumptech.glide.load.Key;

import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;

import app.timeutil.AppUtils;

import app.core.PreferenceHelper;

public class ArticleInfo extends RealmObject implements Parcelable, Checkable {

    private String id;
    private String name;
    private String deptCode;
    private String deptName;

    private String browserNumber; //浏览数
    private String loveNumber;  //点赞数
    private String viewNumber; //展示数
    private String collectNumber;   //收藏数
    private String commentNumber;   //评论数

    private String flagCollect;

    private String flag;
    private String tid;

    private String avatar;
    private String title;
    private String uid;
    private String urls;
    private String desc;
    private String publishTime;
    /**
     * Selection flag behind Checkable; the no-arg constructor clears it and the parcel carries it
     * as a single byte.
     */
    private boolean mChecked;

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    /**
     * Data-binding adapter: a view with the articleAvatar attribute hands its URL to
     * GlideImageView.loadAvatar, and being static it needs no ArticleInfo instance.
     */
    @BindingAdapter("articleAvatar")
    public static void loadAvatar(GlideImageView iv, String url){
        iv.loadAvatar(url);
    }

    /**
     * Binding adapter for articleUrl: loads a center-cropped image and passes the stored
     * preference on showing network pictures, read from the application context on every bind.
     */
    @BindingAdapter("articleUrl")
    public static void loadUrl(GlideImageView iv, String url){
        iv.loadCenterCroppedUrl(url, PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext()));
    }

    /**
     * Empty or null yields "0"; otherwise the text is parsed as a whole number, so a non-numeric
     * value throws NumberFormatException here. From 1000 up the value is divided by 1000 and shown
     * with one decimal plus K: "12345" gives "12.3K", and "1000" gives "1.0K".
     */
    public String getBrowserNumber() {
        if(!TextUtils.isEmpty(browserNumber)){
            BigInteger bg = new BigInteger(browserNumber);
            if(bg.longValue()>=1000){
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return decimalFormat.format(bg.longValue() / 1000f) + "K";
            }
            return browserNumber;
        }
        return "0";
    }

    public String getUrls() {
        return urls;
    }

    /**
     * 字符串编码转换对象编码 支持中文显示 支持特殊字符(&， ？等)
     */
    public String getName() {
        // A value that is not valid percent-encoding raises IllegalArgumentException, and both
        // caught failures fall through to the raw stored name; a '+' in the stored text decodes to
        // a space.
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return name;
    }

    public String getLoveNumber() {
        // Same formatting as getBrowserNumber, but the test is strictly greater than 1000, so
        // "1000" is returned unchanged while "1001" gives "1.0K".
        if(!TextUtils.isEmpty(loveNumber)){
            BigInteger bg = new BigInteger(loveNumber);
            if(bg.longValue() > 1000){
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return decimalFormat.format(bg.longValue() / 1000f) + "K";
            }
            return loveNumber;
        }
        return "0";
    }

    public String getUid() {
        return uid;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getFlag() {
        return flag;
    }

    public String getItemCode() {
        return itemCode;
    }

    /**
     * Declared below its getter but still part of the parcel, written right after deptCode.
     */
    private String itemCode;

    /**
     * Used by Realm and by plain callers; every new item starts unselected.
     */
    public ArticleInfo(){
        setChecked(false);
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCollectNumber() {
        // Same rule as getLoveNumber: above 1000 it becomes thousands with one decimal and K,
        // otherwise the raw text, and empty gives "0".
        if(!TextUtils.isEmpty(collectNumber)){
            BigInteger bg = new BigInteger(collectNumber);
            if(bg.longValue() > 1000){
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return decimalFormat.format(bg.longValue() / 1000f) + "K";
            }
            return collectNumber;
        }
        return "0";
    }

    public String getCommentNumber() {
        // Besides null and empty, the literal text "null" also maps to "0", so that word is never
        // handed to the number parser.
        if(commentNumber ==null|| TextUtils.isEmpty(commentNumber)||commentNumber.equals("null")){
            return "0";
        }
        BigInteger bg = new BigInteger(commentNumber);
        // Above 1000 the count is divided by 1000, shown with one decimal and suffixed with K:
        // "1500" gives "1.5K".
        if(bg.longValue() > 1000){
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return decimalFormat.format(bg.longValue() / 1000f) + "K";
        }
        return commentNumber;

    }

    public String getFlagCollect() {
        return flagCollect;
    }


    /**
     * Decoded like getName, falling back to the stored title when the encoding is rejected.
     */
    public String getTitle() {
        try {
            return URLDecoder.decode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return title;
    }

    public String getViewNumber() {
        return viewNumber;
    }

    public String getId() {
        return id;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getTid() {
        return tid;
    }

    /**
     * A numeric string is read as epoch milliseconds and turned into relative time by AppUtils;
     * null or empty gives an empty string.
     */
    public String getPublishTime() {
        try {
            if(publishTime!=null&&!TextUtils.isEmpty( publishTime)){
                long miliseconds = Long.valueOf(publishTime);
                return AppUtils.formatRelativeTime(miliseconds);
            }else{
                return "";
            }
        } catch (NumberFormatException e) {
        }
        // Reached only when the text is not a number: everything before the first space is
        // returned, so "day time" yields "day".
        return publishTime.split(" ")[0];
    }

    public String getDesc() {
        return desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBrowserNumber(String browserNumber) {
        this.browserNumber = browserNumber;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setViewNumber(String viewNumber) {
        this.viewNumber = viewNumber;
    }

    public void setCollectNumber(String collectNumber) {
        this.collectNumber = collectNumber;
    }

    public void setFlagCollect(String flagCollect) {
        this.flagCollect = flagCollect;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setLoveNumber(String loveNumber) {
        this.loveNumber = loveNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public void setChecked(boolean b) {
        mChecked = b;

    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor below: each field must be read
     * back in exactly this sequence, including the selection byte between itemCode and flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tid);
        dest.writeString(this.id);
        dest.writeString(this.deptName);
        dest.writeString(this.commentNumber);
        dest.writeString(this.publishTime);
        dest.writeString(this.avatar);
        dest.writeString(this.title);
        dest.writeString(this.uid);
        dest.writeString(this.urls);
        dest.writeString(this.name);
        dest.writeString(this.browserNumber);
        dest.writeString(this.loveNumber);
        dest.writeString(this.deptCode);
        dest.writeString(this.itemCode);
        dest.writeByte(this.mChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.flag);
        dest.writeString(this.viewNumber);
        dest.writeString(this.flagCollect);
        dest.writeString(this.collectNumber);
        dest.writeString(this.desc);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; the early reset of mChecked is replaced
     * by the byte read after itemCode.
     */
    protected ArticleInfo(Parcel in) {
        this.mChecked = false;
        this.tid = in.readString();
        this.id = in.readString();
        this.deptName = in.readString();
        this.commentNumber = in.readString();
        this.publishTime = in.readString();
        this.avatar = in.readString();
        this.title = in.readString();
        this.uid = in.readString();
        this.urls = in.readString();
        this.name = in.readString();
        this.browserNumber = in.readString();
        this.loveNumber = in.readString();
        this.deptCode = in.readString();
        this.itemCode = in.readString();
        this.mChecked = in.readByte() != 0;
        this.flag = in.readString();
        this.viewNumber = in.readString();
        this.flagCollect = in.readString();
        this.collectNumber = in.readString();
        this.desc = in.readString();
    }

    /**
     * Glide cache key built from an id plus another Key; two keys match only when both parts are
     * equal, and both must be non-null or equals and hashCode throw.
     */
    private static class OriginalKey implements Key {

        private final String id;
        private final Key signature;

        private OriginalKey(String id, Key signature) {
            this.id = id;
            this.signature = signature;
        }

        @Override public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            OriginalKey that = (OriginalKey) o;

            return id.equals(that.id) && signature.equals(that.signature);

        }

        @Override public int hashCode() {
            int result = id.hashCode();
            result = 31 * result + signature.hashCode();
            return result;
        }

        /**
         * Feeds the id's UTF-8 bytes and then the signature's own bytes into the digest, so the
         * disk cache entry changes when either part changes.
         */
        @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
            try {
                messageDigest.update(id.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            signature.updateDiskCacheKey(messageDigest);
        }
    }

    /**
     * Parcelable factory the platform looks up by this exact field name to rebuild instances
     * through the Parcel constructor.
     */
    public static final Creator<ArticleInfo> CREATOR = new Creator<ArticleInfo>() {
        @Override
        public ArticleInfo createFromParcel(Parcel source) {
            return new ArticleInfo(source);
        }

        @Override
        public ArticleInfo[] newArray(int size) {
            return new ArticleInfo[size];
        }
    };
}
