/*
 * Copies file contents through a 1024-byte buffer, either to another File or to a content Uri
 * opened with the app context's ContentResolver, and adds image rows to MediaStore. copyFile
 * passes I/O errors on to the caller. copyFileToUri catches them and reports the outcome as a
 * boolean. insertImage only creates the MediaStore entry and returns its Uri; it writes no bytes.
 */
package com.norrenix.video.apputils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.timeutil.AppUtils;

public class FileUtils {
    /**
     * 复制文件
     *
     * @param sourceFile  源文件
     * @param targetFile  目标文件
     */
    public static void copyFile(File sourceFile, File targetFile) throws IOException {

        InputStream inBuff;
        OutputStream outBuff;
        // A directory target receives a file with the source's name. For example, source /a/b.jpg
        // with target /out is copied to /out/b.jpg.
        if (targetFile.isDirectory()){
            targetFile=new File(targetFile,sourceFile.getName());
        }
        // The target is created or truncated before the source is opened. With a missing source,
        // the method throws FileNotFoundException without copying.
        outBuff = new FileOutputStream(targetFile);
        try {
            inBuff = new FileInputStream(sourceFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            System.out.println("文件未找到");
            // Closes the output stream that is already open before rethrowing, so its file handle
            // is not left open.
            outBuff.close();
            throw e;
        }
        try {
            byte[] b = new byte[1024];
            int len;
            // read returns -1 at end of stream. The last chunk may be shorter than 1024 bytes, so
            // only len bytes are written.
            while (-1 != (len = inBuff.read(b))) {
                outBuff.write(b, 0, len);
            }
        } catch (IOException e) {
            // A read or write error is printed and rethrown after the streams are closed. The
            // target may hold part of the data.
            e.printStackTrace();
            throw e;
        } finally {
            // Runs on success and on failure. Buffered output is flushed before both streams are
            // closed.
            outBuff.flush();
            inBuff.close();
            outBuff.close();
        }
    }

    /**
     * Returns true only after every byte has been copied. It returns false for a null Uri, a null
     * output stream, a missing source or any exception, which is printed.
     */
    public static boolean copyFileToUri(File sourceFile, Uri targetUri){
        if(targetUri == null){
            return false;
        }
        ContentResolver resolver = AppUtils.getAppContext().getContentResolver();
        InputStream inBuff = null;
        OutputStream outBuff = null;
        try {
            outBuff = resolver.openOutputStream(targetUri);
            // ContentResolver.openOutputStream can return null, and that is treated as failure.
            if(outBuff == null){
                return false;
            }
            // A missing source file throws FileNotFoundException here, and the catch below turns
            // that into false.
            inBuff = new FileInputStream(sourceFile);
            if(sourceFile.exists()) {
                byte[] b = new byte[1024];
                int len;
                while (-1 != (len = inBuff.read(b))) {
                    outBuff.write(b, 0, len);
                }
            }else{
                return false;
            }
            // The finally block still runs before this value is returned, closing both streams.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inBuff != null) {
                    inBuff.close();
                }
                if(outBuff!=null)
                {
                    outBuff.flush();
                    outBuff.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Reached only after an exception has been caught and printed.
        return false;
    }

    /**
     * Works only on Android 10 (Q) and later, because the RELATIVE_PATH column starts there. Below
     * Q, or with an empty relativePath, it returns null. mimeType is only the subtype, so "png"
     * becomes "image/png". The result is the Uri of the new row, or null if the insert fails.
     */
    public static Uri insertImage(String fileName, String mimeType, String relativePath){
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q){
            return null;
        }
        if(TextUtils.isEmpty(relativePath)){
            return null;
        }
        ContentResolver resolver = AppUtils.getAppContext().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
        values.put("description", fileName);
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/" + mimeType);
        values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, relativePath);
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }
}
