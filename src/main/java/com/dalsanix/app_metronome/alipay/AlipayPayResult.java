/*
 * Holds the three entries of an Alipay pay result map; each is null when the map is null or lacks
 * that entry.
 */
package com.dalsanix.app_metronome.alipay;

import java.util.Map;

/**
 * 支付宝支付结果（payV2 返回的 resultStatus、result、memo）。
 */
public class AlipayPayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public AlipayPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Formats as resultStatus={...};memo={...};result={...}, showing "null" for missing
        // entries.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
