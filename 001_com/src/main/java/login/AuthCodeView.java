/*
 * LoginPresenter calls onSendResult for every code request. After a successful first request, not
 * a resend, it also calls onAuthCodeResult.
 */
package login;

/**
 * A screen that asks for SMS verification codes.
 */
public interface AuthCodeView {
    /**
     * The server answered a code request; code 0 means the SMS was sent.
     */
    void onSendResult(int code, String msg);

    void onRetry(int code, String msg);

    /**
     * A code requested through requestAuthCode was sent (code 0).
     */
    void onAuthCodeResult(int code, String msg);
}
