/*
 * Models one entry of the user's message list and translates its raw type string into int
 * constants and back. getMessageType() maps the stored type string to a TYPE_ int value, and the
 * static getMessageType(int) returns the matching string for each of the 37 non-NONE int
 * constants. operateMessageStr() builds on the first mapping to pick an action label for
 * report-related entries. Text fields are stored as received and URL-decoded only when read
 * through their getters, so a value passed to a setter can come back changed. The three String
 * TYPE_ constants are list-category codes sent with a request, a separate code space from the
 * per-message type strings.
 */
package com.norrenix.video.live.bbt_video.personal.message.info;

import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.norrenix.video.apputils.glide.GlideImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.timeutil.AppUtils;

/**
 * Plain holder filled through the constructor or setters; nothing here checks that a field is
 * non-null or well formed before a getter reads it.
 */
public class Message {
    /*消息类型*/
    public static final int TYPE_COMMENT_ARTICLE=0;//评论文章
    public static final int TYPE_COMMENT_ARTICLE_COMMENT=1;//评论文章评论
    public static final int TYPE_COMMENT_VIDEO=16;//评论视频
    public static final int TYPE_COMMENT_VIDEO_COMMENT=17;//评论视频评论
    public static final int TYPE_COLLECT_ARTICLE=4097;//收藏文章
    public static final int TYPE_COLLECT_VIDEO=4113;//收藏视频
    public static final int TYPE_CANCEL_FOLLOW=4352;//取消关注
    public static final int TYPE_FOLLOW=4353;//关注

    /**
     * Report-feedback codes, paired with the type strings "2000" through "2200" in both mapping
     * methods.
     */
    public static final int TYPE_REPORT_ARTICLE_FEEDBACK=8192;
    public static final int TYPE_REPORT_ARTICLE_COMMENT_FEEDBACK=8193;
    public static final int TYPE_REPORT_COMMENT_ARTICLE_COMMENT_FEEDBACK=8194;
    public static final int TYPE_REPORT_VIDEO_FEEDBACK=8448;
    public static final int TYPE_REPORT_VIDEO_COMMENT_FEEDBACK=8449;
    public static final int TYPE_REPORT_COMMENT_VIDEO_COMMENT_FEEDBACK=8450;
    public static final int TYPE_REPORT_USER_FEEDBACK=8704;


    public static final int TYPE_SYSTEM_NOTICE=12288; //系统公告

    /**
     * Report-result codes come in groups of three per reported target: a failure, a success, and a
     * "BE_" success for the side that was reported. For example, "20000", "20001" and "20002" map
     * to TYPE_REPORT_ARTICLE_FAIL, TYPE_REPORT_ARTICLE_SUCCESS and TYPE_BE_REPORT_ARTICLE_SUCCESS.
     */
    public static final int TYPE_REPORT_ARTICLE_FAIL=131072;//举报文章失败

    public static final int TYPE_REPORT_ARTICLE_SUCCESS=131073;//举报文章成功

    public static final int TYPE_BE_REPORT_ARTICLE_SUCCESS=131074; //文章被举报

    public static final int TYPE_REPORT_ARTICLE_COMMENT_FAIL = 131088; //举报文章评论失败

    public static final int TYPE_REPORT_ARTICLE_COMMENT_SUCCESS = 131089; //评论举报成功

    public static final int TYPE_BE_REPORT_ARTICLE_COMMENT_SUCCESS = 131090; //文章评论被举报

    public static final int TYPE_REPORT_COMMENT_ARTICLE_COMMENT_FAIL = 131104;

    public static final int TYPE_REPORT_COMMENT_ARTICLE_COMMENT_SUCCESS = 131105;

    public static final int TYPE_BE_REPORT_COMMENT_ARTICLE_COMMENT_SUCCESS = 131106; //文章评论的评论被举报

    public static final int TYPE_REPORT_VIDEO_FAIL = 135168;
    public static final int TYPE_REPORT_VIDEO_SUCCESS = 135169;
    public static final int TYPE_BE_REPORT_VIDEO_SUCCESS = 135170;

    public static final int TYPE_REPORT_VIDEO_COMMENT_FAIL=135184;
    public static final int TYPE_REPORT_VIDEO_COMMENT_SUCCESS=135185;
    public static final int TYPE_BE_REPORT_VIDEO_COMMENT_SUCCESS=135186;

    public static final int TYPE_REPORT_COMMENT_VIDEO_COMMENT_FAIL=135200;
    public static final int TYPE_REPORT_COMMENT_VIDEO_COMMENT_SUCCESS=135201;
    public static final int TYPE_BE_REPORT_COMMENT_VIDEO_COMMENT_SUCCESS=135202;

    public static final int TYPE_REPORT_USER_FAIL=139264;
    public static final int TYPE_REPORT_USER_SUCCESS=139265;
    public static final int TYPE_BE_REPORT_USER_SUCCESS=139266;

    /**
     * Returned by getMessageType() for any type string missing from its switch. The static
     * getMessageType(int) turns it into "", so a round trip does not restore the original unknown
     * string.
     */
    public static final int TYPE_NONE = 39321;

    /**
     * Category codes that BaseMessageFragment subclasses put into IdPageList.setType() when they
     * request a page. They are not values of the type field of a Message.
     */
    public static final String TYPE_ALL_MESSAGE="0";

    public static final String TYPE_INTERACT_MESSAGE="1";
    public static final String TYPE_SYSTEM_INFORM="2";

    private String uid;//用户id

    private String messageTime;//时间

    /**
     * BaseMessageFragment treats "-1" and "0" as not following and any other value as following
     * when it picks the next follow action.
     */
    private String flag;//是否关注被关注对象

    private String nickName;//被关注者或发起评论者的昵称

    private String messageId;//视频id或者文章id

    private String id;

    private String avatar;//被关注者或者评论者的头像

    private String targetUid;// 目标用户id

    /**
     * Raw code string such as "1101". Read it through getMessageType() to get the int constant. A
     * null value makes getMessageType() throw NullPointerException, because Java cannot switch on
     * a null String.
     */
    private String type;// 信息类型

    private String targetMessageContent; //评论内容

    private String title; //视频内容或者文章标题

    private String messageContent;//tip 消息内容

    /**
     * The second parameter is stored as messageTime and must be a digit string for
     * getMessageTime() to work. The text arguments are kept undecoded until a getter reads them.
     */
    public Message(String uid, String timeStamp, String flag, String nickName, String messageId, String id, String avatar, String targetUid, String type, String targetMessageContent, String title,String messageContent) {
        this.uid = uid;
        this.messageTime = timeStamp;
        this.flag = flag;
        this.nickName = nickName;
        this.messageId = messageId;
        this.id = id;
        this.avatar = avatar;
        this.targetUid = targetUid;
        this.type = type;
        this.targetMessageContent = targetMessageContent;
        this.title = title;
        this.messageContent = messageContent;
    }
    /**
     * Data-binding adapter: a layout attribute messageAvatar on a GlideImageView calls this with
     * the bound URL and hands loading off to loadAvatar.
     */
    @BindingAdapter("messageAvatar")
    public static void loadAvatar(GlideImageView imageView,String url) {
        imageView.loadAvatar(url);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    /**
     * URLDecoder turns %XX sequences into UTF-8 characters and '+' into a space, so "a%20b+c"
     * reads as "a b c". A malformed % sequence makes decode throw IllegalArgumentException, which
     * this catch does not handle.
     */
    public String getMessageContent() {
        try {
            return URLDecoder.decode(messageContent,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when decode throws UnsupportedEncodingException; the undecoded stored text
        // is returned.
        return messageContent;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageTime() {
        // Null or empty gives an empty time. Otherwise messageTime must hold digits only; parseLong
        // throws NumberFormatException on any other character.
        return TextUtils.isEmpty(messageTime) ? "" : AppUtils.formatRelativeTime(Long.parseLong(messageTime));

    }

    /**
     * Exact, case-sensitive string match: "1101" gives TYPE_FOLLOW, while "01101" or " 1101" give
     * TYPE_NONE. Five-digit strings are report results; four-digit strings cover comments,
     * collects, follows, report feedback and the system notice.
     */
    public int getMessageType() {
        switch (type){
            case "0000":
                return TYPE_COMMENT_ARTICLE;
            case "0001":
                return TYPE_COMMENT_ARTICLE_COMMENT;
            case "0010":
                return TYPE_COMMENT_VIDEO;
            case "0011":
                return TYPE_COMMENT_VIDEO_COMMENT;
            case "1001":
                return TYPE_COLLECT_ARTICLE;
            case "1011":
                return TYPE_COLLECT_VIDEO;
            case "20001":
                return TYPE_REPORT_ARTICLE_SUCCESS;
            case "20000":
                return TYPE_REPORT_ARTICLE_FAIL;
            case "20011":
                return TYPE_REPORT_ARTICLE_COMMENT_SUCCESS;
            case "20010":
                return TYPE_REPORT_ARTICLE_COMMENT_FAIL;
            case "20021":
                return TYPE_REPORT_COMMENT_ARTICLE_COMMENT_SUCCESS;
            case "20020":
                return TYPE_REPORT_COMMENT_ARTICLE_COMMENT_FAIL;
            case "21001":
                return TYPE_REPORT_VIDEO_SUCCESS;
                case "21000":
                return TYPE_REPORT_VIDEO_FAIL;
            case "21011":
                return TYPE_REPORT_VIDEO_COMMENT_SUCCESS;
            case "21010":
                return TYPE_REPORT_VIDEO_COMMENT_FAIL;
            case "21021":
                return TYPE_REPORT_COMMENT_VIDEO_COMMENT_SUCCESS;
            case "21020":
                return TYPE_REPORT_COMMENT_VIDEO_COMMENT_FAIL;
            case "22001":
                return TYPE_REPORT_USER_SUCCESS;
            case "22000":
                return TYPE_REPORT_USER_FAIL;
            case "20002":
                return TYPE_BE_REPORT_ARTICLE_SUCCESS;
            case "20012":
                return TYPE_BE_REPORT_ARTICLE_COMMENT_SUCCESS;
            case "20022":
                return TYPE_BE_REPORT_COMMENT_ARTICLE_COMMENT_SUCCESS;
            case "21002":
                return TYPE_BE_REPORT_VIDEO_SUCCESS;
            case "21012":
                return TYPE_BE_REPORT_VIDEO_COMMENT_SUCCESS;
            case "21022":
                return TYPE_BE_REPORT_COMMENT_VIDEO_COMMENT_SUCCESS;
            case "22002":
                return TYPE_BE_REPORT_USER_SUCCESS;
            case "1100":
                return TYPE_CANCEL_FOLLOW;
            case "1101":
                return TYPE_FOLLOW;
            case "2000":
                return TYPE_REPORT_ARTICLE_FEEDBACK;
            case "2001":
                return TYPE_REPORT_ARTICLE_COMMENT_FEEDBACK;
            case "2002":
                return TYPE_REPORT_COMMENT_ARTICLE_COMMENT_FEEDBACK;
            case "2100":
                return TYPE_REPORT_VIDEO_FEEDBACK;
            case "2101":
                return TYPE_REPORT_VIDEO_COMMENT_FEEDBACK;
            case "2102":
                return TYPE_REPORT_COMMENT_VIDEO_COMMENT_FEEDBACK;
            case "2200":
                return TYPE_REPORT_USER_FEEDBACK;
            case "3000":
                return TYPE_SYSTEM_NOTICE;
        }
        return TYPE_NONE;
    }

    /**
     * Decodes the same way as getMessageContent().
     */
    public String getNickName() {
        try {
            return URLDecoder.decode(nickName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Unlike the other decoding getters, the failure path returns an empty string rather than
        // the stored value.
        return "";
    }

    /**
     * Decoded the same way as getMessageContent(); the raw stored value is returned when decode
     * throws UnsupportedEncodingException.
     */
    public String getTargetMessageContent() {
        try {
            return URLDecoder.decode(targetMessageContent,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return targetMessageContent;
    }

    public String getTargetUid() {
        return targetUid;
    }

    /**
     * Also read by BaseMessageFragment as the video name when a collect-video entry is opened, so
     * that name arrives already decoded.
     */
    public String getTitle() {
        try {
            return URLDecoder.decode(title,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * 获取消息的操作提示文字
     * */
    public String operateMessageStr(){
        // Groups report types by what was reported (article, comment on an article or video,
        // video, or user) and returns a label for each group. Any type not listed gets "",
        // including comment, collect, follow, system-notice and TYPE_NONE entries.
        int typeValue = getMessageType();

        switch (typeValue){
            case TYPE_REPORT_ARTICLE_FEEDBACK:
            case TYPE_REPORT_ARTICLE_SUCCESS:
            case TYPE_BE_REPORT_ARTICLE_SUCCESS:
            case TYPE_REPORT_ARTICLE_FAIL:
                return "查看举报的文章";
            case TYPE_REPORT_ARTICLE_COMMENT_SUCCESS:
            case TYPE_REPORT_ARTICLE_COMMENT_FEEDBACK:
            case TYPE_REPORT_ARTICLE_COMMENT_FAIL:
            case TYPE_BE_REPORT_ARTICLE_COMMENT_SUCCESS:
            case TYPE_REPORT_COMMENT_ARTICLE_COMMENT_SUCCESS:
            case TYPE_REPORT_COMMENT_ARTICLE_COMMENT_FEEDBACK:
            case TYPE_REPORT_COMMENT_ARTICLE_COMMENT_FAIL:
            case TYPE_BE_REPORT_COMMENT_ARTICLE_COMMENT_SUCCESS:
            case TYPE_REPORT_VIDEO_COMMENT_FAIL:
            case TYPE_REPORT_VIDEO_COMMENT_SUCCESS:
            case TYPE_BE_REPORT_VIDEO_COMMENT_SUCCESS:
            case TYPE_REPORT_VIDEO_COMMENT_FEEDBACK:
            case TYPE_REPORT_COMMENT_VIDEO_COMMENT_FEEDBACK:
            case TYPE_REPORT_COMMENT_VIDEO_COMMENT_SUCCESS:
            case TYPE_REPORT_COMMENT_VIDEO_COMMENT_FAIL:
            case TYPE_BE_REPORT_COMMENT_VIDEO_COMMENT_SUCCESS:
                return "查看举报的评论";

            case TYPE_REPORT_VIDEO_SUCCESS:
            case TYPE_BE_REPORT_VIDEO_SUCCESS:
            case TYPE_REPORT_VIDEO_FEEDBACK:
            case TYPE_REPORT_VIDEO_FAIL:
                return "查看举报的视频";
            case TYPE_REPORT_USER_SUCCESS:
            case TYPE_REPORT_USER_FAIL:
            case TYPE_REPORT_USER_FEEDBACK:
                return "查看举报的用户";
            default:
                return "";
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTargetMessageContent(String targetMessageContent) {
        this.targetMessageContent = targetMessageContent;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Changing the type string changes what getMessageType() and operateMessageStr() return on
     * their next call; nothing is cached.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }



    /**
     * Inverse of getMessageType(): for every code that method can produce except TYPE_NONE, this
     * returns the string that maps back to it. BaseMessageFragment uses it to compare stored type
     * strings against TYPE_FOLLOW and TYPE_CANCEL_FOLLOW.
     */
    public static String getMessageType(int typeValue){
        switch (typeValue){
            case TYPE_COMMENT_ARTICLE:
                return "0000";
            case TYPE_COMMENT_ARTICLE_COMMENT:
                return "0001";
            case TYPE_COMMENT_VIDEO:
                return "0010";
            case TYPE_COMMENT_VIDEO_COMMENT:
                return "0011";
            case TYPE_COLLECT_ARTICLE:
                return "1001";
            case TYPE_COLLECT_VIDEO:
                return "1011";
            case TYPE_REPORT_ARTICLE_FEEDBACK:
                return "2000";
            case TYPE_REPORT_ARTICLE_COMMENT_FEEDBACK:
                return "2001";
            case TYPE_REPORT_COMMENT_ARTICLE_COMMENT_FEEDBACK:
                return "2002";
            case TYPE_REPORT_VIDEO_FEEDBACK:
                return "2100";
            case TYPE_REPORT_VIDEO_COMMENT_FEEDBACK:
                return "2101";
            case TYPE_REPORT_COMMENT_VIDEO_COMMENT_FEEDBACK:
                return "2102";
            case TYPE_REPORT_USER_FEEDBACK:
                return "2200";
            case TYPE_REPORT_ARTICLE_SUCCESS:
                return "20001";
            case TYPE_REPORT_ARTICLE_FAIL:
                return "20000";
            case TYPE_REPORT_ARTICLE_COMMENT_SUCCESS:
                return "20011";
            case TYPE_REPORT_ARTICLE_COMMENT_FAIL:
                return "20010";
            case TYPE_REPORT_COMMENT_ARTICLE_COMMENT_SUCCESS:
                return "20021";
            case TYPE_REPORT_COMMENT_ARTICLE_COMMENT_FAIL:
                return "20020";
            case TYPE_REPORT_VIDEO_SUCCESS:
                return "21001";
            case TYPE_REPORT_VIDEO_FAIL:
                return "21000";
            case TYPE_REPORT_VIDEO_COMMENT_SUCCESS:
                return "21011";
            case TYPE_REPORT_VIDEO_COMMENT_FAIL:
                return "21010";
            case TYPE_REPORT_COMMENT_VIDEO_COMMENT_SUCCESS:
                return "21021";
            case TYPE_REPORT_COMMENT_VIDEO_COMMENT_FAIL:
                return "21020";
            case TYPE_REPORT_USER_SUCCESS:
                return "22001";
            case TYPE_REPORT_USER_FAIL:
                return "22000";
            case TYPE_BE_REPORT_VIDEO_SUCCESS:
                return "21002";
            case TYPE_BE_REPORT_USER_SUCCESS:
                return "22002";
            case TYPE_BE_REPORT_ARTICLE_SUCCESS:
                return "20002";
            case TYPE_BE_REPORT_COMMENT_ARTICLE_COMMENT_SUCCESS:
                return "20022";
            case TYPE_BE_REPORT_COMMENT_VIDEO_COMMENT_SUCCESS:
                return "21022";
            case TYPE_CANCEL_FOLLOW:
                return "1100";
            case TYPE_FOLLOW:
                return "1101";
            case TYPE_BE_REPORT_ARTICLE_COMMENT_SUCCESS:
                return "20012";
            case TYPE_BE_REPORT_VIDEO_COMMENT_SUCCESS:
                return "21012";
            case TYPE_SYSTEM_NOTICE:
                return "3000";
        }
        // Any int that is not a listed constant, TYPE_NONE included, gives an empty string.
        return "";
    }
}
