/*
 * Plain data holder for one video search result, with one getter and one setter for each string
 * field and no other logic. Setters store the given value unchanged and without checks, so a
 * getter returns null for any field that was never set.
 */
package com.norrenix.video.live.bbt_video.personal.search.info;

/**
 * Has only the implicit no-argument constructor, so every field starts as null and is filled
 * through its setter.
 */
public class SearchVideoResult {
    private String avatar;
    /**
     * collectNumber, commentNumber, loveNumber and viewNumber are strings, not numbers; code that
     * compares or adds them has to parse them and handle null or non-numeric text.
     */
    private String collectNumber;
    private String commentNumber;
    private String dept;
    private String firstFrame;
    private String flag;
    private String flagCollect;
    private String hospital;
    /**
     * hot, flag and flagCollect are plain strings; this class neither checks nor converts their
     * values.
     */
    private String hot;
    /**
     * id, uid and vid are three separate string fields; nothing here keeps them consistent with
     * each other.
     */
    private String id;
    private String loveNumber;
    private String name;
    private String uid;
    /**
     * uploadTime and videoDuration are stored as raw strings, with no parsing or format check.
     */
    private String uploadTime;
    private String vid;
    private String videoDuration;
    private String videoName;
    /**
     * videoUrl, firstFrame and avatar are kept exactly as given; nothing here checks their form.
     */
    private String videoUrl;
    private String viewNumber;

    public String getAvatar() {
        return avatar;
    }

    public String getCollectNumber() {
        return collectNumber;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public String getDept() {
        return dept;
    }

    public String getFirstFrame() {
        return firstFrame;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlagCollect() {
        return flagCollect;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public String getLoveNumber() {
        return loveNumber;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViewNumber() {
        return viewNumber;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollectNumber(String collectNumber) {
        this.collectNumber = collectNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setFirstFrame(String firstFrame) {
        this.firstFrame = firstFrame;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFlagCollect(String flagCollect) {
        this.flagCollect = flagCollect;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoveNumber(String loveNumber) {
        this.loveNumber = loveNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setViewNumber(String viewNumber) {
        this.viewNumber = viewNumber;
    }
}
