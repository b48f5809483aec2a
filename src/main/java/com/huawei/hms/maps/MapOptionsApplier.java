/*
 * Copies a MapOptions onto an HWMapImpl and its UiSettings2 in one pass through the static apply
 * entry point. In lite mode (getLiteMode true), the logo, zoom controls, compass and my-location
 * button are turned off and the gesture options are ignored. Otherwise each non-null Boolean
 * option goes to a UiSettings2 setter, and a null option leaves the current value untouched. Both
 * paths then call applyLimits for the map-level settings.
 */
package com.huawei.hms.maps;

class MapOptionsApplier {
    private HWMapImpl map;
    private MapOptions options;

    private MapOptionsApplier(HWMapImpl hWMapImpl, MapOptions mapOptions) {
        this.map = hWMapImpl;
        this.options = mapOptions;
    }

    private void applyOptions() {
        HWMapImpl hWMapImpl = this.map;
        // If either the map or the options is null, nothing is applied, not even the map-level
        // limits.
        if (hWMapImpl != null && this.options != null) {
            UiSettings2 uiSettings = hWMapImpl.getUiSettings();
            // In lite mode the rotate, scroll, zoom and tilt options are never read.
            if (isTrueOption(this.options)) {
                uiSettings.setLogoVisible(false);
                applyOptionalVisibility(uiSettings, false);
                applyOptionalEnable(uiSettings, false);
                applyDefaults(uiSettings);
            } else {
                applyOptionalMode(uiSettings, this.options.getRotateGesturesEnabled());
                applyOptionalSwitch(uiSettings, this.options.getScrollGesturesEnabled());
                applyOptionalFlag(uiSettings, this.options.getZoomGesturesEnabled());
                applyOptionalVisibility(uiSettings, this.options.getZoomControlsEnabled());
                applyOptionalEnable(uiSettings, this.options.getCompassEnabled());
                // applyDefaults runs on both paths, so the my-location button ends up disabled
                // whatever the options say.
                applyDefaults(uiSettings);
                applyOptionalValue(uiSettings, this.options.getTiltGesturesEnabled());
                applyOptionalState(uiSettings, this.options.getLogoEnabled());
            }
            // Runs after the UI settings on both paths, so lite mode does not affect map type,
            // language, view type or zoom bounds.
            applyLimits();
        }
    }

    /**
     * The applier is built and used once, so each call reads the options afresh.
     */
    static void apply(MapOptions mapOptions, HWMapImpl hWMapImpl) {
        new MapOptionsApplier(hWMapImpl, mapOptions).applyOptions();
    }

    private void applyDefaults(UiSettings2 uiSettings2) {
        uiSettings2.setMyLocationButtonEnabled(false);
    }

    private void applyOptionalFlag(UiSettings2 uiSettings2, Boolean bool) {
        if (bool != null) {
            uiSettings2.setZoomGesturesEnabled(bool.booleanValue());
        }
    }

    private void applyFloat(HWMapImpl hWMapImpl, float f) {
        hWMapImpl.setMinZoom(f);
    }

    private void applyIntValue(HWMapImpl hWMapImpl, int i) {
        // A value of -1 means no map type was chosen, and the current type is kept; any other
        // value is passed through unchecked.
        if (i != -1) {
            hWMapImpl.setMapType(i);
        }
    }

    private void applyStringValue(HWMapImpl hWMapImpl, String str) {
        if (str != null) {
            hWMapImpl.setLanguage(str);
        }
    }

    /**
     * Null options and a null lite-mode flag both count as not lite.
     */
    static boolean isTrueOption(MapOptions mapOptions) {
        if (mapOptions == null) {
            return false;
        }
        Boolean liteMode = mapOptions.getLiteMode();
        return liteMode != null && liteMode.booleanValue();
    }

    private void applyLimits() {
        applyIntValue(this.map, this.options.getMapType());
        applyStringValue(this.map, this.options.getLanguage());
        applyStringOption(this.map, this.options.getViewType());
        // Precondition: getMinZoom and getMaxZoom must be non-null, because they are unboxed here
        // without a check. The minimum is set before the maximum.
        applyFloat(this.map, this.options.getMinZoom().floatValue());
        applySecondFloat(this.map, this.options.getMaxZoom().floatValue());
    }

    private void applyOptionalSwitch(UiSettings2 uiSettings2, Boolean bool) {
        if (bool != null) {
            uiSettings2.setScaleEnabled(bool.booleanValue());
        }
    }

    private void applySecondFloat(HWMapImpl hWMapImpl, float f) {
        hWMapImpl.setMaxZoom(f);
    }

    private void applyStringOption(HWMapImpl hWMapImpl, String str) {
        if (str != null) {
            hWMapImpl.setViewType(str);
        }
    }

    private void applyOptionalMode(UiSettings2 uiSettings2, Boolean bool) {
        if (bool != null) {
            uiSettings2.setRotateGesturesEnabled(bool.booleanValue());
        }
    }

    private void applyOptionalVisibility(UiSettings2 uiSettings2, Boolean bool) {
        if (bool != null) {
            uiSettings2.setZoomControlsEnabled(bool.booleanValue());
        }
    }

    private void applyOptionalEnable(UiSettings2 uiSettings2, Boolean bool) {
        if (bool != null) {
            uiSettings2.setCompassEnabled(bool.booleanValue());
        }
    }

    private void applyOptionalValue(UiSettings2 uiSettings2, Boolean bool) {
        if (bool != null) {
            uiSettings2.setTiltGesturesEnabled(bool);
        }
    }

    private void applyOptionalState(UiSettings2 uiSettings2, Boolean bool) {
        // This is the only helper that also checks uiSettings2 for null.
        if (bool != null && uiSettings2 != null) {
            uiSettings2.setMyLocationEnabled(bool);
        }
    }
}
