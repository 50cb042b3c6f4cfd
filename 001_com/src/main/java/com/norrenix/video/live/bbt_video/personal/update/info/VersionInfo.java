/*
 * Holds one update-check result as plain string and long fields and adapts it to the AppUpdateInfo
 * interface read by the update flow. Most getters hand fields back unchanged, while the interface
 * methods turn the flag strings into an int or a boolean and parse the version code into an int.
 */
package com.norrenix.video.live.bbt_video.personal.update.info;

import app.update.AppUpdateInfo;

public class VersionInfo implements AppUpdateInfo {
    private String id;//编码
    private String flagForceUpdate;//是否强制更新
    private String flagNewVersion;//是否需要更新
    private String updateVersion;//更新版本
    private String versionCode;//版本适用code
    private String updateDesc;//更新描述
    private String updateTime;//更新发布时间
    private String updateUrl;//apk下载地址
    private String md5; // 文件校验
    private long fileSize;//文件大小

    @Override
    public int forceAppUpdateFlag() {
        // Only the exact string "0" gives 0, and every other value gives 2, so "1" and "" both map
        // to 2. A null flagForceUpdate throws NullPointerException because equals is called on the
        // field.
        return flagForceUpdate.equals("0") ? 0 : 2;
    }

    @Override
    public String getAppApkSize() {
        // The size becomes its decimal text, so 1048576 gives "1048576". If setFileSize was never
        // called, the result is "0".
        return String.valueOf(fileSize);
    }

    @Override
    public String getAppApkUrls() {
        return updateUrl;
    }

    @Override
    public String getAppUpdateLog() {
        return updateDesc;
    }

    @Override
    public String getAppVersionName() {
        return updateVersion;
    }

    @Override
    public String getFileMd5Check() {
        return md5;
    }

    @Override
    public String getAppHasAffectCodes() {
        // Always returns the empty string, whatever the fields hold.
        return "";
    }

    @Override
    public int getAppVersionCode() {
        // The stored text is parsed on every call, so "120" gives 120. A null or non-numeric
        // versionCode throws NumberFormatException.
        return Integer.valueOf(versionCode);
    }

    @Override
    public boolean needUpdate() {
        // Only the exact string "1" means an update is needed. A null flagNewVersion throws
        // NullPointerException.
        return flagNewVersion.equals("1");
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFlagForceUpdate() {
        return flagForceUpdate;
    }

    public String getFlagNewVersion() {
        return flagNewVersion;
    }

    public String getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFlagForceUpdate(String flagForceUpdate) {
        this.flagForceUpdate = flagForceUpdate;
    }

    public void setFlagNewVersion(String flagNewVersion) {
        this.flagNewVersion = flagNewVersion;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
