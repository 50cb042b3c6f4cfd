/*
 * Stores a product-list entry as a Realm object that is also Serializable and Checkable. The
 * company and product names are URL-decoded as UTF-8 on read, while the other text fields come
 * back as stored. The Checkable methods read and flip a single boolean field. A static
 * data-binding adapter loads the url attribute as a rounded image and honours the network-picture
 * preference.
 */
package com.norrenix.video.live.bbt_video.shop.info;

import android.widget.Checkable;

import androidx.databinding.BindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.core.PreferenceHelper;

public class GInfo extends RealmObject implements Serializable, Checkable {

    private static final long serialVersionUID = 5860835188927239905L;
    private String id;

    @BindingAdapter("url")
    public static void imageLoader(final GlideImageView imageView, String imageURL) {
        // The value 24 is passed as loadRoundedUrl's rounding argument. The preference flag is
        // read at each bind, so a changed setting applies the next time a view binds.
        imageView.loadRoundedUrl(imageURL, 24, PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext()));

    }

    public String url;
    public String dept;
    public String title;
    public String content;
    public String companyName;
    private RealmList<String> keyWords;
    private String productName;
    /**
     * Starts unchecked; setChecked, and toggle through it, are the only writers of this field in
     * the class.
     */
    private boolean mChecked = false;

    public GInfo() {
    }

    /**
     * keyWords is assigned by reference, so this object holds the same RealmList the caller passed
     * in.
     */
    public GInfo(String id, String url, String dept, String title, String content, String companyName, RealmList<String> keyWords, String productName) {
        this.id = id;
        this.url = url;
        this.dept = dept;
        this.title = title;
        this.content = content;
        this.companyName = companyName;
        this.keyWords = keyWords;
        this.productName = productName;
    }


    /**
     * Decodes the same way as GDetail's getters: '+' becomes a space and %XX sequences are read as
     * UTF-8 bytes. A null name throws from the decoder.
     */
    public String getCompanyName() {
        try {
            return URLDecoder.decode(companyName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return companyName;
    }

    public String getContent() {
        return content;
    }

    public String getDept() {
        return dept;
    }

    /**
     * Returns dept unchanged, exactly as getDept does.
     */
    public String getDeptString() {
        return dept;
    }

    public String getId() {
        return id;
    }


    public RealmList<String> getKeyWords() {
        return keyWords;
    }

    public String getProductName() {
        try {
            return URLDecoder.decode(productName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return productName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }


    @Override
    public boolean isChecked() {
        return mChecked;
    }


    @Override
    public void setChecked(boolean b) {
        mChecked = b;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyWords(RealmList<String> keyWords) {
        this.keyWords = keyWords;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void toggle() {
        // Routes through setChecked, so true becomes false and false becomes true with one write.
        setChecked(!mChecked);
    }
}
