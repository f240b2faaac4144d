package cn.garberio.nafushan.bean;

import java.util.Map;

/**
 * The result map of an Alipay authorization. resultCode is the "result_code=" entry of the
 * "&"-separated result text; with removeBrackets its surrounding quotes are dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // With no "result" entry, resultCode stays null.
        if (result != null) {
            for (String part : result.split("&")) {
                // If result_code appears more than once, the later entry overwrites the earlier
                // one.
                if (part.startsWith("result_code=")) {
                    resultCode = part.substring("result_code=".length());
                    // The length check keeps a lone quote from reaching substring(1, 0), which
                    // would throw. As an example, "\"200\"" becomes "200".
                    if (removeBrackets && resultCode.length() >= 2
                            && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
                        resultCode = resultCode.substring(1, resultCode.length() - 1);
                    }
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
