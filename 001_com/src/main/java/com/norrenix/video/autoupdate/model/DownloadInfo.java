/*
 * Immutable, serializable record of one offered update, so it can travel as an Intent extra
 * between the update screens and UpdateReceiver. Every field is set once by the constructor and
 * read only through getters.
 */
package com.norrenix.video.autoupdate.model;

import java.io.Serializable;

/**
 * A newer app version offered for download: shown by the update screens and fetched by
 * UpdateReceiver.
 */
public class DownloadInfo implements Serializable {
    /**
     * Fixed serialization id, so an instance written into an Intent is read back as this class.
     */
    private static final long serialVersionUID = 1L;

    private String versionName;
    private String updateInfo;
    private boolean forceUpdate;
    private String url;
    /**
     * Expected digest of the APK. RootActivity upper-cases it and compares it with the hex string
     * from Md5Utils.
     */
    private String md5;
    /**
     * Fallback total for progress when the server sends no content length.
     */
    private long fileSize;

    public DownloadInfo(String versionName, String updateInfo, boolean forceUpdate, String url, String md5, long fileSize) {
        this.versionName = versionName;
        this.updateInfo = updateInfo;
        this.forceUpdate = forceUpdate;
        this.url = url;
        this.md5 = md5;
        this.fileSize = fileSize;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public long getFileSize() {
        return fileSize;
    }
}
