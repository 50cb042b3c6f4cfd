/*
 * Receives the result of an avatar upload: the new avatar URL or an error text.
 */
package personal;

public interface AvatarUploadCallback {

    void onUploadSucceeded(String newAvatarUrl);

    void onUploadFailed(String errorMsg);

}
