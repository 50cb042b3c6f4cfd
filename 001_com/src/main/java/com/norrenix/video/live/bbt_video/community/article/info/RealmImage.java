/*
 * Describes one local picture as a Realm record that can also be passed through a Parcel. Besides
 * path, name and MIME type it keeps size, dimensions, timing and an upload state. getUri turns the
 * record into a loadable Uri: a MediaStore content URI when a media ID is set, otherwise the raw
 * path, and isGif checks the MIME type alone.
 */
package com.norrenix.video.live.bbt_video.community.article.info;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import io.realm.RealmObject;

/**
 * 本地图片实体类
 */
public class RealmImage extends RealmObject implements Parcelable {
    /**
     * MediaStore row id; 0 means the image has no MediaStore entry and getUri falls back to path.
     */
    private long ID;
    private String path;
    private String name;
    /**
     * MIME type string; isGif compares it with "image/gif" exactly, so "image/GIF" or a null value
     * counts as not a GIF.
     */
    private String imageType;
    private int width;
    private int height;
    private long time;
    private int duration;
    private int size;
    private long selectTime;
    private int uploadState;

    public RealmImage() {
    }

    /**
     * Sets all eleven fields at once; the empty constructor above exists because Realm needs a
     * no-argument constructor to create managed instances.
     */
    public RealmImage(long ID, String path, String name, String imageType, int width, int height, long time, int duration, int size, long selectTime, int uploadState) {
        this.ID = ID;
        this.path = path;
        this.name = name;
        this.imageType = imageType;
        this.width = width;
        this.height = height;
        this.time = time;
        this.duration = duration;
        this.size = size;
        this.selectTime = selectTime;
        this.uploadState = uploadState;
    }

    /**
     * Reads the fields in the same order and with the same types as writeToParcel writes them; a
     * mismatch would shift every later value.
     */
    protected RealmImage(Parcel in) {
        this.ID = in.readLong();
        this.path = in.readString();
        this.name = in.readString();
        this.imageType = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.time = in.readLong();
        this.duration = in.readInt();
        this.size = in.readInt();
        this.selectTime = in.readLong();
        this.uploadState = in.readInt();
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    public boolean isGif() {
        return "image/gif".equals(imageType);
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * With ID 42 the result is the external-storage images content URI with 42 appended as its
     * last path segment; with ID 0 the path string is parsed as-is, so a plain file path yields a
     * Uri without a scheme.
     */
    public Uri getUri() {
        if (ID == 0) {
            return Uri.parse(path);
        } else {
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ID);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eleven values in a fixed sequence of long, three strings, two ints, long, two ints, long and
     * int; the Parcel constructor mirrors it exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.ID);
        dest.writeString(this.path);
        dest.writeString(this.name);
        dest.writeString(this.imageType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.time);
        dest.writeInt(this.duration);
        dest.writeInt(this.size);
        dest.writeLong(this.selectTime);
        dest.writeInt(this.uploadState);
    }

    /**
     * Factory the platform uses to rebuild RealmImage objects and arrays from a Parcel.
     */
    public static final Creator<RealmImage> CREATOR = new Creator<RealmImage>() {
        @Override
        public RealmImage createFromParcel(Parcel source) {
            return new RealmImage(source);
        }

        @Override
        public RealmImage[] newArray(int size) {
            return new RealmImage[size];
        }
    };
}
