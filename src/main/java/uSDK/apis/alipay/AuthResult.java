/*
 * Parses the map from an auth call: resultStatus is taken as is, and the result string is split on
 * & into key=value pairs, of which only auth_code and result_code are kept.
 */
package uSDK.apis.alipay;

import java.util.Map;

public class AuthResult {
    private String resultStatus;
    private String authCode;
    private String resultCode;

    /**
     * result 形如 success=true&auth_code=xxx&result_code=200; removeBrackets 时去掉值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            // Without a result, authCode and resultCode stay null.
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first = only, so a value may itself contain =; a pair with no = gets
            // an empty value.
            String[] keyValue = pair.split("=", 2);
            String value = keyValue.length < 2 ? "" : keyValue[1];
            if (removeBrackets) {
                // Removes at most one quote at each end, so "A1" in quotes becomes A1.
                value = value.replaceAll("^\"|\"$", "");
            }
            if (keyValue[0].equals("auth_code")) {
                authCode = value;
            } else if (keyValue[0].equals("result_code")) {
                resultCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getResultCode() {
        return resultCode;
    }
}
