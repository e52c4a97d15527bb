/*
 * Splits the SDK's result on semicolons and, for each part it reads, keeps the text between that
 * key's ={ and the part's last closing brace.
 */
package com.valrilor.ss.utils.alipay;

/**
 * Reads the result string of the pay SDK: resultStatus={...};memo={...};result={...}; the memo is not read.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, since "resultStatus" also starts with
            // "result" and would otherwise land in the wrong field.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Example: "resultStatus={9000}" has prefix "resultStatus={" of 14 characters, and the
        // text from there to the last } is "9000".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
