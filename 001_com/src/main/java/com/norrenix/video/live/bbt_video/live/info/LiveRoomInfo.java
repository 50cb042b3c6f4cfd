/*
 * Holds one live room record: the owner's profile fields, the room id, name, cover, status and
 * start timestamp, all read and written through plain accessors. Two kinds of getter change the
 * value on read. The start time comes back as a relative-time string built by AppUtils. The
 * nickname and room name are URL-decoded as UTF-8. A static data-binding adapter loads an image
 * URL into a GlideImageView.
 */
package com.norrenix.video.live.bbt_video.live.info;

import androidx.databinding.BindingAdapter;

import app.core.PreferenceHelper;
import app.timeutil.AppUtils;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LiveRoomInfo {
    private String avatar;//": "用户当前头像链接",
    private String dept; //用户所属科室";
    private String hospital; //": "用户所属医院",
    private String id;//": "数据主键ID",
    private String liveStatus;//": "直播状态",
    private long liveTime;//": "表示开始直播时间，时间戳",
    private String nickName;//": "用户当前昵称",
    private String roomCover;//": "房间封面地址",
    private String roomId;//": "房间号",
    private String roomName;//": "房间名称",
    private String uid;//": "用户ID"


    /**
     * Data binding calls this for any GlideImageView that has a liveListUrl attribute. The image
     * preference from PreferenceHelper is read again on every bind and passed along with the URL.
     */
    @BindingAdapter({"liveListUrl"})
    public static void loadUrl(GlideImageView imageView,String avatarUrl) {
        imageView.loadCenterCroppedUrl(avatarUrl, PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext()));
    }


    public String getAvatar() {
        return this.avatar;
    }

    public String getDept() {
        return this.dept;
    }

    public String getHospital() {
        return this.hospital;
    }

    public String getId() {
        return this.id;
    }

    public String getLiveStatus() {
        return this.liveStatus;
    }

    /**
     * Returns text rather than the stored long: the timestamp goes through
     * AppUtils.formatRelativeTime, so no getter exposes the raw value that setLiveTime takes.
     */
    public String getLiveTime() {
        return AppUtils.formatRelativeTime(this.liveTime);
    }

    public String getNickName() {
        try {
            // URLDecoder turns each '+' into a space and each %XX escape into UTF-8 bytes, so
            // "Room%231+A" becomes "Room#1 A". A malformed escape throws IllegalArgumentException,
            // which is not caught here. Only the charset lookup failure is caught, and it yields
            // an empty string.
            return URLDecoder.decode(nickName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getRoomCover() {
        return this.roomCover;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getRoomName() {
        try {
            // Decoded the same way as the nickname, with the same empty-string result when the
            // charset lookup fails.
            return URLDecoder.decode(roomName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getUid() {
        return this.uid;
    }

    public void setAvatar(String str) {
        this.avatar = str;
    }

    public void setDept(String str) {
        this.dept = str;
    }

    public void setHospital(String str) {
        this.hospital = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setLiveStatus(String str) {
        this.liveStatus = str;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public void setNickName(String str) {
        this.nickName = str;
    }

    public void setRoomCover(String str) {
        this.roomCover = str;
    }

    public void setRoomId(String str) {
        this.roomId = str;
    }

    public void setRoomName(String str) {
        this.roomName = str;
    }

    public void setUid(String str) {
        this.uid = str;
    }
}
