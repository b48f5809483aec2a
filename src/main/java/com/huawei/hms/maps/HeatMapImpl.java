/*
 * Wraps one heat-map layer held by the native map controller. The constructor copies the radius,
 * intensity, opacity and color maps, the visible flag and the radius unit from the options, then
 * registers the layer with addHeatMap using a JSON object built from all of them. Each setter
 * replaces its local map and sends only that option, as a one-key JSON array of key/val pairs, to
 * the controller under the same id. If construction bails out, the controller stays null and every
 * setter is a no-op. After a confirmed remove2, every setter is also a no-op.
 */
package com.huawei.hms.maps;

import android.util.Log;

import com.huawei.map.MapController;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HeatMapImpl implements ZoomLevelStyle {
    /**
     * Set only after the controller confirms removal; once true, every setter and remove2 return
     * without effect.
     */
    private boolean removed;
    private HWMapImpl hwMap;
    private String id;

    private String data;
    private HeatMapOptions.RadiusUnit radiusUnit;
    private Map<Float, Integer> colorMap;
    private Map<Float, Float> opacityMap;
    private Map<Float, Float> radiusMap;
    private Map<Float, Float> intensityMap;
    private boolean visible;
    /**
     * Stays null if the constructor returns early or the map has no controller; each setter and
     * remove2 check it and then do nothing.
     */
    MapController controller;

    HeatMapImpl(HWMapImpl hWMapImpl, String heatMapId, HeatMapOptions heatMapOptions) {
        // A null map, null options or a destroyed map leaves every field unset, so the object is
        // inert rather than throwing.
        if (hWMapImpl == null || heatMapOptions == null || hWMapImpl.isDestroyed()) {
            Logger.d("HeatMapImpl", "HeatMap has not initialized!");
            if (heatMapOptions == null) {
                Logger.d("HeatMapImpl", "option == null");
            }
            if (hWMapImpl == null) {
                Logger.d("HeatMapImpl", "iMap == null");
                return;
            }
            return;
        }
        hwMap = hWMapImpl;
        id = heatMapId;
        data = heatMapOptions.getData();
        radiusUnit = heatMapOptions.getRadiusUnit();
        colorMap = heatMapOptions.getColorMap();
        opacityMap = heatMapOptions.getOpacityMap();
        radiusMap = heatMapOptions.getRadiusMap();
        intensityMap = heatMapOptions.getIntensityMap();
        visible = heatMapOptions.isVisible();
        controller = hwMap.getMapController();
        if (controller != null) {
            // Registers the layer under id with its data and the full option JSON; without a
            // controller the fields are still kept, but nothing is sent.
            controller.addHeatMap(data, id, buildOptionsJson());
        }
    }

    /**
     * Wraps one option map as a single-key object; for example, name "opacity" yields
     * {"opacity":[{"key":..,"val":..},...]}, the shape the per-option controller setters receive.
     */
    private String toOptionJson(String str, Map<?, ?> map) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(str, mapToJsonArray(map));
        } catch (JSONException e) {
            Log.e("HeatMapImpl", "jsonObject put or convertMapToJsonArray exception!");
        }
        return jSONObject.toString();
    }

    /**
     * Each key has its own try block, so a failed put drops only that key. The radius unit is sent
     * as its enum ordinal, whereas setRadiusUnit passes the enum itself.
     */
    private String buildOptionsJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("radius", mapToJsonArray(radiusMap));
        } catch (JSONException e) {
            Log.e("HeatMapImpl", "jsonObject put or convertMapToJsonArray exception!");
        }
        try {
            jSONObject.put("intensity", mapToJsonArray(intensityMap));
        } catch (JSONException e2) {
            Log.e("HeatMapImpl", "jsonObject put or convertMapToJsonArray exception!");
        }
        try {
            jSONObject.put("opacity", mapToJsonArray(opacityMap));
        } catch (JSONException e3) {
            Log.e("HeatMapImpl", "jsonObject put or convertMapToJsonArray exception!");
        }
        try {
            jSONObject.put("color", mapToJsonArray(colorMap));
        } catch (JSONException e4) {
            Log.e("HeatMapImpl", "jsonObject put or convertMapToJsonArray exception!");
        }
        try {
            jSONObject.put("visible", visible);
        } catch (JSONException e5) {
            Log.e("HeatMapImpl", "jsonObject put exception!");
        }

        try {
            jSONObject.put("radiusUnit", radiusUnit.ordinal());
        } catch (JSONException e5) {
            Log.e("HeatMapImpl", "jsonObject put exception!");
        }

        return jSONObject.toString();
    }

    /**
     * Emits one {key, val} object per entry, in the map's iteration order; a failed put still
     * appends the partly filled object.
     */
    private JSONArray mapToJsonArray(Map<?, ?> map) {
        JSONArray jSONArray = new JSONArray();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("key", entry.getKey());
                jSONObject.put("val", entry.getValue());
            } catch (JSONException e) {
                Log.e("HeatMapImpl", "jsonObject put exception!");
            }
            jSONArray.put(jSONObject);
        }
        return jSONArray;
    }

    @Override
    public String getStyleId() {
        return id;
    }

    @Override
    public void setOpacity(float opacity) {
        // A single opacity is stored under key 0.0 and clamped to 0..1: 1.4 becomes {0.0: 1.0} and
        // -0.2 becomes {0.0: 0.0}.
        if (!removed && controller != null) {
            opacityMap.clear();
            if (opacity < 0.0f) {
                opacityMap.put(Float.valueOf(0.0f), Float.valueOf(0.0f));
            } else if (opacity > 1.0f) {
                opacityMap.put(Float.valueOf(0.0f), Float.valueOf(1.0f));
            } else {
                opacityMap.put(Float.valueOf(0.0f), Float.valueOf(opacity));
            }
            controller.setHeatMapOpacity(id, toOptionJson("opacity", opacityMap));
        }
    }

    @Override
    public void setRadiusUnit(HeatMapOptions.RadiusUnit radiusUnit) {
        if (!removed) {
            if (controller != null) {
                this.radiusUnit = radiusUnit;

                controller.setHeatMapRadiusUnit(id, radiusUnit);
            }
        }
    }

    @Override
    public void setData(String str) {
        if (!removed) {
            if (controller != null) {
                controller.setHeatMapData(id, str);
            }
        }
    }

    @Override
    public void setOpacityMap(Map<Float, Float> map) {
        // Replaces the whole stored opacity map, clamping each value into 0..1 but keeping its
        // key: {5: 1.3, 10: 0.4} is sent as {5: 1.0, 10: 0.4}.
        if (!removed && map != null && controller != null) {
            opacityMap.clear();
            for (Map.Entry<Float, Float> entry : map.entrySet()) {
                if (entry.getValue().floatValue() < 0.0f || entry.getValue().floatValue() > 1.0f) {
                    opacityMap.put(entry.getKey(),
                            Float.valueOf(entry.getValue().floatValue() < 0.0f ? 0.0f : 1.0f));
                } else {
                    opacityMap.put(entry.getKey(), entry.getValue());
                }
            }
            controller.setHeatMapOpacity(id, toOptionJson("opacity", opacityMap));
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (!removed) {
            if (controller != null) {
                this.visible = visible;
                controller.setHeatMapVisible(id, visible);
            }
        }
    }

    @Override
    public void remove2() {
        if (!removed) {
            if (controller != null) {
                // Only a confirmed removal drops the id from the map's heat-map registry and sets
                // removed; on failure the object stays live, so remove2 can be called again.
                if (controller.removeHeatMap(id)) {
                    if (hwMap.getHeatMaps() != null) {
                        hwMap.getHeatMaps().remove(id);
                    }
                    removed = true;
                    return;
                }
                Logger.d("HeatMapImpl", "removeHeatMap fail!");
            }
        }
    }

    @Override
    public void setIntensity(float intensity) {
        if (!removed && controller != null) {
            intensityMap.clear();
            // As in setRadius, the single value is stored under key 0.0 without clamping;
            // setIntensity(2) sends an intensity array holding one entry, key 0.0 and val 2.0.
            intensityMap.put(Float.valueOf(0.0f), Float.valueOf(intensity));
            controller.setHeatMapIntensity(id, toOptionJson("intensity", intensityMap));
        }
    }

    @Override
    public void setIntensityMap(Map<Float, Float> map) {
        if (!removed && map != null && controller != null) {
            intensityMap.clear();
            // The new entries replace all previous ones rather than merging with them; radius and
            // color maps follow the same rule.
            intensityMap.putAll(map);
            controller.setHeatMapIntensity(id, toOptionJson("intensity", intensityMap));
        }
    }

    @Override
    public HeatMapOptions.RadiusUnit getStyleType() {
        return radiusUnit;
    }

    @Override
    public void setRadius(float radius) {
        if (!removed && controller != null) {
            radiusMap.clear();
            radiusMap.put(Float.valueOf(0.0f), Float.valueOf(radius));
            controller.setHeatMapRadius(id, toOptionJson("radius", radiusMap));
        }
    }

    @Override
    public void setRadiusMap(Map<Float, Float> map) {
        if (!removed && map != null && controller != null) {
            radiusMap.clear();
            radiusMap.putAll(map);
            controller.setHeatMapRadius(id, toOptionJson("radius", radiusMap));
        }
    }

    @Override
    public void setColorMap(Map<Float, Integer> map) {
        if (!removed && map != null && controller != null) {
            colorMap.clear();
            colorMap.putAll(map);
            controller.setHeatMapColor(id, toOptionJson("color", colorMap));
        }
    }
}
