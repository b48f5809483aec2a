package com.huawei.hms.maps;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * An object maintains heat map style, apply to map.
 *
 */
public class HeatMap {
    // delegate level heatmap class
    private ZoomLevelStyle heatMap;

    /**
     * HeatMapCreate, Constructor to create HeatMap object without a delegate
     */
    public HeatMap() {
        // This creates a heat map with no delegate. Every later call then only logs, returns, or
        // returns null or an empty string.
        this(null);
    }

    /**
     * HeatMapCreate, Constructor to create HeatMap object with delegate construction
     *
     * @param heatMap The Level style heatMap delegate
     */
    public HeatMap(ZoomLevelStyle heatMap) {
        this.heatMap = heatMap;
    }

    /**
     * Get data of the heat map. Returns an empty string if there is no delegate.
     *
     * @return a json data of heat map.
     */
    public String getData() {
        // Without a delegate this is an empty string, never null.
        if (heatMap == null) {
            return "";
        }
        return heatMap.getStyleId();
    }

    /**
     * set transparencyValue of the heat map. If value is less than 0 or more than 1, will throw
     * IllegalArgumentException.
     *
     * @param value transparency of current heat map.
     */
    public void setTransparency(float value) {
        // check the range of parameter
        if (value < 0 || value > 1) {
            throw new IllegalArgumentException("Opacity must be in the range [0..1]");
        }

        // The range check runs before the delegate check, so an out-of-range value throws even
        // without a delegate. A missing delegate is only logged.
        if (heatMap == null) {
            Logger.debug("HeatMap", "setTransparency fail : invalid heatMap!");
            return;
        }

        heatMap.setTransparency(value);
    }

    /**
     * changeDataSet of current heatMap from resource file
     *
     * @param context the context of current map
     * @param resourceID the data of current heat map
     */
    public void loadDataSet(Context context, int resourceID) {
        // A missing context or missing resources are only logged; nothing is thrown.
        if (context == null || context.getResources() == null) {
            Logger.debug("HeatMap", "changeDataSet fail : invalid clientContext!");
            return;
        }

        // try-with-resources closes the stream on every path, including the size and delegate
        // early returns.
        try (InputStream inputStream = context.getResources().openRawResource(resourceID)) {
            // The whole resource is read into memory before the size check. The limit therefore
            // bounds what reaches the delegate, not what is read.
            byte[] jsonData = IoUtils.readAll(inputStream);
            // The max size of json file must less than MAX_JSON_SIZE (100M).
            if (jsonData.length > 104857600) {
                // The limit is 104857600 bytes, which is 100 × 1024 × 1024. A file of exactly that
                // size passes.
                Logger.debug("HeatMap",
                        "changeDataSet fail : size of json file must be less than MAX_JSON_SIZE 100M !");
                return;
            }

            // The delegate is checked only after reading, so an unknown resource ID still throws
            // even when there is no delegate.
            if (heatMap == null) {
                Logger.debug("HeatMap", "changeDataSet fail : invalid heatMap!");
                return;
            }

            // The bytes are decoded as UTF-8.
            heatMap.setDataSet(new String(jsonData, "UTF-8"));
        } catch (IOException e) {
            // Any read or close failure surfaces as Resources.NotFoundException, without the
            // IOException attached as cause.
            throw new Resources.NotFoundException("Invalid ResourceId");
        }
    }

    /**
     * setRadiusMap unit . If value is null, will print error message and return.
     *
     * @param radiusUnit the unit which is sets to current Heat Map
     */
    public void setRadiusUnit(HeatMapOptions.RadiusUnit radiusUnit) {
        if (heatMap == null) {
            Logger.debug("HeatMap", "setRadiusUnit fail : invalid heatMap!");
        } else if (radiusUnit != null) {
            heatMap.setRadiusUnit(radiusUnit);
        } else {
            Logger.debug("HeatMap", "setRadiusUnit fail : size of unit map must not null");
        }
    }

    /**
     * changeDataSet of current heatMap from jsonData
     *
     * @param jsonData the data which is sets to current Heat Map
     */
    public void setDataSet(String jsonData) {
        // Reject json strings longer than 13107200 characters
        if (jsonData != null && jsonData.length() > 13107200) {
            // The limit is 13107200 characters, which is 104857600 / 8. A null string skips this
            // check and is passed to the delegate.
            Logger.debug("HeatMap",
                    "changeDataSet fail : jsonData size must be less than MAX_JSON_SIZE 100M !");
            return;
        }

        if (heatMap == null) {
            Logger.debug("HeatMap", "changeDataSet fail : invalid heatMap!");
            return;
        }

        heatMap.setDataSet(jsonData);
    }

    /**
     * setColors of current heat map.
     *
     * @param color the color which is sets to current Heat Map
     */
    public void setColor(Map<Float, Integer> color) {
        // Unlike the other setters, a missing delegate returns here without logging, before any
        // size check.
        if (heatMap == null) {
            return;
        }

        // Only non-null maps that are empty or have 100000 or more entries are rejected. A null
        // map is passed to the delegate.
        if (color != null && color.size() >= 100000) {
            Logger.debug("HeatMap", "setColor fail : size of color map must be less than LIST_SIZE_MAX 100000!");
        } else if (color != null && color.isEmpty()) {
            Logger.debug("HeatMap", "setColor fail : size of color map must not empty");
        } else {
            heatMap.setColor(color);
        }
    }

    /**
     * set Visible to HeatMap object. If visible equal to [true or false], heat map is visible or not visible.
     *
     * @param visible whether to set this HeatMap to visible
     */
    public void setVisible(boolean visible) {
        if (heatMap == null) {
            Logger.debug("HeatMap", "setVisible fail : invalid heatMap!");
        } else {
            heatMap.setVisible(visible);
        }
    }

    /**
     * Destroy the heat map.
     */
    public void destroy() {
        if (heatMap == null) {
            return;
        }
        heatMap.destroy();
    }

    /**
     * Sets the radius of a heat point. The unit of this size is dependent on the radius unit of the heat map.
     *
     * @param radius the radius to set
     */
    public void setRadius(float radius) {
        if (heatMap == null) {
            Logger.debug("HeatMap", "setRadius fail : invalid heatMap!");
        } else {
            heatMap.setRadius(radius);
        }
    }

    /**
     * setOpacityMap within the disk of a heat point. If the map is null, will print error message and return.
     *
     * @param opacityMap the transparency map to set
     */
    public void setOpacity(Map<Float, Float> opacityMap) {
        // The opacity, radius and intensity map setters share one rule. A null, empty, or
        // 100000-or-more-entry map is logged and dropped. The delegate is checked only after the
        // size passes.
        if (opacityMap == null) {
            Logger.debug("HeatMap", "setOpacity fail : size of opacity map must not null");
        } else if (!opacityMap.isEmpty() && opacityMap.size() < 100000) {
            if (heatMap != null) {
                heatMap.setOpacity(opacityMap);
            } else {
                Logger.debug("HeatMap", "setOpacity fail : invalid heatMap!");
            }
        } else {
            Logger.debug("HeatMap", "setOpacity fail : opacity map wrong size");
        }
    }

    /**
     * getRadiusUnit of the heat map.
     *
     * @return a unit of heat map.
     */
    public HeatMapOptions.RadiusUnit getRadiusUnit() {
        if (heatMap == null) {
            Logger.debug("HeatMap", "getRadiusUnit fail : invalid heatMap!");
            // Without a delegate this returns null, so callers must check before use.
            return null;
        }
        return heatMap.getStyleType();
    }

    /**
     * set intensity value of the heat point.
     *
     * @param value the value of intensity
     */
    public void setIntensity(float value) {
        if (heatMap == null) {
            Logger.debug("HeatMap", "setIntensity fail : invalid heatMap!");
        } else {
            heatMap.setIntensity(value);
        }
    }

    /**
     * set RadiusMap of a heat point.
     *
     * @note If radius map is null, will print error message and return.
     * @param radiusMap the radius map to set
     */
    public void setRadius(Map<Float, Float> radiusMap) {
        if (radiusMap == null) {
            Logger.debug("HeatMap", "setRadius fail : size of radius map must not null");
        } else if (!radiusMap.isEmpty() && radiusMap.size() < 100000) {
            if (heatMap != null) {
                heatMap.setRadius(radiusMap);
            } else {
                Logger.debug("HeatMap", "setRadius fail : invalid heatMap!");
            }
        } else {
            Logger.debug("HeatMap", "setRadius fail : radius map wrong size");
        }
    }

    /**
     * set intensity within the disk of a heat point. If the map is null, will print error message and return.
     *
     * @param intensityMap the intensity map to set
     */
    public void setIntensity(Map<Float, Float> intensityMap) {
        if (intensityMap == null) {
            Logger.debug("HeatMap", "setIntensity fail : size of intensity map must not null");
        } else if (!intensityMap.isEmpty() && intensityMap.size() < 100000) {
            if (heatMap != null) {
                heatMap.setIntensity(intensityMap);
            } else {
                Logger.debug("HeatMap", "setIntensity fail : invalid heatMap!");
            }
        } else {
            Logger.debug("HeatMap", "setIntensity fail : intensity map wrong size");
        }
    }
}
