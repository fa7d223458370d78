/*
 * Copies three known keys out of the raw Alipay result map into fields and ignores any other key,
 * so a key that is absent leaves its field null; the getters return those fields unchanged.
 */
package com.obrador.xinyulib.business.pay;

import java.util.Map;

/**
 * 支付宝支付结果：把 PayTask.payV2 返回的 Map 拆成 resultStatus、result 和 memo。
 * resultStatus 为 "9000" 才表示支付成功，其余一律按未成功处理（由调用方判断）。
 */
public class PayResult {
    //结果状态码
    private String resultStatus;
    //支付返回的结果串
    private String result;
    //说明文字
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map builds an object with all three fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, e.g. resultStatus={null};memo={null};result={null}
        // for a null map.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
