/*
 * Read-only contract for an update-check result, telling callers whether to update and how to
 * fetch the package.
 */
package app.update;

public interface AppUpdateInfo {
    boolean needUpdate();
    String getAppVersionName();
    int getAppVersionCode();
    String getAppHasAffectCodes();

    String getAppUpdateLog();

    int forceAppUpdateFlag();

    String getAppApkSize();

    String getAppApkUrls();

    String getFileMd5Check();
}
