package com.galtator.dytqds.utils.payali;

/**
 * Alipay's synchronous pay result, {@code resultStatus={9000};result={...};memo={...}}, split into its three fields
 * (null when a field is absent). resultStatus 9000 is success, 8000 pending, 4000 failure, 6001 cancelled.
 */
public class PayResult {
    private static final String[] KEYS = {"resultStatus", "result", "memo"};

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // A null input leaves all three fields null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
        memo = valueOf(rawResult, "memo");
    }

    /**
     * The text inside {@code key={...}}: from the brace after "key=" (at the start or after a ';') to the '}' before
     * the next ";otherKey={" (or the last '}'), so values may themselves contain braces and ';'.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int at = raw.indexOf(prefix);
        // A match must be at the start or right after ';'; a match anywhere else is skipped and
        // the search goes on.
        while (at > 0 && raw.charAt(at - 1) != ';') {
            at = raw.indexOf(prefix, at + 1);
        }
        if (at < 0) {
            return null;
        }
        int start = at + prefix.length();
        int end = -1;
        for (String other : KEYS) {
            // The earliest "};key={" after start ends the value. Example:
            // "resultStatus={9000};memo={ok}" gives "9000", and memo falls back to the last '}'
            // and gives "ok".
            int next = raw.indexOf("};" + other + "={", start);
            if (next >= 0 && (end < 0 || next < end)) {
                end = next;
            }
        }
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        // "result={}" gives "" (end equals start); a missing closing brace gives null.
        return end >= start ? raw.substring(start, end) : null;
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
