/*
 * Builds native map layers from a style JSON and then drives them as a group. init loads the JSON
 * array and maps each entry's graphType to a layer kind. It turns the entry's styleOptions into
 * attribute strings through StyleParser and keeps every nonzero handle that
 * controller.initMapLayerString returns. Visibility, frame updates and removal then loop over
 * those handles; all but removal finish by requesting a render. Without a map the controller stays
 * null, so init returns false and the loops do nothing.
 */
package com.huawei.hms.maps;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.map.MapController;
import com.huawei.map.maplayer.StyleParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class StyleLayer implements MarkerDelegate2 {
    private HWMapImpl map;
    MapController controller;
    /**
     * Handles accumulate across init calls; nothing in this class clears the list.
     */
    ArrayList<Integer> layerHandles = new ArrayList<>();
    StyleParser parser = new StyleParser();
    String id;
    /**
     * Set only when a zoningChart layer is created, taken from the tile options' provider.
     */
    TripleTable style;

    public StyleLayer(HWMapImpl hWMapImpl) {
        map = hWMapImpl;
        if (map == null) {
            return;
        }
        controller = map.getMapController();
    }

    @Override
    public void remove() {
        // Unregisters from the map first, then removes each native layer.
        map.removeStyleLayer(this);
        Iterator<Integer> it = layerHandles.iterator();
        while (it.hasNext()) {
            int intValue = it.next();
            if (controller != null) {
                controller.removeLayer(intValue);
            }
        }
    }

    @Override
    public void setLayerFrame(float f, int i) {
        if (controller == null) {
            return;
        }
        Iterator<Integer> it = layerHandles.iterator();
        while (it.hasNext()) {
            controller.setCustomLayerFrame(it.next(), f, i);
        }
        controller.requestRender();
    }

    @Override
    public void setLayerFrame(int i, CameraParams cameraParams) {
        Iterator<Integer> it = layerHandles.iterator();
        while (it.hasNext()) {
            int intValue = it.next();
            if (controller != null) {
                controller.setCustomLayerFrame(intValue, i, cameraParams);
            }
        }
        if (controller != null) {
            controller.requestRender();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        Iterator<Integer> it = layerHandles.iterator();
        while (it.hasNext()) {
            int intValue = it.next();
            if (controller != null) {
                controller.setCustomLayerVisiable(intValue, visible);
            }
        }
        if (controller != null) {
            controller.requestRender();
        }
    }

    @Override
    public boolean init(TileOptions tileOptions, String str) {
        if (controller == null || tileOptions == null) {
            return false;
        }
        JsonArray styles = loadStyleJson(tileOptions, str);
        try {
            // Any exception in the loop jumps to the catch, which keeps the handles already added.
            // Examples are a missing graphType, styleOptions or featuresId key, or a null array
            // from loadStyleJson.
            for (int i = 0; i < styles.size(); i++) {
                JsonObject asJsonObject = styles.get(i).getAsJsonObject();
                String graphType = asJsonObject.get("graphType").getAsString();
                JsonObject styleOptions = asJsonObject.get("styleOptions").getAsJsonObject();
                String featuresId = asJsonObject.get("featuresId").getAsString();
                int layerType = -1;
                // An unknown graphType leaves layerType at -1, so the default branch skips the
                // entry.
                switch (graphType) {
                    case "zoningChart":
                        layerType = 2;
                        break;
                    case "imageChart":
                        layerType = 3;
                        break;
                    case "bubbleChart":
                        layerType = 1;
                        break;
                    case "scatterChart":
                        layerType = 0;
                        break;
                }
                String asString;
                switch (layerType) {
                    case 0:
                        String[] parseScatterAttr = parser.parseScatterAttr(featuresId, styleOptions);
                        // The scatter parser must yield exactly two strings, passed as the two
                        // attribute arguments; any other length skips the entry.
                        if (parseScatterAttr.length == 2) {
                            int initMapLayerString = controller.initMapLayerString(0, tileOptions.layerId, str, parseScatterAttr[0], parseScatterAttr[1], tileOptions.zoomLevels, tileOptions.overlayPosition);
                            // A zero handle means the layer was not created, so it is not kept.
                            if (initMapLayerString != 0) {
                                layerHandles.add(Integer.valueOf(initMapLayerString));
                                break;
                            }
                        }
                        break;
                    case 1:
                        asString = parser.parseBubbleAttr(featuresId, styleOptions);
                        int initMapLayerString2 = controller.initMapLayerString(1, tileOptions.layerId, str, asString, "", tileOptions.zoomLevels, tileOptions.overlayPosition);
                        if (initMapLayerString2 == 0) {
                            break;
                        }
                        layerHandles.add(Integer.valueOf(initMapLayerString2));
                        break;
                    case 2:
                        asString = parser.parseFillAttr(featuresId, styleOptions);
                        int initMapLayerString3 = controller.initMapLayerString(2, tileOptions.layerId, str, asString, "", tileOptions.zoomLevels, tileOptions.overlayPosition);
                        if (initMapLayerString3 != 0) {
                            layerHandles.add(Integer.valueOf(initMapLayerString3));
                            style = tileOptions.tileProvider;
                            // Zoning layers also store the tile provider as style and pass its
                            // rows to the controller as the layer filter.
                            controller.setMapLayerFilter(initMapLayerString3, tileOptions.tileProvider.getRows());
                            break;
                        }
                        break;
                    case 3:
                        // Image layers receive the raw styleOptions JSON text, without parsing.
                        asString = styleOptions.toString();
                        int initMapLayerString4 = controller.initMapLayerString(3, tileOptions.layerId, str, asString, "", tileOptions.zoomLevels, tileOptions.overlayPosition);
                        if (initMapLayerString4 == 0) {
                            break;
                        }
                        layerHandles.add(Integer.valueOf(initMapLayerString4));
                        break;
                    default:
                        break;
                }
            }
            // True when at least one layer handle is held, counting handles from earlier calls.
            return !layerHandles.isEmpty();
        } catch (Exception e) {
            Log.e("Layer", "init: convert json faied");
            return !layerHandles.isEmpty();
        }
    }

    public JsonArray loadStyleJson(TileOptions tileOptions, String str) {
        // With no directory, cachePath is handed to the same parser that otherwise receives the
        // text of style.json, and id is set from layerId.
        if (str == null || str.isEmpty()) {
            id = tileOptions.layerId;
            return parser.parseBaseAttr(tileOptions.cachePath);
        }
        // Reads <str>/style.json as UTF-8; on an I/O failure it logs and returns null without
        // changing id.
        try (InputStream fileInputStream = new FileInputStream(str + "/style.json")) {
            id = tileOptions.layerId;
            return parser.parseBaseAttr(new String(IoUtils.toByteArray(fileInputStream), "UTF-8"));
        } catch (IOException e) {
            Log.e("Layer", "getJsonContent failed" + str);
            return null;
        }
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public TripleTable getStyle() {
        return style;
    }
}
