/*
 * Parses an authorisation answer once, in the constructor, into three strings that the getters
 * return. A null map or an absent result leaves the fields null.
 */
package payment;

import java.util.Map;

/**
 * The answer of an authorisation request as a map: resultStatus ("9000" done), and result, a text
 * of "key=value" pairs joined by '&' that holds result_code ("200" granted) and auth_code. With
 * removeBrackets, values written as "{value}" lose their braces.
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // resultStatus is read before the result check, so a status still shows when result is
        // missing.
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        if (result == null) {
            return;
        }
        // Each pair is split at its first '=', so a value may itself contain '='. Pairs without
        // '=' and other keys are skipped, and a repeated key keeps its last value. For example,
        // "result_code=200&auth_code={abc}" with removeBrackets gives resultCode "200" and
        // authCode "abc".
        for (String pair : result.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) {
                continue;
            }
            String value = pair.substring(equals + 1);
            if (removeBrackets && value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, equals);
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
