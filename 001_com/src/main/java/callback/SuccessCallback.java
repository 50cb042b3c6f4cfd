/*
 * Single-method callback that carries one yes-or-no version-check outcome.
 */
package callback;

/**
 * Told whether a version check found the installed version to be the latest.
 */
public interface SuccessCallback {
    void onResult(boolean isSuccess);
}
