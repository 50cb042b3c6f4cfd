/*
 * Saves an image from a URI into the public Pictures collection on a background AsyncTask.
 * saveImage stores the URI, then starts a scoped-storage task on Android 10 and later or a
 * file-copy task below that. Both tasks fetch the original-size image through Glide's download
 * cache and copy it to a new timestamped jpg. They then toast success or failure on the main
 * thread from onPostExecute. The tasks hold the downloader weakly and read imageUri from it when
 * they run, so saveImage sets the field before starting a task.
 */
package app.image.download;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.norrenix.video.apputils.FileUtils;
import com.norrenix.video.live.common.BBT_Video_ApplicationWrapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.lang.ref.WeakReference;

import app.timeutil.LogUtils;
import util.ToastUtils2;

/**
 * 负责下载与保存图片（自动适配 Android 版本）
 */
public class ImageDownloader  {

    /** 要保存的图片 URI */
    private Uri imageUri;

    /**
     * 开始执行图片保存任务
     *
     * @param uri 图片地址
     */
    public void saveImage(Uri uri) {
        this.imageUri = uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 写入 Uri
            new ScopedSaveTask(this).execute();
        } else {
            // Android 9 及以下使用 File 方式存图
            new LegacySaveTask(this).execute();
        }
    }

    /**
     * Android 10+ 的图片保存任务
     */
    private static class ScopedSaveTask extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Weak, so a pending task alone does not keep the downloader reachable.
         */
        private WeakReference<ImageDownloader> ownerRef;

        ScopedSaveTask(ImageDownloader downloader) {
            this.ownerRef = new WeakReference<>(downloader);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            ImageDownloader downloader = ownerRef.get();
            // Defaults to failure and is only set from copyFileToUri's result.
            boolean success = false;

            // Glide's get() blocks this worker thread until the download finishes or fails; a
            // failure surfaces as an exception and lands in the catch below.
            try {
                // 1. 使用 Glide 下载图片到本地缓存
                File localFile = Glide.with(BBT_Video_ApplicationWrapper.getApplicationContext())
                        .downloadOnly()
                        .load(downloader.imageUri)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();

                // 2. 构造文件名
                String fileName = "acme_" + System.currentTimeMillis() + ".jpg";

                // 3. 获取保存目标的 Uri
                Uri destUri = FileUtils.insertImage(
                        fileName,
                        "jpeg",
                        Environment.DIRECTORY_PICTURES
                );

                // 4. 将本地文件复制到 Uri 对应的位置
                success = FileUtils.copyFileToUri(localFile, destUri);

            } catch (Exception ex) {
                // An exception at any step leaves success false, so the user sees the failure
                // toast.
                LogUtils.d(
                        "ImageDownloadManager.java",
                        0,
                        10,
                        "acme_video_live",
                        "doInBackground error the ex is " + ex
                );
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread, which is why the toast is shown here and not in
            // doInBackground.
            if (result) {
                ToastUtils2.show(
                        BBT_Video_ApplicationWrapper.getApplicationContext(),
                        "保存成功"
                );
            } else {
                ToastUtils2.show(
                        BBT_Video_ApplicationWrapper.getApplicationContext(),
                        "保存失败"
                );
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            LogUtils.d(
                    "ImageDownloadManager.java",
                    0,
                    40,
                    "acme_video_live",
                    "---------------onProgressUpdate------------- "
            );
        }
    }

    /**
     * Android 9 及以下的图片保存任务（使用 File）
     */
    private static class LegacySaveTask extends AsyncTask<Void, Integer, File> {

        /**
         * Same weak reference as in ScopedSaveTask; the downloader is looked up once at the start
         * of doInBackground.
         */
        private WeakReference<ImageDownloader> ownerRef;

        LegacySaveTask(ImageDownloader downloader) {
            this.ownerRef = new WeakReference<>(downloader);
        }

        @Override
        protected File doInBackground(Void... voids) {
            ImageDownloader downloader = ownerRef.get();
            File targetFile = null;

            // Performs the same Glide fetch as ScopedSaveTask; only the destination differs: a
            // File under the public Pictures directory instead of a Uri from
            // FileUtils.insertImage.
            try {
                // 1. 使用 Glide 下载图片到本地缓存
                File localFile = Glide.with(BBT_Video_ApplicationWrapper.getApplicationContext())
                        .downloadOnly()
                        .load(downloader.imageUri)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();

                // 2. 构造目标目录：外部存储 Pictures 目录
                File directory = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                ).getAbsoluteFile();

                // 3. 构造文件名
                String fileName = "acme_" + System.currentTimeMillis() + ".jpg";
                File destFile = new File(directory, fileName);

                // 4. 将本地缓存文件复制到目标位置
                FileUtils.copyFile(localFile, destFile);
                // Assigned right after the copy, so if the media-scan broadcast below throws, the
                // catch logs it but the method still returns the file and the user sees the
                // success toast.
                targetFile = destFile;

                // 5. 通知系统媒体库扫描新文件
                Intent scanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(targetFile.getPath()))
                );
                // The scan broadcast lets the gallery see the new file; without it the image may
                // not show up until the next media scan.
                BBT_Video_ApplicationWrapper.getApplicationContext()
                        .sendBroadcast(scanIntent);

            } catch (Exception ex) {
                LogUtils.d(
                        "ImageDownloadManager.java",
                        0,
                        10,
                        "acme_video_live",
                        "doInBackground error the ex is " + ex
                );
            }

            // targetFile is assigned only after the copy, so it is non-null only when the copy
            // completed.
            return targetFile;
        }

        @Override
        protected void onPostExecute(File saveFile) {
            // A non-null File means the copy completed; its name is logged for tracing.
            if (saveFile != null) {
                ToastUtils2.show(
                        BBT_Video_ApplicationWrapper.getApplicationContext(),
                        "保存成功"
                );
                LogUtils.d(
                        "ImageDownloadManager.java",
                        0,
                        40,
                        "acme_video_live",
                        "save file success  the name is " + saveFile.getName()
                );
            } else {
                // Reached when the download or the copy threw before targetFile was set.
                ToastUtils2.show(
                        BBT_Video_ApplicationWrapper.getApplicationContext(),
                        "保存失败"
                );
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            LogUtils.d(
                    "ImageDownloadManager.java",
                    0,
                    40,
                    "acme_video_live",
                    "---------------onProgressUpdate------------- "
            );
        }
    }
}
