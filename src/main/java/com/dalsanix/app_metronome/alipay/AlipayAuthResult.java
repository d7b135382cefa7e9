/*
 * Parses an Alipay auth result map. resultStatus is copied as is, and the "result" string is split
 * on '&' into key=value pairs, from which result_code and auth_code are taken. A null map or an
 * empty result leaves both codes null.
 */
package com.dalsanix.app_metronome.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：result 为 key="value"&... 形式，取出 result_code、auth_code。
 */
public class AlipayAuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AlipayAuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) {
                continue;
            }
            String value = pair.substring(i + 1);
            // With removeBrackets, one pair of enclosing double quotes is stripped, so
            // auth_code="abc" yields abc; a lone quote is kept.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Keys are matched by the pair's prefix, and a later pair with the same key overwrites
            // an earlier one.
            if (pair.startsWith("result_code=")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code=")) {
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
