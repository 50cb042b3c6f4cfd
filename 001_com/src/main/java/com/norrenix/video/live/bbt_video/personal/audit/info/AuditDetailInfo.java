/*
 * Extends the report record with how it was handled: method, explanation and type. Parceling
 * writes the parent's fields first and then these three. The Parcel constructor reads them back in
 * the same order, so the parent's layout must stay unchanged for the values to line up.
 */
package com.norrenix.video.live.bbt_video.personal.audit.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URLDecoder;

/**
 * 审核详情
 */

public class AuditDetailInfo extends AuditInfo {

    private String dealMethod; // 处理方式
    private String dealExplain; // 处理说明
    private String dealType;  // 处理类型

    /**
     * Decodes the percent-encoded explanation; if decoding throws, the stored text is returned
     * unchanged.
     */
    public String getDealExplain() {
        try {
            return URLDecoder.decode(dealExplain, "utf-8");
        } catch (Exception e ){
            e.printStackTrace();
        }
        return dealExplain;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeString(dealMethod);
        dest.writeString(dealExplain);
        dest.writeString(dealType);
    }

    protected AuditDetailInfo (Parcel parcel){
        super(parcel);
        dealMethod = parcel.readString();
        dealExplain = parcel.readString();
        dealType = parcel.readString();
    }

    public AuditDetailInfo(){
        super();
    }

    /**
     * Hides the parent's CREATOR, so unparceling through this type yields an AuditDetailInfo with
     * the handling fields filled.
     */
    public static final Parcelable.Creator<AuditDetailInfo> CREATOR = new Parcelable.Creator<AuditDetailInfo>() {
        @Override
        public AuditDetailInfo createFromParcel(Parcel source) {
            return new AuditDetailInfo(source);
        }

        @Override
        public AuditDetailInfo[] newArray(int size) {
            return new AuditDetailInfo[size];
        }
    };
}
