/*
 * A plain holder posted on the event bus; both fields are null until they are set.
 */
package event;

/**
 * EventBus event with the answer of a WeChat authorisation: the auth code (empty unless it
 * succeeded) and the result text shown to the user.
 */
public class AuthResult {
    private String code;
    private String result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
