// Backend stand-in: the app version check (caller: app/update/UpdateManager). Table "versions" lists the
// released versions; the newest one's APK is a file of files/ and is downloaded from the files URL. The seed
// holds only the installed version (versionCode 1), so no update is offered until a newer row is inserted
// (tests: Backend.store().insert("versions", row)).
package backend;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.google.gson.JsonObject;

public class VersionHandler implements Handler {

    @Override
    public Reply handle(Req req, Store store) throws NoSuchAlgorithmException {
        switch (req.action) {
            case "Version/checkVersion":
                return check(req, store);
            default:
                return null;
        }
    }

    /**
     * Path parameters of VersionUpdateParams (appName, versionName, versionCode, os, ...); answers the
     * newest version as VersionInfo, flagNewVersion "1" when it is newer than the caller's versionCode.
     */
    private Reply check(Req req, Store store) throws NoSuchAlgorithmException {
        if (req.str("versionCode").isEmpty()) return Reply.fail("版本信息不完整");
        int installed = req.intParam("versionCode", 0);
        JsonObject latest = null;
        for (JsonObject v : store.table("versions")) {
            if (latest == null || Store.num(v, "versionCode") > Store.num(latest, "versionCode")) latest = v;
        }
        if (latest == null) return Reply.fail("暂无版本信息");
        Store.StoredFile apk = store.file(Store.str(latest, "file"));
        if (apk == null) return Reply.fail("安装包不存在");
        JsonObject info = new JsonObject();
        info.addProperty("id", Store.str(latest, "id"));
        info.addProperty("flagForceUpdate", Store.str(latest, "flagForceUpdate"));
        info.addProperty("flagNewVersion", Store.num(latest, "versionCode") > installed ? "1" : "0");
        info.addProperty("updateVersion", Store.str(latest, "updateVersion"));
        info.addProperty("versionCode", Store.str(latest, "versionCode"));
        info.addProperty("updateDesc", Store.str(latest, "updateDesc"));
        info.addProperty("updateTime", Store.str(latest, "updateTime"));
        info.addProperty("updateUrl", Store.FILES_URL + Store.str(latest, "file"));
        info.addProperty("md5", md5(apk.data));
        info.addProperty("fileSize", apk.data.length);
        return Reply.ok(info);
    }

    /** Lower-case hex MD5 of the bytes. */
    private static String md5(byte[] data) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
