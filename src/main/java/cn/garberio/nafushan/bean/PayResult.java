package cn.garberio.nafushan.bean;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 returns, read by key.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A key missing from rawResult leaves its field null, and a null map throws
     * NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
