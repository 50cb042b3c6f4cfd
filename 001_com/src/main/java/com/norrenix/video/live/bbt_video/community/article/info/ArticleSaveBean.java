/*
 * Stores an article draft in Realm: the owning user id, an order string, a title and a save
 * address, plus lists of text blocks and local images. Only the four strings travel through a
 * Parcel; contents and images are not written, so a copy rebuilt from a parcel has both lists
 * unset.
 */
package com.norrenix.video.live.bbt_video.community.article.info;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ArticleSaveBean extends RealmObject implements Parcelable {
    private String uid; //用户id
    private String order;
    private String title;   //草稿标题
    private String address; //草稿保存地址
    /**
     * Text pieces of the draft, kept only in Realm and never parceled.
     */
    private RealmList<String> contents;
    /**
     * Images attached to the draft as RealmImage records, also left out of the parcel.
     */
    private RealmList<RealmImage> images;

    public ArticleSaveBean() {
    }

    /**
     * Must read the strings in the same order writeToParcel writes them: uid, order, title,
     * address.
     */
    protected ArticleSaveBean(Parcel in) {
        this.uid = in.readString();
        this.order = in.readString();
        this.title = in.readString();
        this.address = in.readString();
    }

    /**
     * Accessor pair named getOrders and setOrders, backing the single order field.
     */
    public String getOrders() {
        return order;
    }

    public void setOrders(String order) {
        this.order = order;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public RealmList<String> getContents() {
        return contents;
    }

    public RealmList<RealmImage> getImages() {
        return images;
    }

    public void setContents(RealmList<String> contents) {
        this.contents = contents;
    }

    public void setImages(RealmList<RealmImage> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.order);
        dest.writeString(this.title);
        dest.writeString(this.address);
    }

    public static final Creator<ArticleSaveBean> CREATOR = new Creator<ArticleSaveBean>() {
        @Override
        public ArticleSaveBean createFromParcel(Parcel source) {
            return new ArticleSaveBean(source);
        }

        @Override
        public ArticleSaveBean[] newArray(int size) {
            return new ArticleSaveBean[size];
        }
    };
}
