/*
 * Extracts the number left after deleting a prefix from an id string, e.g. ("NaviLine",
 * "NaviLine42") gives 42, and returns 0 for anything else.
 */
package com.huawei.hms.maps;

import java.util.regex.Pattern;

public class TrailingIntParser {
    static Pattern digitsPattern = Pattern.compile("[0-9]*");

    public static int parseTrailingInt(String strSource, String str) {
        if (strSource == null || str == null || str.equals("") || strSource.equals("")) {
            return 0;
        }
        // Removes every occurrence, not just a leading one, so ("a", "a1a2") gives 12.
        String ress = str.replace(strSource, "");
        // Only ASCII digits pass, so "NaviLine-3" leaves "-3" and yields 0; digits beyond the int
        // range make parseInt throw NumberFormatException.
        if (!digitsPattern.matcher(ress).matches() || ress.isEmpty()) {
            return 0;
        }
        return Integer.parseInt(ress);
    }
}
