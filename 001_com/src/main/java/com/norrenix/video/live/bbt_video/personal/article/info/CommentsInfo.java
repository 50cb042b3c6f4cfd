/*
 * Models one comment and its replies as a mutable bean that Gson can fill (the nested bean carries
 * a @SerializedName mapping) and that Android can pass between components as a Parcelable. Getters
 * for the text fields URL-decode the stored value, and the time getter turns a stored numeric
 * string into relative text, while setters and the parcel keep the raw values. Replies are nested
 * as a list of the same type. Hidden data with its delete reason hangs off a two-level nested
 * bean, each level parceling itself through its own CREATOR. The data-binding adapter at the end
 * feeds the avatar URL into image loading.
 */
package com.norrenix.video.live.bbt_video.personal.article.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import app.timeutil.AppUtils;

public class CommentsInfo implements Parcelable {

    private String targetName;
    private String replyReplyComment;
    private String nickName;
    private String avatar;
    /**
     * Kept in URL-encoded form as received; only getCommentContent decodes it, and the parcel
     * carries the encoded text.
     */
    private String commentContent;
    private String rid;
    private String vid;
    /**
     * Numeric time held as a string; getCommentTime parses it to a long before formatting.
     */
    private String commentTime;
    private String tid;
    private String uid;
    private String replyTime;
    /**
     * Nested replies of the same type, parceled recursively, so each reply may carry its own
     * replies.
     */
    private List<CommentsInfo> replyComment;
    private String replyCommentTotalCount;
    private String id;
    private String targetUid;
    private String loveNumber;
    private String cid;
    private String mySaveComment;
    private HiddenDataBean hiddenData;

    public String getAvatar() {
        return this.avatar;
    }

    public String getCid() {
        return this.cid;
    }

    public String getCommentContent() {
        try {
            // A null field is swapped for "" first, so the result is "" rather than a decode of
            // null; for example "a%20b+c" decodes to "a b c".
            return URLDecoder.decode(this.commentContent == null ? "" : this.commentContent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 is reported unsupported, in which case the raw encoded text is
        // returned.
        return this.commentContent;
    }

    public String getCommentTime() {
        String str = this.commentTime;
        // Null or empty yields "" without parsing; otherwise the value must parse as a long, e.g.
        // "12345" becomes 12345L and goes to AppUtils.formatRelativeTime.
        if (str == null || TextUtils.isEmpty(str)) {
            return "";
        }
        return AppUtils.formatRelativeTime(Long.valueOf(this.commentTime).longValue());
    }

    public HiddenDataBean getHiddenData() {
        return this.hiddenData;
    }

    public String getId() {
        return this.id;
    }

    public String getLoveNumber() {
        return this.loveNumber;
    }

    public String getMySaveComment() {
        return this.mySaveComment;
    }

    public String getNickName() {
        try {
            String str = this.nickName;
            // An empty name is mapped to "" before decoding; the fallback on encoding failure
            // returns the raw field, which may be null.
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return this.nickName;
        }
    }

    public List<CommentsInfo> getReplyComment() {
        return this.replyComment;
    }

    public String getReplyCommentTotalCount() {
        return this.replyCommentTotalCount;
    }

    public String getReplyReplyComment() {
        return this.replyReplyComment;
    }

    public String getReplyTime() {
        return this.replyTime;
    }

    public String getRid() {
        return this.rid;
    }

    public String getTargetName() {
        try {
            String str = this.targetName;
            // Same decode-with-fallback pattern as getNickName, applied to targetName.
            if (TextUtils.isEmpty(str)) {
                str = "";
            }
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return this.targetName;
        }
    }

    public String getTargetUid() {
        return this.targetUid;
    }

    public String getTid() {
        return this.tid;
    }

    public String getUid() {
        return this.uid;
    }

    public String getVid() {
        return this.vid;
    }

    public void setAvatar(String str) {
        this.avatar = str;
    }

    public void setCid(String str) {
        this.cid = str;
    }

    public void setCommentContent(String str) {
        this.commentContent = str;
    }

    public void setCommentTime(String str) {
        this.commentTime = str;
    }

    public void setHiddenData(HiddenDataBean hiddenDataBean) {
        this.hiddenData = hiddenDataBean;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setLoveNumber(String str) {
        this.loveNumber = str;
    }

    public void setMySaveComment(String str) {
        this.mySaveComment = str;
    }

    public void setNickName(String str) {
        this.nickName = str;
    }

    public void setReplyComment(List<CommentsInfo> list) {
        this.replyComment = list;
    }

    public void setReplyCommentTotalCount(String str) {
        this.replyCommentTotalCount = str;
    }

    public void setReplyReplyComment(String str) {
        this.replyReplyComment = str;
    }

    public void setReplyTime(String str) {
        this.replyTime = str;
    }

    public void setRid(String str) {
        this.rid = str;
    }

    public void setTargetName(String str) {
        this.targetName = str;
    }

    public void setTargetUid(String str) {
        this.targetUid = str;
    }

    public void setTid(String str) {
        this.tid = str;
    }

    public void setUid(String str) {
        this.uid = str;
    }

    public void setVid(String str) {
        this.vid = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.targetName);
        parcel.writeString(this.replyReplyComment);
        parcel.writeString(this.nickName);
        parcel.writeString(this.avatar);
        parcel.writeString(this.commentContent);
        parcel.writeString(this.rid);
        parcel.writeString(this.vid);
        parcel.writeString(this.commentTime);
        parcel.writeString(this.tid);
        parcel.writeString(this.uid);
        parcel.writeString(this.replyTime);
        // Writes a length and then each reply through its own writeToParcel, recursing into nested
        // replies; a null list is written as a marker and read back as null.
        parcel.writeTypedList(this.replyComment);
        parcel.writeString(this.replyCommentTotalCount);
        parcel.writeString(this.id);
        parcel.writeString(this.targetUid);
        parcel.writeString(this.loveNumber);
        parcel.writeString(this.cid);
        parcel.writeString(this.mySaveComment);
        // writeParcelable records the class name before the bean's data so the reader can pick the
        // right CREATOR; a null bean is written as a null marker.
        parcel.writeParcelable(this.hiddenData, i);
    }

    public CommentsInfo() {
    }

    protected CommentsInfo(Parcel parcel) {
        this.targetName = parcel.readString();
        this.replyReplyComment = parcel.readString();
        this.nickName = parcel.readString();
        this.avatar = parcel.readString();
        this.commentContent = parcel.readString();
        this.rid = parcel.readString();
        this.vid = parcel.readString();
        this.commentTime = parcel.readString();
        this.tid = parcel.readString();
        this.uid = parcel.readString();
        this.replyTime = parcel.readString();
        // Uses this class's own CREATOR, which calls back into this constructor for each reply.
        this.replyComment = parcel.createTypedArrayList(CREATOR);
        this.replyCommentTotalCount = parcel.readString();
        this.id = parcel.readString();
        this.targetUid = parcel.readString();
        this.loveNumber = parcel.readString();
        this.cid = parcel.readString();
        this.mySaveComment = parcel.readString();
        // The class loader lets the recorded class name resolve to HiddenDataBean; this must stay
        // the last read to match the write order.
        this.hiddenData = parcel.readParcelable(HiddenDataBean.class.getClassLoader());
    }


    /**
     * Required by the Parcelable contract; the platform looks it up by this exact name to rebuild
     * instances and arrays.
     */
    public static final Creator<CommentsInfo> CREATOR = new Creator<CommentsInfo>() {
        @Override
        public CommentsInfo createFromParcel(Parcel source) {
            return new CommentsInfo(source);
        }

        @Override
        public CommentsInfo[] newArray(int size) {
            return new CommentsInfo[size];
        }
    };

    /**
     * Extra data nested under a comment: a second content string and a nested reason bean,
     * parceled in that order.
     */
    public static class HiddenDataBean implements Parcelable {
        /**
         * Maps the JSON key "commentContent" onto commentContentX, keeping it apart from the outer
         * class's commentContent field; unlike that field, this one has no decoding getter.
         */
        @SerializedName("commentContent")
        private String commentContentX;
        private DeleteReasonsBean deleteReasons;

        public String getCommentContentX() {
            return this.commentContentX;
        }

        public DeleteReasonsBean getDeleteReasons() {
            return this.deleteReasons;
        }

        public void setCommentContentX(String str) {
            this.commentContentX = str;
        }

        public void setDeleteReasons(DeleteReasonsBean deleteReasonsBean) {
            this.deleteReasons = deleteReasonsBean;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.commentContentX);
            parcel.writeParcelable(this.deleteReasons, i);
        }

        /**
         * Reads in the same order writeToParcel writes: the string first, then the nested bean.
         */
        protected HiddenDataBean(Parcel parcel) {
            this.commentContentX = parcel.readString();
            this.deleteReasons = parcel.readParcelable(DeleteReasonsBean.class.getClassLoader());
        }

        public static final Creator<HiddenDataBean> CREATOR = new Creator<HiddenDataBean>() {
            @Override
            public HiddenDataBean createFromParcel(Parcel source) {
                return new HiddenDataBean(source);
            }

            @Override
            public HiddenDataBean[] newArray(int size) {
                return new HiddenDataBean[size];
            }
        };

        public static class DeleteReasonsBean implements Parcelable {
            private String reasonExplains;
            private String reasonId;

            public String getReasonExplains() {
                return this.reasonExplains;
            }

            public String getReasonId() {
                return this.reasonId;
            }

            public void setReasonExplains(String str) {
                this.reasonExplains = str;
            }

            public void setReasonId(String str) {
                this.reasonId = str;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // reasonId is written before reasonExplains, the reverse of the field declaration
                // order; what must stay in step is the Parcel constructor below, which reads them
                // in this same order.
                parcel.writeString(this.reasonId);
                parcel.writeString(this.reasonExplains);
            }

            protected DeleteReasonsBean(Parcel parcel) {
                this.reasonId = parcel.readString();
                this.reasonExplains = parcel.readString();
            }

            public static final Creator<DeleteReasonsBean> CREATOR = new Creator<DeleteReasonsBean>() {
                @Override
                public DeleteReasonsBean createFromParcel(Parcel source) {
                    return new DeleteReasonsBean(source);
                }

                @Override
                public DeleteReasonsBean[] newArray(int size) {
                    return new DeleteReasonsBean[size];
                }
            };
        }
    }

    /**
     * Lets a layout set the commentAvatar attribute on a GlideImageView; data binding calls this
     * static method with the bound URL, which is handed to loadAvatar. It coexists with the
     * instance setter setAvatar(String) because the parameter lists differ.
     */
    @BindingAdapter(requireAll = false, value = {"commentAvatar"})
    public static void setAvatar(GlideImageView glideImageView, String url) {
        glideImageView.loadAvatar(url);
    }

}
