/*
 * LoginPresenter.setCallback(RegisterView) gives an implementation to RegisterPresenter, which
 * reports submit results through it.
 */
package login;

/**
 * Results of RegisterPresenter: onRegisterResult for a registration, onResetPasswordResult for a password reset,
 * onProfileUpdateResult for a profile update. Code 0 means success.
 */
public interface RegisterView {
    void onRegisterResult(int code, String msg);

    void onResetPasswordResult(int code, String msg);

    void onProfileUpdateResult(int code, String msg);
}
