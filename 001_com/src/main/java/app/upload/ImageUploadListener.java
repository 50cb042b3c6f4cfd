/*
 * Callbacks a caller receives when one image upload starts, fails or succeeds.
 */
package app.upload;

import com.norrenix.video.live.bbt_video.personal.comm.upload.info.UploadImageInfo;

public interface ImageUploadListener {

    void onUploadStart();

    void onUploadFail(int code, Object key, String error);

    void onUploadSuccess(Object key, UploadImageInfo info);
}
