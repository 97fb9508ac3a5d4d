/*
 * Splits a raw pay result string into its status, result and memo values. The getters return null
 * for any key that was absent or malformed, so callers must handle null.
 */
package com.alvatix.aalife.account;

import android.text.TextUtils;

/**
 * Parses a pay result of the form "resultStatus={9000};result={...};memo={...}".
 * "9000" is success, "8000" pending, anything else (or a missing status) failure.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf("={");
            if (eq < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, eq);
            // For "resultStatus={9000}", eq is 12, so key is "resultStatus" and the value runs
            // from index 14 to just before the final brace, giving "9000"; a repeated key keeps
            // the last value.
            String value = part.substring(eq + 2, part.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else if (key.equals("memo")) {
                memo = value;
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
}
