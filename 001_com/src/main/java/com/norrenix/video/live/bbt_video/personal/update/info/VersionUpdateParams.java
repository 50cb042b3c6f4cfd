/*
 * Gathers the device and app attributes sent with a version-update request. Each setter stores its
 * field and also writes the same value under a fixed key into a RequestParams map. getParams
 * flattens that map into a string of "/key/value" segments. release empties only the map, so the
 * fields and getters keep their values while getParams returns "". Because the fields are
 * package-private, code in the same package can assign them directly, and those values never reach
 * the map.
 */
package com.norrenix.video.live.bbt_video.personal.update.info;

import com.norrenix.video.live.utils.http.RequestParams;

import java.io.Serializable;

public class VersionUpdateParams implements Serializable {
    private static final long serialVersionUID = 4641249862131998188L;
    String channel;       //渠道code
    String area;          //地区code
    String os;          //操作系统code
    String teleOperator;   //运营商
    String appName;       //应用名称code
    String versionName;   //版本号code
    int versionCode;    //版本号
    String osVersion;     //系统版本号
    String deviceName;    //设备code
    String network;

    /**
     * Filled only by the setters below and read only by getParams and release.
     */
    private RequestParams requestParams = new RequestParams();

    public String getAppName() {
        return appName;
    }

    public String getArea() {
        return area;
    }

    public String getChannel() {
        return channel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getNetWork(){
        return this.network;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getParams() {
        StringBuffer sb = null;
        // Segments come out in the key iteration order of getParamMap(), not in the order the
        // setters were called.
        for (String k : requestParams.getParamMap().keySet()) {
            String str = requestParams.getParamMap().get(k);
            // The buffer is created lazily, so an empty map gives "" rather than null.
            if (sb == null)
                sb = new StringBuffer();
            sb.append("/");
            sb.append(k);
            sb.append("/");
            // For example, after setOs("android") and setArea("x"), the result holds "/os/android"
            // and "/area/x" back to back.
            sb.append(str);

        }
        return sb == null ? "" : sb.toString();
    }

    public String getTeleOperator() {
        return teleOperator;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void release() {
        // Afterwards getParams returns "" until a setter runs again, although the fields keep
        // their old values.
        requestParams.getParamMap().clear();
    }

    public void setAppName(String appName) {
        this.appName = appName;
        requestParams.putString("appName", appName);
    }

    public void setArea(String area) {
        this.area = area;
        requestParams.putString("area", area);
    }

    public void setChannel(String channel) {
        this.channel = channel;
        requestParams.putString("channel", channel);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        requestParams.putString("deviceName", deviceName);
    }

    public void setNetWork(String network){
        this.network = network;
        requestParams.putString("network", network);
    }

    public void setOs(String os) {
        this.os = os;
        requestParams.putString("os", os);
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        requestParams.putString("osVersion", osVersion);
    }

    public void setTeleOperator(String teleOperator) {
        this.teleOperator = teleOperator;
        requestParams.putString("teleOperator", teleOperator);
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        // Unlike the other setters, this one goes through putInt because the value is an int.
        requestParams.putInt("versionCode", versionCode);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
        requestParams.putString("versionName", versionName);
    }
}
