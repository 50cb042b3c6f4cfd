/*
 * A Realm-stored record for one video entry that keeps every server value as a raw string: ids,
 * counts, names, an upload time and image and video links. It can be passed between Android
 * components as a Parcelable and marked for selection through Checkable. Getters turn the raw
 * strings into display text: counts are shortened with a K or 万 suffix, names are URL-decoded as
 * UTF-8, and the upload time is parsed as a long and passed to AppUtils.formatRelativeTime. Two
 * static data-binding adapters load the first-frame image and the author avatar into a
 * GlideImageView. The field order in writeToParcel must match the order read by the Parcel
 * constructor.
 */
package com.norrenix.video.live.bbt_video.player.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Checkable;

import androidx.databinding.BindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.text.DecimalFormat;

import app.timeutil.AppUtils;

import app.core.PreferenceHelper;

public class VInfo extends RealmObject implements Parcelable, Checkable {
    private String id;//id
    private String vid;//视频id
    private String uid;
    private String flag;
    private String avatar;//头像
    private String viewNumber;//观看数
    private String uploadTime;//上传时间
    private String hot;
    private String flagCollect;
    private String itemName;//项目名称
    private String videoDuration;//视频时长
    private String videoUrl;//视频链接
    private String firstFrame;
    private String videoName;//视频名称
    private String name;//姓名
    private String commentNumber; //评论数
    private String collectNumber;//收藏数
    private String loveNumber;//点赞数
    private String dept;
    private String hospital;
    private String concernStatus;
    /**
     * Selection flag behind the Checkable methods; it starts false, changes only through
     * setChecked or toggle, and travels through the parcel as a single byte.
     */
    private boolean mChecked = false;


    public VInfo() {
        super();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with mChecked read as a byte
     * between loveNumber and dept; moving a read on either side would shift every later field into
     * the wrong slot.
     */
    protected VInfo(Parcel in) {
        super();
        id = in.readString();
        vid = in.readString();
        uid = in.readString();
        flag = in.readString();
        avatar = in.readString();
        viewNumber = in.readString();
        uploadTime = in.readString();
        hot = in.readString();
        flagCollect = in.readString();
        itemName = in.readString();
        videoDuration = in.readString();
        videoUrl = in.readString();
        firstFrame = in.readString();
        videoName = in.readString();
        name = in.readString();
        commentNumber = in.readString();
        collectNumber = in.readString();
        loveNumber = in.readString();
        mChecked = in.readByte() != 0;
        dept = in.readString();
        hospital = in.readString();
        concernStatus = in.readString();
    }

    /**
     * Runs for the layout attribute "firstFrame" and reads the picture preference from the
     * application context on every bind, so changing that preference affects the next bind without
     * rebuilding this object.
     */
    @BindingAdapter(value = "firstFrame")
    public static void imageLoader(GlideImageView glideImageView, String url) {
        glideImageView.loadCenterCroppedUrl(url,
                PreferenceHelper.isNetPicShow(BBT_Video_ApplicationWrapper.getApplicationContext()));
    }

    /**
     * Runs for the "authorAvatar" attribute and hands the raw avatar string straight to
     * loadAvatar, without the picture preference used by imageLoader.
     */
    @BindingAdapter(value = {"authorAvatar"}, requireAll = false)
    public static void setAvatar(GlideImageView glideImageView, String avatar) {
        glideImageView.loadAvatar(avatar);
    }

    /**
     * Fills fifteen fields; uid, flag, videoDuration, dept, hospital and concernStatus stay null
     * and mChecked stays false.
     */
    public VInfo(String avatar,
                  String viewNumber,
                  String uploadTime,
                  String hot,
                  String flagCollect,
                  String vid,
                  String itemName,
                  String videoUrl,
                  String firstFrame,
                  String videoName,
                  String name,
                  String id,
                  String commentNumber,
                  String collectNumber,
                  String loveNumber ) {
        this.avatar = avatar;
        this.viewNumber = viewNumber;
        this.uploadTime = uploadTime;
        this.hot = hot;
        this.flagCollect = flagCollect;
        this.vid = vid;
        this.itemName = itemName;
        this.videoUrl = videoUrl;
        this.firstFrame = firstFrame;
        this.videoName = videoName;
        this.name = name;
        this.id = id;
        this.commentNumber = commentNumber;
        this.collectNumber = collectNumber;
        this.loveNumber = loveNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCollectNumber() {
        // A null value, an empty value and the literal text "null" all show as "0". Other text
        // must parse as an int, or Integer.valueOf throws NumberFormatException. For example, 1234
        // gives 1234/1000f = 1.234, formatted as "1.2K", while 999 is returned unchanged.
        if (collectNumber == null || TextUtils.isEmpty(collectNumber) || collectNumber.equals("null"))
            return "0";
        else {
            int num = Integer.valueOf(collectNumber);
            if (num >= 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return decimalFormat.format(num / 1000f) + "K";
            }
            return collectNumber + "";
        }
    }

    public String getCommentNumber() {
        if (commentNumber == null || TextUtils.isEmpty(commentNumber) || commentNumber.equals("null"))
            return "0";
        else {
            // Parsed as a BigInteger and then read back through longValue. The threshold here is
            // ten thousand, not the thousand used by the other count getters. For example, 25000
            // gives 2.5 and so "2.5万", while 9999 is returned as is.
            BigInteger num = new BigInteger(commentNumber);
            // "万" stands for ten thousand
            if (num.longValue() >= 10000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return decimalFormat.format(num.longValue() / 10000f) + "万";
            }
            return commentNumber + "";
        }
    }

    public String getConcernStatus() {
        return concernStatus;
    }

    public String getDept() {
        try {
            // URLDecoder turns "+" into a space and %XX escapes into UTF-8 bytes. A null dept
            // becomes "", and a malformed escape throws IllegalArgumentException, which this
            // method does not catch.
            return dept == null ? "" : URLDecoder.decode(dept, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 is reported as unsupported; the raw, still encoded value is
        // returned.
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
        try {
            return hospital == null ? "" : URLDecoder.decode(hospital, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hospital;

    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public String getItemName() {
        // Only maps null to ""; unlike the name, dept, hospital and videoName getters, it does no
        // URL decoding.
        return itemName == null ? "" : itemName;
    }

    public String getLoveNumber() {
        if (loveNumber == null || TextUtils.isEmpty(loveNumber) || loveNumber.equals("null"))
            return "0";
        else {
            // Follows the same null, "null" and thousand rules as getCollectNumber.
            int num = Integer.valueOf(loveNumber);
            if (num >= 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return decimalFormat.format(num / 1000f) + "K";
            }
            return loveNumber + "";
        }
    }

    public String getName() {
        try {
            return name != null ? URLDecoder.decode(name, "UTF-8") : "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Unlike the dept and videoName fallbacks, this path also turns null into "", so getName
        // never returns null.
        return name != null ? name : "";

    }

    public String getUid() {
        return uid;
    }

    public String getUploadTime() {
        // The literal text "null" is not special-cased here, unlike the count getters, so it and
        // any other non-numeric text make Long.valueOf throw NumberFormatException.
        return uploadTime != null && !TextUtils.isEmpty(uploadTime) ? AppUtils.formatRelativeTime(Long.valueOf(uploadTime)) : "";
    }

    /**
     * Puts a fixed label in front of the same relative time that getUploadTime builds.
     */
    public String getUploadTimeStr() {
        // Null or empty gives an empty time after the label.
        return "发布时间：" + (TextUtils.isEmpty(uploadTime) ? "" : AppUtils.formatRelativeTime(Long.parseLong(uploadTime)));
    }

    public String getVid() {
        return vid;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoName() {
        try {
            return videoName == null ? "" : URLDecoder.decode(videoName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Fallback for an unsupported encoding; returns the undecoded name.
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getViewNumber() {
        if (viewNumber == null || TextUtils.isEmpty(viewNumber) || viewNumber.equals("null"))
            return "0";
        else {
            // Same rules as getCollectNumber. Because the pattern "0.0" always keeps one decimal
            // digit, exactly 1000 shows as "1.0K".
            int num = Integer.valueOf(viewNumber);
            if (num >= 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                return decimalFormat.format(num / 1000f) + "K";
            } else
                return viewNumber + "";
        }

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

    public void setConcernStatus(String concernStatus) {
        this.concernStatus = concernStatus;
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

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so any override of setChecked also sees the toggle.
        setChecked(!mChecked);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written into the
        // parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sets the field order that the Parcel constructor reads back; a new field must be added
        // at the same position in both places.
        dest.writeString(id);
        dest.writeString(vid);
        dest.writeString(uid);
        dest.writeString(flag);
        dest.writeString(avatar);
        dest.writeString(viewNumber);
        dest.writeString(uploadTime);
        dest.writeString(hot);
        dest.writeString(flagCollect);
        dest.writeString(itemName);
        dest.writeString(videoDuration);
        dest.writeString(videoUrl);
        dest.writeString(firstFrame);
        dest.writeString(videoName);
        dest.writeString(name);
        dest.writeString(commentNumber);
        dest.writeString(collectNumber);
        dest.writeString(loveNumber);
        // A Parcel has no boolean write here, so the flag is stored as 1 or 0, and the reader
        // treats any nonzero byte as true.
        dest.writeByte((byte) (mChecked ? 1 : 0));
        dest.writeString(dept);
        dest.writeString(hospital);
        dest.writeString(concernStatus);

    }

    /**
     * Used by the Android framework to rebuild instances; newArray returns an array whose slots
     * are all null, for the framework to fill.
     */
    public static final Creator<VInfo> CREATOR = new Creator<VInfo>() {
        @Override
        public VInfo createFromParcel(Parcel in) {
            return new VInfo(in);
        }

        @Override
        public VInfo[] newArray(int size) {
            return new VInfo[size];
        }
    };
}
