/*
 * Measures, formats and clears the app's internal and external cache directories and Glide's
 * caches through one lazily created singleton. Clearing empties Glide's disk and memory caches,
 * then deletes the directories recursively. Size queries walk the same directories, and formatSize
 * turns the byte total into text.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {

    /**
     * Marked volatile so that double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }


    /**
     * 删除缓存
     * 1) 手机内部缓存(getCacheDir())
     * 2) SDCard缓存(getExternalCacheDir())
     * 3) Glide中产生的图片缓存
     */
    public void clearAllCache(Context context) {
        clearDiskCache(context);
        clearMemoryCache(context);
        // Each cache root is deleted together with its contents, and external storage is touched
        // only when it is mounted.
        deleteDir(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录
     */
    private boolean deleteDir(File dir) {
        // Deletion is depth-first because File.delete cannot remove a non-empty directory. The
        // first failure aborts the walk and returns false, leaving later siblings in place.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A null dir yields false, and a plain file skips the loop and is deleted directly.
        return dir != null && dir.delete();
    }

    /**
     * 清除Glide磁盘缓存，在主线程调用时另开线程执行
     */
    public void clearDiskCache(final Context context) {
        try {
            // Glide rejects clearDiskCache on the main thread, so that case moves the work to a
            // new thread and returns before the disk cache is actually cleared.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 仅在主线程清除Glide内存缓存
     */
    public void clearMemoryCache(final Context context) {
        try {
            // Glide's clearMemory must run on the main thread, so a call from any other thread
            // does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取缓存大小
     * 1) 手机内部缓存(getCacheDir())
     * 2) SDCard缓存(getExternalCacheDir())
     */
    public long getCacheSize(Context context) {
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return cacheSize;
    }

    /**
     * 获取文件大小
     */
    public long getDirSize(File dir) {
        long size = 0;
        // listFiles returns null for a missing path or a non-directory, and that counts as 0
        // bytes.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return size;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                size += getDirSize(file);
            } else {
                size += file.length();
            }
        }
        return size;
    }


    /**
     * 格式化缓存大小
     */
    public String formatSize(double size) {
        // The input is a byte count, and anything under 1024 bytes prints "0M". Below 1 MB the MB
        // value gets two decimals: 512000 bytes is 0.488 MB, shown as "0.49M". From 1 MB up to 1
        // GB the value is still MB with "M", so 5242880 gives "5.00M". Above that come GB with
        // "GB" and then TB with "TB".
        String suffix = "M";
        String formattedStr = "0" + suffix;
        double kb = size / 1024;
        if (kb < 1) {
            return formattedStr;
        }
        double mb = kb / 1024;
        if (mb < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(mb));
            formattedStr = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + suffix;
            return formattedStr;
        }
        double gb = mb / 1024;
        if (gb < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(mb));
            formattedStr = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + suffix;
            return formattedStr;
        }
        double tb = gb / 1024;
        if (tb < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gb));
            formattedStr = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + "GB";
        } else {
            BigDecimal result4 = new BigDecimal(tb);
            formattedStr = result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString()
                    + "TB";
        }
        return formattedStr;
    }

    /**
     * 获取格式化好的缓存数据
     */
    public String getFormattedCacheSize(Context context) {
        // Computes the same sum as getCacheSize and passes it through formatSize.
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(cacheSize);
    }

}
