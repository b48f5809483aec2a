/*
 * Adapts string, int and map arguments into typed calls on one HeatMap, which the constructor
 * stores and every method reads. Each method first checks that the heat map is present. When it is
 * null, the method logs a warning and returns early, and the getters give null or 0. Numeric
 * strings are parsed with Float.parseFloat or Float.valueOf before being forwarded. Maps of
 * numeric strings go through toFloatMap or toFloatIntegerMap first. The radius unit travels as an
 * integer code, 2 for meters and 1 for pixels on the way out.
 */
package com.huawei.hms.maps.provider.impl;

import com.huawei.hms.maps.MapClientIdentify;
import com.huawei.hms.maps.HeatMap;
import com.huawei.hms.maps.HeatMapOptions;
import com.huawei.hms.maps.utils.LogM;

import java.util.HashMap;
import java.util.Map;

/**
 * HeatMapDelegate
 */
public class HeatMapDelegate {
    /**
     * Set only in the constructor and may be null; no method replaces it, so a null here turns
     * every call into a logged no-op or a default return.
     */
    private HeatMap heatMap;

    public HeatMapDelegate(HeatMap heatMap) {
        this.heatMap = heatMap;
    }

    public void remove() {
        LogM.v("HeatMapProviderDelegate", "remove：");
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        heatMap.destroy();
    }

    public void setRadiusUnit(int radiusUnitIndex) {
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        // index 2 selects meters, any other value pixels
        HeatMapOptions.RadiusUnit unit = HeatMapOptions.RadiusUnit.PIXEL;
        if (radiusUnitIndex == 2) {
            unit = HeatMapOptions.RadiusUnit.METER;
        }
        heatMap.setRadiusUnit(unit);
    }


    public void setOpacity(String opacity) {
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "opacity is null");
            return;
        }
        // Throws NumberFormatException for text such as "abc" and NullPointerException for null;
        // "0.5" becomes 0.5f and is forwarded to setTransparency.
        Float format = Float.parseFloat(opacity);
        heatMap.setTransparency(format);
    }


    public void setColor(Map color) {
        LogM.v("HeatMapProviderDelegate", "setColor：");
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        Map<Float, Integer> nativeStepColorsList = toFloatIntegerMap(color);
        heatMap.setColor(nativeStepColorsList);
    }

    public void setVisible(boolean visible) {
        LogM.v("HeatMapProviderDelegate", "setVisible：");
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        heatMap.setVisible(visible);
    }

    public String getId() {
        LogM.v("HeatMapProviderDelegate", "getId：");
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return null;
        }
        // String.valueOf renders whatever getData returns as text, so a null object comes back as
        // the string "null" rather than null.
        return String.valueOf(heatMap.getData());
    }


    public void setRadiusDp(int dp) {
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        heatMap.loadDataSet(MapClientIdentify.getAppContext(), dp);
    }

    public void setRadius(String radius) {
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        Float format = Float.parseFloat(radius);
        heatMap.setRadius(format);
    }

    public void setIntensity(Map intensityList) {
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        Map<Float, Float> nativeStepList = toFloatMap(intensityList);
        heatMap.setOpacity(nativeStepList);
    }

    public int getRadiusUnit() {
        LogM.v("HeatMapProviderDelegate", "getRadiusUnit：");
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return 0;
        }
        // Any unit other than METER reports 1, so a live heat map yields only 1 or 2, while 0
        // signals a missing one.
        int index = 1;
        if (heatMap.getRadiusUnit().equals(HeatMapOptions.RadiusUnit.METER)) {
            index = 2;
        }
        return index;
    }

    public void setMaxIntensity(String intensity) {
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        // Float.valueOf parses like parseFloat but returns a boxed Float; "2" becomes 2.0f before
        // setIntensity receives it.
        Float format = Float.valueOf(intensity);
        heatMap.setIntensity(format);
    }


    public void setGradient(Map stepList) {
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        Map<Float, Float> nativeStepList = toFloatMap(stepList);
        heatMap.setRadius(nativeStepList);
    }

    public void setStyle(String style) {
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        heatMap.setDataSet(style);
    }

    public void setWeightedPoints(Map intensityList) {
        if (heatMap == null) {
            LogM.w("HeatMapProviderDelegate", "heatMap is null");
            return;
        }
        Map<Float, Float> nativeStepList = toFloatMap(intensityList);
        heatMap.setIntensity(nativeStepList);
    }

    public Map<Float, Float> toFloatMap(Map<String, String> floatMap) {
        Map<Float, Float> stepList = new HashMap<>();
        // A null map throws NullPointerException here, and an empty map yields an empty result.
        // Keys that parse to the same float collide: "0.5" and "0.50" both become 0.5f, and
        // whichever entry the iteration visits last wins.
        for (Map.Entry<String, String> entry : floatMap.entrySet()) {
            float key = Float.parseFloat(entry.getKey());
            float value = Float.parseFloat(entry.getValue());
            stepList.put(key, value);
        }
        return stepList;
    }

    public Map<Float, Integer> toFloatIntegerMap(Map<String, String> floatMap) {
        Map<Float, Integer> stepList = new HashMap<>();
        for (Map.Entry<String, String> entry : floatMap.entrySet()) {
            float key = Float.parseFloat(entry.getKey());
            // Integer.parseInt accepts decimal text with an optional sign, so a color such as
            // "-16776961" parses, while hex text such as "0xFF0000" throws NumberFormatException.
            int value = Integer.parseInt(entry.getValue());
            stepList.put(key, value);
        }
        return stepList;
    }
}
