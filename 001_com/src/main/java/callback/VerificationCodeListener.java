/*
 * Two-method callback: one method for the local phone-number check, one for the server's answer,
 * each with a code and a message.
 */
package callback;

/**
 * Results of VerificationCodeManager: onValid when a phone number passed the local checks,
 * onResult when the server answered a code request (code 0: the SMS was sent).
 */
public interface VerificationCodeListener {
    void onResult(int code, String msg);

    void onValid(int code, String msg);
}
