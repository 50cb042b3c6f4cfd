/*
 * Carries a search type, title and keyword between search screens as a Parcelable. writeToParcel
 * writes the int type and then the two strings. The Parcel constructor, reached through CREATOR,
 * reads them back in the same order.
 */
package com.norrenix.video.live.bbt_video.personal.search.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索页面传值的info
 */
public class SearchInfo implements Parcelable {
    private int type;
    private String title;
    private String keyWord;

    public SearchInfo(int type, String title, String keyWord) {
        this.type = type;
        this.title = title;
        this.keyWord = keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in SearchInfo(Parcel); swapping two lines would put
        // the title into keyWord.
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.keyWord);
    }

    protected SearchInfo(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.keyWord = in.readString();
    }

    /**
     * Android rebuilds parcelled objects through a public static field named CREATOR, so this name
     * must not change.
     */
    public static final Parcelable.Creator<SearchInfo> CREATOR =
            new Parcelable.Creator<SearchInfo>() {
                @Override
                public SearchInfo createFromParcel(Parcel source) {
                    return new SearchInfo(source);
                }

                @Override
                public SearchInfo[] newArray(int size) {
                    return new SearchInfo[size];
                }
            };
}
