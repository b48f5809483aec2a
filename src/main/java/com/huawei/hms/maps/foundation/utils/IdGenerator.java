/*
 * Builds a request id by joining a fixed prefix, the digits of the SDK version name, the app id
 * fitted to nine characters, the caller's operation type, a millisecond timestamp and four random
 * digits. If the result is longer than 64 characters, only the operation type is shortened, by
 * cutting characters from its front.
 */
package com.huawei.hms.maps.foundation.utils;

import com.huawei.hms.maps.foundation.cache.ContextDataCache;
import com.huawei.hms.maps.foundation.security.SecureRandomFactory;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Request id generator
 *
 */
public class IdGenerator {
    public static String createRequestId(String opType) {
        String packageName = ContextDataCache.getAppId();
        String kit = "k";

        String mapSDKVersion = VersionInfo.getVersionName().replaceAll("[^(0-9)]", "");

        StringBuilder requestId = new StringBuilder();
        requestId.append(kit).append(mapSDKVersion)
            .append(padLeft(packageName, 9, '0')).append(opType);

        // The pattern always gives 17 digits, for example "20240101093005123".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
        Date date = new Date();
        String lType = dateFormat.format(date);
        requestId.append(lType);
        SecureRandom r = SecureRandomFactory.createSecureRandom();

        // Gives a value from 0 to 9999, zero-padded to four digits, so 42 becomes "0042".
        String randomNum = String.format(Locale.ROOT, "%04d", r.nextInt(10000));
        requestId.append(randomNum);

        String rst = requestId.toString();
        if (rst.length() > 64) {
            // The excess length is cut from the start of opType; for a 70-character id, its first
            // 6 characters go. opType must be at least that long, or substring throws.
            rst = rst.replace(opType, opType.substring(rst.length() - 64));
        }

        return rst;
    }

    /**
     * Left-pads with ch up to len, or keeps only the last len characters; "abc" becomes
     * "000000abc" and "com.example.app" becomes "ample.app".
     */
    private static String padLeft(String source, int len, char ch) {

        int slen = source.length();

        if (slen == len) {
            return source;
        } else if (slen > len) {
            return source.substring(slen - len);
        }
        StringBuffer sb = new StringBuffer();

        for (int i = slen; i < len; i++) {
            sb.append(ch);
        }

        sb.append(source);

        return sb.toString();
    }

}
