/*
 * Copies skin package files out of the app's assets "skin" folder, and resolves the private files
 * directory and its "skin" subfolder.
 */
package app.skin2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SkinFileUtil {

    /**
     * 复制assets/skin中的皮肤包文件到指定的路径下
     * @param fileName 皮肤包的文件名
     * @param descFile 目标目录
     * @return 目标文件路径
     */
    public static String copySkinAsset(Context context, String fileName, String descFile) {
        // The returned path is built before any copying, so it is returned even when opening or
        // writing fails, and the file may then be missing or partial.
        String descFileName = descFile + File.separator + fileName;
        try {
            InputStream is = context.getAssets().open("skin" + File.separator + fileName);
            File file = new File(descFile);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(descFileName);
            int len = -1;
            byte[] buffer = new byte[1024];
            // Copies in chunks of up to 1024 bytes, writing only the len bytes each read returned,
            // until read returns -1 at the end of the stream.
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return descFileName;
    }

    public static String getFilesPath(Context context){

        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 获取皮肤目录，不存在则创建
     * @param context
     * @return
     */
    public static String getSkinDir(Context context){
        // The "skin" folder under getFilesPath's directory is created on first use, so callers
        // always get a path to a directory that has been requested to exist.
        File dir = new File(getFilesPath(context), "skin");
        if(!dir.exists()){
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
