/*
 * Holds one report record as string fields, passed between components as a Parcelable and shown
 * through display getters. Text fields are stored raw and URL-decoded only when read; type and
 * checkStatus codes are mapped to fixed Chinese labels; the two timestamp strings are parsed as
 * longs and formatted. The Parcel constructor and writeToParcel share one field order, which
 * AuditReportDetailInfo extends by appending its own fields after this class's.
 */
package com.norrenix.video.live.bbt_video.personal.audit.report.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norrenix.video.apputils.DateUtils;

import java.net.URLDecoder;

import app.timeutil.AppUtils;

public class AuditReportInfo implements Parcelable{
    /**
     * Rebuilds instances through the Parcel constructor; subclasses declare their own CREATOR so
     * that unparcelling yields their type.
     */
    public static final Creator<AuditReportInfo> CREATOR = new Creator<AuditReportInfo>() {
        @Override
        public AuditReportInfo createFromParcel(Parcel source) {
            return new AuditReportInfo(source);
        }

        @Override
        public AuditReportInfo[] newArray(int size) {
            return new AuditReportInfo[size];
        }
    };
    private String beReportMan;

    /**
     * Decodes the stored value as UTF-8 URL encoding, so "a%20b+c" reads as "a b c"; if decoding
     * throws, as it does for a null field or a bad escape like "%zz", the raw value is returned.
     * The other decoded getters follow the same pattern.
     */
    public String getBeReportMan() {
        try {
            return URLDecoder.decode(beReportMan, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
            return beReportMan;
        }
    }

    public String getBeReportUid() {
        return beReportUid;
    }

    public String getCheckMan() {
        try {
            return URLDecoder.decode(checkMan, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
            return checkMan;
        }
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckUid() {
        return checkUid;
    }

    public String getId() {
        return id;
    }

    public String getReportContent() {
        try {
            return URLDecoder.decode(reportContent, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
            return reportContent;
        }
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportLink() {
        try {
            return URLDecoder.decode(reportLink, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
            return reportLink;
        }
    }

    public String getReportMan() {
        try {
            return URLDecoder.decode(reportMan, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
            return reportMan;
        }
    }

    public String getReportObject() {
        try {
            return URLDecoder.decode(reportObject, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
            return reportObject;
        }
    }

    public String getReportTitle() {
        try {
            return URLDecoder.decode(reportTitle, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
            return reportTitle;
        }
    }

    public String getType() {
        return type;
    }
    /**
     * Maps the type code to a report-kind label: "0001", "0002", "1001" and "1002" all count as
     * comment reports, "1000" as video, "0000" as article, "2000" as user, and any other code gets
     * a generic report label. A null type throws NullPointerException, as any switch on a null
     * String does.
     */
    public String getTypeStr(){
        switch (type){
            case "0001":
            case "0002":
            case "1001":
            case "1002":
                return "评论举报";
            case "1000":
                return "视频举报";
            case "0000":
                return "文章举报";
            case "2000":
                return "用户举报";
                default:
                    return "举报";
        }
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

    /**
     * reportTime has a setter but no plain getter; it is read only through getFormatReportTime and
     * getReportTimeDesc.
     */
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
     * Declaration order here differs from Parcel order; only the sequence in writeToParcel and the
     * Parcel constructor matters for serialization.
     */
    private String reportContent;
    private String reportId;
    private String checkMan;
    private String reportTitle;
    private String type;
    private String uid;
    private String reportObject;
    private String beReportUid;
    private String urls;
    private String checkStatus;
    private String checkUid;
    private String reportLink;
    private String checkTime;
    private String reportMan;
    private String id;
    private String reportTime;

    public AuditReportInfo(){}

    /**
     * Reads strings in exactly the order writeToParcel writes them; swapping two lines would
     * silently put each value in the other field. AuditReportDetailInfo calls this first, then
     * reads its own three fields.
     */
    protected AuditReportInfo(Parcel in) {
        this.reportContent = in.readString();
        this.reportId = in.readString();
        this.checkMan = in.readString();
        this.reportTitle = in.readString();
        this.beReportMan = in.readString();
        this.type = in.readString();
        this.uid = in.readString();
        this.reportObject = in.readString();
        this.beReportUid = in.readString();
        this.urls = in.readString();
        this.checkStatus = in.readString();
        this.checkUid = in.readString();
        this.reportLink = in.readString();
        this.checkTime = in.readString();
        this.reportMan = in.readString();
        this.id = in.readString();
        this.reportTime = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Writes all seventeen fields as strings, nulls included, in the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.reportContent);
        dest.writeString(this.reportId);
        dest.writeString(this.checkMan);
        dest.writeString(this.reportTitle);
        dest.writeString(this.beReportMan);
        dest.writeString(this.type);
        dest.writeString(this.uid);
        dest.writeString(this.reportObject);
        dest.writeString(this.beReportUid);
        dest.writeString(this.urls);
        dest.writeString(this.checkStatus);
        dest.writeString(this.checkUid);
        dest.writeString(this.reportLink);
        dest.writeString(this.checkTime);
        dest.writeString(this.reportMan);
        dest.writeString(this.id);
        dest.writeString(this.reportTime);
    }

    /**
     * Text shown for the reported object: comment codes give a fixed view-comment label and "2000"
     * a view-user label, while video, article and unknown codes return reportObject raw, without
     * the URL decoding that getReportObject applies. A null type throws as in getTypeStr.
     */
    public String getReportObjectStr(){
        switch (type){
            case "0001":
            case "0002":
            case "1001":
            case "1002":
                return "查看评论";
            case "1000":
            case "0000":
                return reportObject;
            case "2000":
                return "查看用户";
            default:
                return reportObject;
        }
    }
    /**
     * checkStatus "0" maps to pending, "1" to not passed and "2" to passed; any other value gives
     * an empty string, and null throws NullPointerException.
     */
    public String getCheckStatusStr(){
        switch (checkStatus){
            case "0":
                return "待审核";
            case "1":
                return "不通过";
            case "2":
                return "已通过";
            default:
                return "";
        }
    }

    /**
     * Label prefix for the reported object, using the same type groups as getTypeStr; the known
     * codes end in a colon and two spaces, the default label has neither.
     */
    public String getReportObjectType() {
        switch (type){
            case "0001":
            case "0002":
            case "1001":
            case "1002":
                return "举报评论:  ";
            case "1000":
                return "举报视频:  ";
            case "0000":
                return "举报文章:  ";
            case "2000":
                return "举报用户:  ";
            default:
                return "举报";
        }
    }
    /**
     * Null or empty reportTime gives ""; otherwise the string is parsed as a long, e.g. "12345"
     * becomes 12345L, and formatted by DateUtils.formatTime with the given pattern. A non-numeric
     * value such as "abc" makes Long.valueOf throw, and the raw string is returned instead.
     */
    public String getFormatReportTime(){
        try{
            if (reportTime != null && !TextUtils.isEmpty(reportTime)){
                return DateUtils.formatTime(Long.valueOf(reportTime),"yyyy/MM/dd HH:mm:ss");
            }
            return "";
        }catch (Exception e){
            e.printStackTrace();
            return reportTime;
        }
    }
    /**
     * Same rules as getFormatReportTime, applied to checkTime.
     */
    public String  getFormatCheckTime(){
        try{
            if (checkTime != null && !TextUtils.isEmpty(checkTime)){
                return DateUtils.formatTime(Long.valueOf(checkTime),"yyyy/MM/dd HH:mm:ss");
            }
            return "";
        }catch (Exception e){
            e.printStackTrace();
            return checkTime;
        }
    }

    /**
     * Parses reportTime the same way but hands it to AppUtils.formatRelativeTime for a relative
     * description; empty gives "", and an unparsable value is returned raw.
     */
    public String getReportTimeDesc() {
        try {
            if (reportTime != null && !TextUtils.isEmpty(reportTime)){
                return AppUtils.formatRelativeTime(Long.parseLong(reportTime));
            }else return "";
        }catch (Exception e){
            e.printStackTrace();
            return reportTime;
        }
    }
}
