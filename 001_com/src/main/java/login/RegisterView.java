package login;

/**
 * Results of RegisterPresenter: onCancel for a registration, onFailure for a password reset,
 * onResult for a profile update. Code 0 means success.
 */
public interface RegisterView {
    void onCancel(int code, String msg);

    void onFailure(int code, String msg);

    void onResult(int code, String msg);
}
