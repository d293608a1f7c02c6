/*
 * Splits the raw payment result on ';' and keeps the values of resultStatus and result. memo and
 * any other entry are ignored, and an empty or null input leaves both fields null.
 */
package com.tortelin.baipin.pay.alipay;

import android.text.TextUtils;

/**
 * Reads the raw string PayTask.pay returns, in the form resultStatus={..};memo={..};result={..}.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested before result, because "resultStatus" also starts with
            // "result" and would otherwise be taken as result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        if (!content.startsWith(prefix)) {
            return null;
        }
        // Takes the text between key={ and the last '}'; for example, result={a}b} gives a}b.
        return content.substring(prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
