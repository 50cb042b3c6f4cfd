/*
 * Extends the report record with three handling fields, dealMethod, dealExplain and dealType, and
 * carries them through Parcel round trips after the parent's fields.
 */
package com.norrenix.video.live.bbt_video.personal.audit.report.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URLDecoder;

public class AuditReportDetailInfo extends AuditReportInfo{
    private String dealExplain;
    private String dealMethod;

    public String getDealExplain() {
        try {
            // Like the parent's text getters, dealExplain is URL-decoded on read; a null field or
            // a malformed escape such as "%zz" makes decode throw, and the raw value is returned.
            return URLDecoder.decode(dealExplain,"utf-8");
        }catch (Exception e){
            e.printStackTrace();
            return dealExplain;
        }
    }

    public String getDealMethod() {
        return dealMethod;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealExplain(String dealExplain) {
        this.dealExplain = dealExplain;
    }

    public void setDealMethod(String dealMethod) {
        this.dealMethod = dealMethod;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    private String dealType;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super writes the parent's fields first; the three here follow in the exact order the
        // Parcel constructor reads them back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.dealMethod);
        dest.writeString(this.dealExplain);
        dest.writeString(this.dealType);
    }

    protected AuditReportDetailInfo(Parcel in) {
        super(in);
        this.dealMethod = in.readString();
        this.dealExplain = in.readString();
        this.dealType = in.readString();
    }
    public AuditReportDetailInfo(){}

    /**
     * Shadows the parent's CREATOR so unparcelling through this class builds an
     * AuditReportDetailInfo with its extra fields.
     */
    public static final Parcelable.Creator<AuditReportDetailInfo> CREATOR = new Parcelable.Creator<AuditReportDetailInfo>() {
        @Override
        public AuditReportDetailInfo createFromParcel(Parcel source) {
            return new AuditReportDetailInfo(source);
        }

        @Override
        public AuditReportDetailInfo[] newArray(int size) {
            return new AuditReportDetailInfo[size];
        }
    };
}
