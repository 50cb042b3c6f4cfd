/*
 * Builds the absolute path for a downloaded installer from the application's external Downloads
 * folder, the package name and the version name.
 */
package common;

import android.content.Context;
import android.os.Environment;

import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;

import java.io.File;

/**
 * Where the installer of an offered version is saved: the app's external download folder, one
 * file per version.
 */
public class ApkFileHelper {

    public static String getApkPath(String versionName) {
        Context context = BBT_Video_ApplicationWrapper.getApplicationContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // For version 2.1.0 the file name is the package name followed by _2.1.0.apk, so the same
        // version always maps to the same path.
        return new File(dir, context.getPackageName() + "_" + versionName + ".apk").getAbsolutePath();
    }
}
