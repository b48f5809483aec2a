/*
 * Builds a JSON style string for a raster image layer from a RasterStyleOption, with paint nested
 * in baseStyle, in styleOptions, in a one-element features array. Missing input or a JSONException
 * is logged and gives null.
 */
package com.huawei.hms.maps.provider.utils;

import com.huawei.hms.maps.adv.model.RasterStyleOption;
import com.huawei.hms.maps.utils.LogM;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RasterStyleFormatter {
    private static final String TAG = "CustomLayerUtils";

    public static String toStyleJson(RasterStyleOption style) {
        String errorInfo = "formatLayerStyle err";
        if (style == null) {
            return null;
        }
        // A null color ramp, or a channel of -1, counts as unset, so building is skipped and the
        // message is logged below.
        if (style.getColorRamp() == null || style.getChannel() == -1) {
            errorInfo = "channel and color should set";
        } else {
            try {
                JSONArray colorRampJsonArray = new JSONArray();
                // Each entry needs a comma with an integer before it: "128,#00FF00" becomes [128,
                // "#00FF00"], and any text after a second comma is dropped.
                for (String ramp : style.getColorRamp()) {
                    JSONArray colorInfo = new JSONArray();
                    colorInfo.put(Integer.parseInt(ramp.split(",")[0]));
                    colorInfo.put(ramp.split(",")[1]);
                    colorRampJsonArray.put(colorInfo);
                }

                JSONObject paint = new JSONObject();
                paint.put("opacity", style.getOpacity());
                paint.put("colorRamp", colorRampJsonArray);
                paint.put("channel", style.getChannel());

                JSONObject baseStyle = new JSONObject();
                // The zoom range is fixed at 3 to 20; only z-index comes from the option.
                baseStyle.put("minzoom", 3);
                baseStyle.put("maxzoom", 20);
                baseStyle.put("z-index", style.getzIndex());
                baseStyle.put("paint", paint);

                JSONObject styleOptions = new JSONObject();
                styleOptions.put("baseStyle", baseStyle);

                JSONObject styleInfoJson = new JSONObject();
                styleInfoJson.put("geometryType", "imageChart");
                styleInfoJson.put("featuresId", "1");
                styleInfoJson.put("graphTitle", "image");
                styleInfoJson.put("graphType", "imageChart");
                styleInfoJson.put("styleOptions", styleOptions);

                JSONArray style3d = new JSONArray();
                style3d.put(styleInfoJson);

                JSONObject jsonStyle = new JSONObject();
                jsonStyle.put("features", style3d);

                // Shape: {"features":[{geometryType, featuresId, graphTitle, graphType,
                // styleOptions:{baseStyle:{minzoom, maxzoom, z-index, paint:{opacity, colorRamp,
                // channel}}}}]}.
                return jsonStyle.toString();
            } catch (JSONException e) {
                errorInfo = "formatLayerStyle err";
            }
        }
        // Reached only on error; a null style returns earlier without logging.
        LogM.e(TAG, errorInfo);
        return null;
    }
}
