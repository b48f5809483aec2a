/*
 * Builds the map's my-location style from a ShapeOptions and hands it to the map controller as a
 * JSON string. setMyLocationStyle fills in a default icon, buildStyleString copies color and
 * anchor and resolves the icon to a bitmap key through resolveIconPath, and only a non-null string
 * reaches the controller.
 */
package com.huawei.hms.maps;

import com.huawei.map.MapController;

public class MyLocationStyleImpl {
    private static final int markerIconRes = com.huawei.hms.maps.provider.huawei.adv.R.drawable.maps_blue_dot;
    protected MapController mapController;
    /**
     * Last options that were applied successfully; it is replaced only after the controller
     * accepted a style built from them.
     */
    private ShapeOptions myLocationStyle = new ShapeOptions();

    MyLocationStyleImpl(HWMapImpl mapImpl) {
        if (mapImpl == null) {
            Logger.d("MyLocationStyleImpl", "iMapImpl is null");
        } else {
            this.mapController = mapImpl.getMapController();
        }
    }

    private String resolveIconPath(BitmapDescriptor2 iCon) {
        String iconPath = null;
        // With no controller or no icon the path stays null, which makes buildStyleString return
        // null and blocks the apply step.
        if (!(this.mapController == null || iCon == null)) {
            BitmapUtil.BitmapInfo bitmapInfo = BitmapUtil.getCachedBitmapInfo(iCon, this.mapController, 11);
            // A cache miss falls back to loading the bitmap, and the key is used only if one of
            // the two attempts is valid.
            if (!bitmapInfo.valid) {
                bitmapInfo = BitmapUtil.loadBitmapInfo(iCon, this.mapController, 11);
            }
            if (bitmapInfo.valid) {
                iconPath = bitmapInfo.key;
            }
        }
        return iconPath;
    }

    private String buildStyleString(ShapeOptions option) {
        if (option == null) {
            return null;
        }
        StyleCreator.MyLocationStyle myLocationStyle = new StyleCreator.MyLocationStyle();
        myLocationStyle.radiusColor = option.getColor();
        myLocationStyle.anchorX = option.getAnchorU();
        myLocationStyle.anchorY = option.getAnchorV();
        myLocationStyle.resourceKey = resolveIconPath(option.getIcon());
        if (myLocationStyle.resourceKey == null) {
            return null;
        }
        return myLocationStyle.toJson();
    }

    public ShapeOptions getMyLocationStyle() {
        return this.myLocationStyle;
    }

    public void setMyLocationStyle(ShapeOptions option) {
        if (option == null) {
            return;
        }
        // Writes into the caller's options object, so the stored options carry the default icon
        // too.
        if (option.getIcon() == null) {
            option.setIcon(ContextInitializer.fromResource(markerIconRes));
        }
        String styleStr = buildStyleString(option);
        // A null string also covers a null mapController, because resolveIconPath returns null
        // then, so the controller call below is never reached without a controller.
        if (styleStr != null) {
            this.mapController.setMyLocationStyle(styleStr);
            this.myLocationStyle = option;
        }
    }
}
