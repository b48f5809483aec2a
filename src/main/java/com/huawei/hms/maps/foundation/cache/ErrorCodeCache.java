/*
 * Maps status code strings to ErrorInfo objects, filled by registerErrorCode and read by
 * getErrorCode.
 */
package com.huawei.hms.maps.foundation.cache;

import android.text.TextUtils;

import com.huawei.hms.maps.foundation.dto.ErrorInfo;
import com.huawei.hms.maps.utils.LogM;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeCache {

    private static final Map<String, ErrorInfo> errorCodes = new HashMap<>();

    public static ErrorInfo getErrorCode(String error) {
        if (!TextUtils.isEmpty(error)) {
            // A five-character code such as 10005 is left-padded to 010005 before lookup. Other
            // lengths, and null or empty input, are looked up unchanged.
            if (error.length() == 5) {
                error = "0" + error;
            }
        }

        ErrorInfo ret = errorCodes.get(error);
        if (ret == null) {
            LogM.e("ErrorCodeCache", "No matching return code is found. Build a new one, code is ." + error);
            // The fallback is built fresh on each call and not stored, so repeated unknown codes
            // create new objects every time.
            ret = new ErrorInfo(error, "Unknown Code - " + error);
        }

        return ret;
    }

    public static void registerErrorCode(ErrorInfo errorInfo) {
        errorCodes.put(errorInfo.getCode(), errorInfo);
    }
}
