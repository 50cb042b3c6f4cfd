/*
 * Holds the URL of a stored image, read from an upload answer and returned by getImageUrl without
 * change.
 */
package com.norrenix.video.live.bbt_video.personal.comm.upload.info;

/**
 * The "data" of an image upload answer: where the stored image can be fetched.
 */
public class UploadImageInfo {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
