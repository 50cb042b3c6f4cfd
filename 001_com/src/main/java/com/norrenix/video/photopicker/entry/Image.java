/*
 * Holds one picked media item: its media-store row id, path, name, MIME type, pixel size, times,
 * duration and byte size as given at construction, plus a select time and an upload state that
 * screens set afterwards. It crosses screens as a Parcelable, writing and reading every field in
 * one fixed order. getUri turns the row id and MIME type into the address used to open the file.
 * Several getter and setter pairs are aliases over the same two mutable fields, so any name reads
 * what another wrote.
 */
package com.norrenix.video.photopicker.entry;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;

/**
 * A picture or video picked from the device's media store (or just taken with the camera), with
 * the time it was picked and the state of its upload.
 */
public class Image implements Parcelable {

    // Upload states. The screens name them differently; the values are shared.
    public static final int UPLOADING = -1;
    public static final int UPLOAD_SUCCESS = 1;
    public static final int UPLOAD_FAILED = 2;
    /**
     * The UPLOADED, STATE_ and STATUS_ constants copy the three values above, so a state set under
     * one family compares equal under another; for example STATE_FAILED == STATUS_FAILED == 2.
     */
    public static final int UPLOADED = UPLOAD_SUCCESS;
    public static final int STATE_UPLOADING = UPLOADING;
    public static final int STATE_SUCCESS = UPLOAD_SUCCESS;
    public static final int STATE_FAILED = UPLOAD_FAILED;
    public static final int STATUS_UPLOADING = UPLOADING;
    public static final int STATUS_SUCCESS = UPLOAD_SUCCESS;
    public static final int STATUS_FAILED = UPLOAD_FAILED;

    /**
     * The media store row id; 0 for a file that is not in the media store.
     */
    private long id;
    private String path;
    private String name;
    private String mimeType;
    private int width;
    private int height;
    private long time;
    private int duration;
    private int size;
    private long selectTime;
    /**
     * A new Image starts at 0, which none of the upload constants equals.
     */
    private int uploadState;

    /**
     * selectTime and uploadState are not set here, so they stay 0 until a setter or the parcel
     * constructor fills them.
     */
    public Image(long id, String path, String name, String mimeType, int width, int height, long time, int duration, int size) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.time = time;
        this.duration = duration;
        this.size = size;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the two must change together,
     * or every later field is read from the wrong bytes.
     */
    protected Image(Parcel in) {
        id = in.readLong();
        path = in.readString();
        name = in.readString();
        mimeType = in.readString();
        width = in.readInt();
        height = in.readInt();
        time = in.readLong();
        duration = in.readInt();
        size = in.readInt();
        selectTime = in.readLong();
        uploadState = in.readInt();
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * The MIME type, under the name the Realm copy (RealmImage) uses.
     */
    public String getImageType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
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

    public int getSize() {
        return size;
    }

    public long getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    /**
     * The time the image was added to a selection, that is its select time.
     */
    public void setAddTime(long addTime) {
        this.selectTime = addTime;
    }

    /**
     * Another name for setSelectTime; all three write the same field.
     */
    public void setAddedTime(long addedTime) {
        this.selectTime = addedTime;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * Same field as getUploadState, under another name.
     */
    public int getUploadStatus() {
        return uploadState;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadState = uploadStatus;
    }

    /**
     * The media store address of the row, or a file address for a file outside the media store.
     */
    public Uri getUri() {
        // Id 0 means no media-store row, so the path itself is wrapped as a file URI.
        if (id == 0) {
            return Uri.fromFile(new File(path));
        }
        // A video MIME type picks the video collection; anything else, a null type included, falls
        // back to the images collection, so the id is looked up in the matching table.
        if (mimeType != null && mimeType.startsWith("video")) {
            return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        }
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(time);
        dest.writeInt(duration);
        dest.writeInt(size);
        dest.writeLong(selectTime);
        dest.writeInt(uploadState);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
