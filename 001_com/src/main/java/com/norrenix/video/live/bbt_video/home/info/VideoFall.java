/*
 * Groups a department's code and name with its list of videos, and can be passed between
 * components either as a Serializable or as a Parcelable.
 */
package com.norrenix.video.live.bbt_video.home.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.norrenix.video.live.bbt_video.player.info.VInfo;

import java.io.Serializable;
import java.util.List;

public class VideoFall implements Serializable, Parcelable {
    private static final long serialVersionUID = 3253068004715275824L;

    private String deptCode;
    private String deptName;
    private List<VInfo> data;

    public VideoFall(String deptCode, String deptName, List<VInfo> videoInfoList) {
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.data = videoInfoList;
    }

    public List<VInfo> getData() {
        return data;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setData(List<VInfo> data) {
        this.data = data;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, and the parcel constructor must read them back in the
        // same order or the strings and list will be misread.
        dest.writeString(this.deptCode);
        dest.writeString(this.deptName);
        dest.writeTypedList(this.data);
    }

    protected VideoFall(Parcel in) {
        this.deptCode = in.readString();
        this.deptName = in.readString();
        // Rebuilds the list with VInfo's creator; a null list written by writeTypedList comes back
        // as null, so readers of getData must still expect null.
        this.data = in.createTypedArrayList(VInfo.CREATOR);
    }

    public static final Parcelable.Creator<VideoFall> CREATOR = new Parcelable.Creator<VideoFall>() {
        @Override
        public VideoFall createFromParcel(Parcel source) {
            return new VideoFall(source);
        }

        @Override
        public VideoFall[] newArray(int size) {
            return new VideoFall[size];
        }
    };
}
