/*
 * Holds one report record for the audit list and turns its raw string fields into display text.
 * Text fields are stored percent-encoded and are decoded on each getter call. Time fields hold
 * numeric strings that are parsed and formatted on read. Switches map the type and check-status
 * codes to Chinese labels. The record crosses component boundaries as a Parcelable, so
 * writeToParcel and the Parcel constructor must keep the same field order, which AuditDetailInfo
 * extends by appending its own fields.
 */
package com.norrenix.video.live.bbt_video.personal.audit.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.timeutil.AppUtils;
import com.norrenix.video.apputils.DateUtils;

import java.net.URLDecoder;

/**
 * 审核信息
 */

public class AuditInfo implements Parcelable {
    private String reportContent;   //举报内容
    private String reportId;    //举报编号
    private String checkMan;        //确认人
    private String reportTitle; // 举报标题
    private String beReportMan; // 被举报人名称
    private String type;            // 0000 文章举报 1000 视频举报 0001/0002/1001/1002 评论举报 2000 用户举报
    private String uid;             //  举报用户id
    private String reportObject;    // 举报对象
    private String beReportUid;     // 被举报人uid
    private String urls;            //  被举报内容url
    private String checkStatus;     //审核状态
    private String checkUid;        //确认人uid
    private String reportLink;      //举报链接
    private String checkTime;       //确认时间
    private String reportMan;       //举报人
    private String id;
    private String reportTime;      //举报时间

    public AuditInfo() {
        super();
    }

    /**
     * Decodes the stored percent-encoded value, so "a%20b" or "a+b" becomes "a b". If decoding
     * throws, for example on a malformed escape such as "%zz", the stored string is returned as
     * is. The other decoding getters follow the same pattern.
     */
    public String getBeReportMan() {
        try {
            return URLDecoder.decode(beReportMan,"utf-8");
        } catch (Exception e){
            e.printStackTrace();
        }
        return beReportMan;
    }

    public String getBeReportUid() {
        return beReportUid;
    }

    public String getCheckMan() {
        try {
            return URLDecoder.decode(checkMan,"utf-8");
        } catch (Exception e){
            e.printStackTrace();
        }
        return checkMan;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    /**
     * Maps the check-status code to a label: "0" gives 待审核, "1" gives 不通过, "2" gives 已通过, and
     * anything else gives an empty string. checkStatus must be set, because a switch on a null
     * String throws NullPointerException and this getter has no catch.
     */
    public String getCheckStatusStr() {
        String checkStr;
        switch (checkStatus){
            case "0":
                checkStr = "待审核";
                break;
            case "1":
                checkStr = "不通过";
                break;
            case "2":
                checkStr = "已通过";
                break;

            default:
                checkStr = "";
                break;
        }
        return checkStr;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckUid() {
        return checkUid;
    }

    /**
     * Returns "" when checkTime is null or empty. Otherwise it parses the value as a long and
     * formats it with the pattern yyyy/MM/dd HH:mm:ss through DateUtils.formatTime. A non-numeric
     * value such as "abc" makes Long.valueOf throw, and the catch then returns the raw string.
     */
    public String getFormatCheckTime() {

        try {
            return checkTime == null || TextUtils.isEmpty(checkTime) ? "" : DateUtils.formatTime(Long.valueOf(checkTime), "yyyy/MM/dd HH:mm:ss");
        } catch (Exception e){
            e.printStackTrace();
        }
        return checkTime;
    }

    /**
     * Same rules as getFormatCheckTime, applied to reportTime.
     */
    public String getFormatReportTime() {

        try {
            return reportTime == null || TextUtils.isEmpty(reportTime) ? "" : DateUtils.formatTime(Long.valueOf(reportTime),"yyyy/MM/dd HH:mm:ss");
        } catch (Exception e){
            e.printStackTrace();
        }

        return reportTime;
    }

    public String getId() {
        return id;
    }

    public String getReportContent() {
        try {
            return URLDecoder.decode(reportContent,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reportContent;
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportLink() {
        try {
            return URLDecoder.decode(reportLink,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reportLink;
    }

    public String getReportMan() {
        try {
            return URLDecoder.decode(reportMan,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reportMan;
    }

    public String getReportObject() {
        try {
            return URLDecoder.decode(reportObject,"utf-8");
        } catch (Exception e){
            e.printStackTrace();
        }

        return reportObject;
    }

    /**
     * Chooses the link text for the report object. The four comment codes give 查看评论 and "2000"
     * gives 查看用户. Any other code, such as "1000", falls back to the raw reportObject without URL
     * decoding. type must not be null, since the switch would throw.
     */
    public String getReportObjectStr() {

        String objectStr;
        switch (type) {
            case "0001":
            case "0002":
            case "1001":
            case "1002":
                objectStr = "查看评论";
                break;

            case "2000":
                objectStr = "查看用户";
                break;

            default:
                objectStr = reportObject;
                break;
        }

        return objectStr;
    }

    /**
     * Builds the prefix shown before the report object. Each known code maps to its label followed
     * by a colon and two spaces, while an unknown code gives 举报 with no colon. type must not be
     * null.
     */
    public String getReportObjectType() {

        String  objectType;
        switch (type) {
            case "1000":
                objectType = "举报视频:  ";
                break;

            case "0000":
                objectType = "举报文章:  ";
                break;

            case "0001":
            case "0002":
            case "1001":
            case "1002":
                objectType = "举报评论:  ";
                break;

            case "2000":
                objectType = "举报用户:  ";
                break;

            default:
                objectType = "举报";
                break;
        }

        return objectType;
    }

    /**
     * Returns "" for a null or empty reportTime; otherwise it passes the parsed long to
     * AppUtils.formatRelativeTime. A non-numeric value falls back to the raw string.
     */
    public String getReportTimeDesc() {
        try {
            return reportTime == null || TextUtils.isEmpty(reportTime) ? "" : AppUtils.formatRelativeTime(Long.valueOf(reportTime));
        } catch (Exception e){
            e.printStackTrace();
        }

        return reportTime;
    }

    public String getReportTitle() {
        try {
            return URLDecoder.decode(reportTitle,"utf-8");
        } catch (Exception e){
            e.printStackTrace();
        }

        return reportTitle;
    }

    public String getType() {
        return type;
    }


    /**
     * Maps the type code to a category name. The four comment codes all give 评论举报 through separate
     * cases, and an unknown code gives 举报. A null type throws from the switch.
     */
    public String getTypeStr() {
        String typeStr;
        switch (type){

            case "1000":
                typeStr = "视频举报";
                break;

            case "0000":
                typeStr = "文章举报";
                break;

            case "1001":
                typeStr = "评论举报";
                break;

            case "1002":
                typeStr = "评论举报";
                break;

            case "0001":
                typeStr = "评论举报";
                break;

            case "0002":
                typeStr = "评论举报";
                break;

            case "2000":
                typeStr = "用户举报";
                break;

            default:
                typeStr = "举报";
                break;
        }
        return typeStr;
    }

    public String getUid() {
        return uid;
    }

    public String getUrls() {
        return urls;
    }

    public void setBeReportMan(String beReportMan) {
        this.beReportMan = beReportMan;
    }

    public void setBeReportUid(String beReportUid) {
        this.beReportUid = beReportUid;
    }

    public void setCheckMan(String checkMan) {
        this.checkMan = checkMan;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCheckUid(String checkUid) {
        this.checkUid = checkUid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportLink(String reportLink) {
        this.reportLink = reportLink;
    }

    public void setReportMan(String reportMan) {
        this.reportMan = reportMan;
    }

    public void setReportObject(String reportObject) {
        this.reportObject = reportObject;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all seventeen fields in a fixed order that the Parcel constructor reads back one for
     * one. Adding, removing or reordering a field here without the same change there shifts every
     * later value. AuditDetailInfo writes its own fields after this call, so they must stay last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportContent);
        dest.writeString(reportId);
        dest.writeString(checkMan);
        dest.writeString(reportTitle);
        dest.writeString(beReportMan);
        dest.writeString(type);
        dest.writeString(uid);
        dest.writeString(reportObject);
        dest.writeString(beReportUid);
        dest.writeString(urls);
        dest.writeString(checkStatus);
        dest.writeString(checkUid);
        dest.writeString(reportLink);
        dest.writeString(checkTime);
        dest.writeString(reportMan);
        dest.writeString(id);
        dest.writeString(reportTime);
    }

    /**
     * Rebuilds a plain AuditInfo; AuditDetailInfo declares its own CREATOR so that its extra
     * fields are read back.
     */
    public static final Creator<AuditInfo> CREATOR = new Creator<AuditInfo>() {
        @Override
        public AuditInfo createFromParcel(Parcel in) {
            return new AuditInfo(in);
        }

        @Override
        public AuditInfo[] newArray(int size) {
            return new AuditInfo[size];
        }
    };

    /**
     * Reads the fields in the exact order writeToParcel wrote them. It is protected so that
     * AuditDetailInfo can read the shared fields before its own.
     */
    protected AuditInfo(Parcel parcel){

        reportContent = parcel.readString();
        reportId = parcel.readString();
        checkMan = parcel.readString();
        reportTitle = parcel.readString();
        beReportMan = parcel.readString();
        type = parcel.readString();
        uid = parcel.readString();
        reportObject = parcel.readString();
        beReportUid = parcel.readString();
        urls = parcel.readString();
        checkStatus = parcel.readString();
        checkUid = parcel.readString();
        reportLink = parcel.readString();
        checkTime = parcel.readString();
        reportMan = parcel.readString();
        id = parcel.readString();
        reportTime = parcel.readString();

    }

}
