package com.huawei.hms.maps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Specify the attributes of heatmap.
 *
 */
public class HeatMapOptions {
    // Specify the unit of radius.
    public enum RadiusUnit {
        PIXEL, METER
    }

    // The visibility of the heatmap. Set to true to show the heat map, or set to false to not show the heat map.
    private boolean visible = true;

    // The data of the heat map.
    private String data;

    // Key-value pairs of the altitude and the color.
    private Map<Float, Integer> colorMap = new HashMap<>();

    // Key-value pairs of the altitude and the opacity, each opacity clamped to [0, 1].
    private Map<Float, Float> opacityMap = new HashMap<>();

    // Key-value pairs of the altitude and the intensity.
    private Map<Float, Float> intensityMap = new HashMap<>();

    // Key-value pairs of the altitude and the radius.
    private Map<Float, Float> radiusMap = new HashMap<>();

    // The default unit of radius is pixel.
    private RadiusUnit radiusUnit = RadiusUnit.PIXEL;

    /**
     * The first two stops carry their own alpha: 0, and (int) (255 * 0.667) = 170. Color.rgb makes
     * the other six fully opaque (alpha 255).
     */
    public HeatMapOptions() {
        // Default color mapping from a data point to the heat map
        // Key 0.00 corresponds to RGBA 2 108 57 0%.
        colorMap.put(0.0f, Color.argb(0 , 2, 108, 57));
        // Key 0.15 corresponds to RGBA 19 140 74 66.7%.
        colorMap.put(0.15f, Color.argb((int) (255 * 0.667) , 19, 140, 74));
        // Key 0.30 corresponds to RGB 135 203 103.
        colorMap.put(0.3f, Color.rgb(135, 203, 103));
        // Key 0.45 corresponds to RGB 227 243 153.
        colorMap.put(0.45f, Color.rgb(227, 243, 153));
        // Key 0.60 corresponds to RGB 254 222 137.
        colorMap.put(0.6f, Color.rgb(254, 222, 137));
        // Key 0.75 corresponds to RGB 246 124 74.
        colorMap.put(0.75f, Color.rgb(246, 124, 74));
        // Key 0.90 corresponds to RGB 190 24 39.
        colorMap.put(0.9f, Color.rgb(190, 24, 39));
        // Key 1.00 corresponds to RGB 169 4 38.
        colorMap.put(1.0f, Color.rgb(169, 4, 38));
    }

    /**
     * Get color mapping of heat map.
     *
     * @return colorMap
     */
    public Map<Float, Integer> getColorMap() {
        // This returns the internal map itself, so changes made by the caller alter these options.
        return colorMap;
    }

    /**
     * Load heat map data from resource ID.
     *
     * @param clientContext context
     * @param resourceID resource ID of data
     */
    public void loadDataSet(Context clientContext, int resourceID) {
        if (clientContext == null || clientContext.getResources() == null) {
            Logger.debug("HeatMapOptions", "dataSet fail : invalid clientContext!");
            return;
        }

        // try-with-resources closes the stream on every path, including the size early return.
        try (InputStream inputStream = clientContext.getResources().openRawResource(resourceID)) {
            byte[] jsonData = IoUtils.readAll(inputStream);
            // The max size of json file must less than MAX_JSON_SIZE (100M).
            if (jsonData.length > 104857600) {
                // An oversized file replaces any earlier data with an empty string, and nothing is
                // logged.
                data = "";
                return;
            }
            data = new String(jsonData, "UTF-8");
        } catch (IOException e) {
            // Any read or close failure surfaces as Resources.NotFoundException, without the
            // IOException attached as cause.
            throw new Resources.NotFoundException("Invalid ResourceId");
        }
    }

    /**
     * Set the radius unit of heat map.
     *
     * @param radiusUnit radius unit
     */
    public void setRadiusUnit(RadiusUnit radiusUnit) {
        if (radiusUnit == null) {
            Logger.debug("HeatMapOptions", "unit fail : invalid unit!");
        } else {
            this.radiusUnit = radiusUnit;
        }
    }

    /**
     * Set the data set of heat map.
     *
     * @param data dataSet
     */
    public void setData(String data) {
        // The data is stored as given, including null. Unlike HeatMap.setDataSet, no length limit
        // applies here.
        this.data = data;
    }

    /**
     * Set the opacity of heat map. Opacity must between in the range [0, 1]. If it is less than 0, opacity will be 0.
     * If it is more than 1, opacity will be 1.
     *
     * @param opacitys opacitys map
     */
    public void setOpacity(Map<Float, Float> opacitys) {
        // The map is cleared before validation. A null, empty or oversized argument therefore
        // leaves the opacity map empty, while the other map setters keep their old contents on
        // rejection.
        opacityMap.clear();
        if (opacitys == null) {
            Logger.debug("HeatMapOptions", "opacity fail : invalid opacitys!");
            return;
        }
        if (opacitys.isEmpty() || opacitys.size() >= 100000) {
            Logger.debug("HeatMapOptions", "opacity fail : opacity map wrong size");
            return;
        }
        for (Map.Entry<Float, Float> entry : opacitys.entrySet()) {
            // Values are clamped into [0, 1]: -0.2 becomes 0, 1.5 becomes 1, and 0.4 is kept.
            if (entry.getValue() < 0f) {
                opacityMap.put(entry.getKey(), 0f);
                continue;
            }

            if (entry.getValue() > 1f) {
                opacityMap.put(entry.getKey(), 1f);
                continue;
            }

            opacityMap.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Set visible.
     *
     * @param visible visible
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Get radius unit.
     *
     * @return radius unit
     */
    public RadiusUnit getRadiusUnit() {
        return radiusUnit;
    }

    /**
     * Set the intensity of heat map.
     *
     * @param intensityMap intensityMap
     */
    public void setIntensity(Map<Float, Float> intensityMap) {
        if (intensityMap == null) {
            Logger.debug("HeatMapOptions", "intensity fail : invalid intensity!");
        } else if (!(intensityMap.isEmpty() || intensityMap.size() >= 100000)) {
            this.intensityMap.clear();
            this.intensityMap.putAll(intensityMap);
        } else {
            Logger.debug("HeatMapOptions", "intensity fail : intensity map wrong size");
        }
    }

    /**
     * Get the radius mapping of the heat map.
     *
     * @return the mapping
     */
    public Map<Float, Float> getRadiusMap() {
        // This returns the internal map itself, so changes made by the caller alter these options.
        return radiusMap;
    }

    /**
     * Set the radius of heat map, expressed in the unit specified by the radius unit.
     *
     * @param radiusMap radiusMap
     */
    public void setRadius(Map<Float, Float> radiusMap) {
        if (radiusMap == null) {
            Logger.debug("HeatMapOptions", "radius fail : invalid radius!");
        } else if (radiusMap.isEmpty() || radiusMap.size() >= 100000) {
            Logger.debug("HeatMapOptions", "radius fail : radius map wrong size");
        } else {
            this.radiusMap.clear();
            this.radiusMap.putAll(radiusMap);
        }
    }

    /**
     * Get the opacity mapping of the heat map.
     *
     * @return the mapping
     */
    public Map<Float, Float> getOpacityMap() {
        // This returns the internal map itself, so changes made by the caller alter these options.
        return opacityMap;
    }

    /**
     * Set a mapping from a data point to the heat map for different altitudes.
     *
     * @param colors mapping that maps a data point to the heat map.
     */
    public void setColor(Map<Float, Integer> colors) {
        if (colors == null) {
            Logger.debug("HeatMapOptions", "color fail : invalid color!");
        } else if (colors.isEmpty() || colors.size() >= 100000) {
            Logger.debug("HeatMapOptions", "color fail : color map wrong size");
        } else {
            // The defaults are replaced entirely; the new entries are not merged with the default
            // stops.
            colorMap.clear();
            colorMap.putAll(colors);
        }
    }

    /**
     * Get the intensity map.
     *
     * @return the intensity map
     */
    public Map<Float, Float> getIntensityMap() {
        return intensityMap;
    }

    /**
     * Check visibility.
     *
     * @return visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Get the data set of the heat map.
     *
     * @return dataSet
     */
    public String getData() {
        return data;
    }
}
