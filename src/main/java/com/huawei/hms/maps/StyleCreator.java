/*
 * Turns overlay styling values into JSON style strings for pattern lines, plain and 3D lines, flat
 * and 3D fills, and the my-location layer. Every colour passes through toHexColor, which reorders
 * a packed ARGB int into "#rrggbbaa", and fill opacity comes from getAlpha. Each line and fill
 * gets a z-order equal to its order value plus 2600. For patterned lines, buildDashes and
 * toDashPattern turn pattern items into (length, code) pairs, and toDashArrayJson turns those
 * pairs into a dasharray fragment spliced into the line JSON. All formatting uses Locale.ENGLISH,
 * so decimal points stay dots.
 */
package com.huawei.hms.maps;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

class StyleCreator {
    /**
     * Builds a pattern line with default caps, non-geodesic, looped and without a gradient colour
     * list, so "line-colors" comes out empty; inheritance is the line order before the 2600
     * offset.
     */
    static String createLineStyle(float width, int lineColor, List<PatternItem2> items, float inheritance, int lineJoinType) {
        StyleCreator.PatternLineStyle style = new StyleCreator.PatternLineStyle() ;

        String json = "";

        style.startCap = new DefaultLineCap();
        style.endCap = new DefaultLineCap();
        style.lineJoin = lineJoinType;
        style.geodesic = false;
        style.loop = true;
        json += style.toJson(width, lineColor, null, items, inheritance);

        return json;
    }

    static String createFillStyle(int lineColor, float inheritance) {
        // For color 0x80FF0000 and inheritance 5, this yields fill-color "#ff000080", fill-opacity
        // 0.50 and z-order 2605.000000.
        return String.format(Locale.ENGLISH,
                "{\"inheritance\" : \"overlayfill\",\"type\" : \"fill\",\"paint\": {\"fill-color\": \"%s\",\"fill-opacity\": %.2f,\"z-order\" : %f}}",
                toHexColor(lineColor), getAlpha(lineColor), inheritance + 2600);

    }

    static String createFill3DStyle(StyleCreator.Line3DStyle polygonStyle) {
        // Only the fill colour supplies fill-opacity; the outline and side colours carry their
        // alpha only inside their hex strings, and lineWidth is written as fill-width.
        return String.format(Locale.ENGLISH,
                "{\"inheritance\" : \"overlayfill\",\"vision3d\" : %b,\"type\" : \"fill\",\"paint\": {\"fill-color\": \"%s\",\"fill-opacity\": %.2f,\"fillstroke-color\": \"%s\",\"side-color\": \"%s\",\"fill-width\": %f,\"side-height\": %f,\"fillstroke-width\": %f,\"z-order\" : %f}}",
                polygonStyle.vision3d, toHexColor(polygonStyle.lineColor), getAlpha(polygonStyle.lineColor),
                toHexColor(polygonStyle.outlineColor), toHexColor(polygonStyle.sideColor), polygonStyle.lineWidth, polygonStyle.sideHeight,
                polygonStyle.outlineWidth, polygonStyle.lineOrder + 2600);
    }

    /**
     * An empty or odd-length array returns "", which leaves the dasharray key out of the line
     * JSON. Otherwise the values print with no decimals, and a trailing comma is added because the
     * fragment sits just before "line-order": [20, 0, 4, 1] becomes "overlayline-dasharray": [20,
     * 0, 4, 1],.
     */
    private static String toDashArrayJson(float[] array) {
        int len = array.length;
        if ((len == 0) || (len % 2 != 0)) {
            return "";
        }
        StringBuilder builder = new StringBuilder("\"overlayline-dasharray\": [");
        builder.append(String.format(Locale.ENGLISH,"%.0f, %.0f", array[0], array[1]));

        for (int i = 2; i < len; i = i + 2) {
            builder.append(String.format(Locale.ENGLISH,", %.0f, %.0f", array[i], array[i + 1]));
        }
        builder.append("],");
        return builder.toString();
    }

    private static String toHexColor(int color) {
        // Alpha moves to the end: 0x80FF0000 gives "#ff000080", and 0xFF00FF00 gives "#00ff00ff".
        return String.format(Locale.ENGLISH,"#%02x%02x%02x%02x",
                (color >> 16) & 0xFF, (color >> 8) & 0xFF, color & 0xFF, (color >>> 24) & 0xFF);
    }

    /**
     * Join codes: 1 is bevel, 2 is round, and any other value, including 0, falls back to miter.
     */
    private static String toLineJoinName(int joinType) {
        String str;
        switch (joinType) {
            case 1:
                str = "bevel";
                break;
            case 2:
                str = "round";
                break;
            default:
                str = "miter";
        }
        return String.format(Locale.ENGLISH,str);
    }

    private static float[] buildDashes(List<PatternItem2> mPattern, float width) {
        // A zero width or a null or empty pattern yields an empty array, which toDashArrayJson
        // turns into no dasharray at all.
        if (width == 0) {
            Logger.warn("StyleCreator", "width is 0!");
            return new float[0];
        }
        if ((mPattern == null) || (mPattern.size() == 0)) {
            Logger.info("StyleCreator", "mPattern is null or size is 0!");
            return new float[0];
        }
        return toDashPattern(mPattern, width);
    }

    // Builds (length, type code) pairs; type 1 takes the line width as its length.
    private static float[] toDashPattern(List<PatternItem2> items, float width) {
        // The array is sized for every item and then trimmed to the pairs actually written. Each
        // kept item adds exactly two values, so the result always has even length, and only
        // emptiness can drop the dasharray.
        float[] tmp = new float[items.size() * 2];
        int index = 0;
        for (PatternItem2 item : items) {
            if (item == null) {
                continue;
            }
            // Null items, unknown types, and type 0 or 2 items with length at most 1e-6 are
            // skipped. With width 4, the items [type 0 length 20, type 1, type 2 length 0] give
            // [20, 0, 4, 1].
            switch (item.getType()) {
                case 0:
                    if (item.getLength() > 1.0E-6F) {
                        tmp[index] = item.getLength();
                        tmp[(index + 1)] = 0.0F;
                        index += 2;
                    }
                    break;
                case 1:
                    tmp[index] = width;
                    tmp[(index + 1)] = 1.0F;
                    index += 2;
                    break;
                case 2:
                    if (item.getLength() > 1.0E-6F) {
                        tmp[index] = item.getLength();
                        tmp[(index + 1)] = 2.0F;
                        index += 2;
                    }
                    break;
            }
        }
        float[] dash = new float[index];
        System.arraycopy(tmp, 0, dash, 0, index);
        return dash;
    }

    private static float getAlpha(int color) {
        // Alpha divided by 255 and rounded half up to two decimals (rounding mode 4): 128 gives
        // 0.50, and 255 gives 1.00.
        BigDecimal alpha = new BigDecimal(color >>> 24 & 0xFF);
        BigDecimal t = new BigDecimal(255.0D);
        alpha = alpha.divide(t, 2, 4);
        return alpha.floatValue();
    }

    /**
     * Style for a line with an optional 3D flag; toJson always uses default caps and repeats
     * lineColor as both the base colour and the stop at 12.
     */
    static class Line3DStyle {
        int lineColor;
        float lineWidth;
        float outlineWidth;
        float sideHeight;
        int outlineColor;
        int sideColor;
        boolean vision3d;
        float lineOrder;
        int lineJoin;

        Line3DStyle() {
        }

        String toJson() {
            String lineColor = StyleCreator.toHexColor(this.lineColor);
            String outlineColor = StyleCreator.toHexColor(this.outlineColor);
            String sideColor = StyleCreator.toHexColor(this.sideColor);
            String lineJoin = StyleCreator.toLineJoinName(this.lineJoin);

            LineCap startCap = new DefaultLineCap();
            LineCap endCap = new DefaultLineCap();
            String str = String.format(Locale.ENGLISH,
                    "{\"inheritance\" : \"overlayline\", \"vision3d\" : %b,\"type\": \"line\", \"paint\": {\"line-width\": %f,\"outline-width\": %f,\"side-height\": %f,\"line-color\": {\"base\": \"%s\",\"stops\": [[12, \"%s\"]]},\"outline-color\": \"%s\",\"side-color\": \"%s\",\"line-order\": [[3, %f]]},\"layout\" : {\"line-join\" : \"%s\",\"start-cap\" : \"%s\",\"end-cap\" : \"%s\"}}",
                    new Object[]{Boolean.valueOf(this.vision3d), Float.valueOf(this.lineWidth), Float.valueOf(this.outlineWidth), Float.valueOf(this.sideHeight),
                            lineColor, lineColor, outlineColor, sideColor, Float.valueOf(this.lineOrder + 2600.0F), lineJoin, startCap.toString(), endCap.toString()});

            return str;
        }
    }

    static class LineStyle {
        int lineColor;
        float lineWidth;
        LineCap startCap;
        LineCap endCap;
        int lineJoin;
        int outlineColor;
        float lineOrder;
        float outlineWidth;

        LineStyle() {
        }

        /**
         * startCap and endCap get no defaults here, so callers must set both before calling,
         * because toString is called on them directly.
         */
        String toJson() {
            String lineColor = StyleCreator.toHexColor(this.lineColor);

            String outlineColor = StyleCreator.toHexColor(this.outlineColor);
            String lineJoin = StyleCreator.toLineJoinName(this.lineJoin);

            String str = String.format(Locale.ENGLISH,
                    "{\"inheritance\" : \"overlayline\", \"type\": \"line\", \"paint\": {\"line-width\": %f,\"line-color\": \"%s\",\"outline-width\": %f,\"outline-color\" : \"%s\",\"line-order\": [[3, %f]]},\"layout\" : {\"start-cap\" : \"%s\",\"end-cap\" : \"%s\",\"line-join\" : \"%s\"}}",
                    new Object[]{Float.valueOf(this.lineWidth), lineColor, Float.valueOf(this.outlineWidth),
                            outlineColor, Float.valueOf(this.lineOrder + 2600.0F), this.startCap.toString(), this.endCap.toString(), lineJoin});

            return str;
        }
    }

    /**
     * lineJoin starts at 2, which toLineJoinName maps to round.
     */
    static class PatternLineStyle {
        LineCap startCap;
        LineCap endCap;
        int lineJoin = 2;
        boolean geodesic;
        boolean loop;
        boolean gradient;

        PatternLineStyle() {
        }

        String toJson(float width, int strokeColor, List<Integer> colors, List<PatternItem2> items, float inheritance) {
            // Missing caps are replaced with defaults and kept on the object, so later calls reuse
            // them.
            if (this.startCap == null) {
                this.startCap = new DefaultLineCap();
            }

            if (this.endCap == null) {
                this.endCap = new DefaultLineCap();
            }

            StringBuilder builder = new StringBuilder();
            // Gradient colours are emitted only for two or more entries and are concatenated with
            // no separator: [0xFFFF0000, 0xFF00FF00] gives "#ff0000ff#00ff00ff". A single colour
            // or null leaves line-colors empty.
            if ((colors != null) && (colors.size() > 1)) {
                for (int i = 0; i < colors.size(); i++) {
                    builder.append(StyleCreator.toHexColor(colors.get(i).intValue()));
                }

            }

            String color = StyleCreator.toHexColor(strokeColor);
            String dashes = StyleCreator.toDashArrayJson(StyleCreator.buildDashes(items, width));
            String lineJoin = StyleCreator.toLineJoinName(this.lineJoin);
            String geodesic = this.geodesic ? "true" : "false";
            String loop = this.loop ? "true" : "false";
            String gradient = this.gradient ? "true" : "false";
            // dashes is spliced into the format pattern itself rather than passed as an argument;
            // it holds only numbers, brackets and commas, so it adds no format specifiers. The
            // width fills both base and stop, and the stroke colour fills the line-color base, its
            // stop and outline-color.
            return String.format(Locale.ENGLISH,
                    "{\"inheritance\" : \"overlayline\", \"type\": \"line\", \"paint\": {\"line-width\": {\"base\": %f,\"stops\": [[12, %f]]},\"line-color\": {\"base\": \"%s\",\"stops\": [[12, \"%s\"]]},\"outline-color\" : \"%s\",\"line-colors\" : \"%s\","
                            + dashes
                            + "\"line-order\": [[3, %f]]},\"layout\" : {\"start-cap\" : \"%s\",\"end-cap\" : \"%s\",\"line-join\" : \"%s\",\"line-geodesic\" : \"%s\",\"line-gradient\" : \"%s\",\"line_loop\" : \"%s\"}}",
                    new Object[]{Float.valueOf(width), Float.valueOf(width), color, color, color, builder.toString(),
                            Float.valueOf(inheritance + 2600.0F), this.startCap.toString(), this.endCap.toString(), lineJoin, geodesic, gradient, loop});
        }
    }

    /**
     * The defaults give a fully transparent radius fill ("#00000000") and a centred anchor; a null
     * resourceKey is written as the text null.
     */
    static class MyLocationStyle {
        String resourceKey;
        int radiusColor = 0;
        float anchorX = 0.5F;
        float anchorY = 0.5F;

        MyLocationStyle() {
        }

        String toJson() {
            String str = String.format(Locale.ENGLISH,"{\"layers\": [{\"type\": \"my-location\",\"id\": \"my-location\",\"paint\": {\"radius-fill-color\": \"%s\",\"icon-anchor\": [%f, %f],\"resource-key\": \"%s\"}}]}",
                    new Object[]{StyleCreator.toHexColor(this.radiusColor), Float.valueOf(this.anchorX), Float.valueOf(this.anchorY), this.resourceKey});

            return str;
        }
    }
}
