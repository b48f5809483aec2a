/*
 * Builds CameraUpdate2 objects by passing each request to CameraUpdateFactory3 and wrapping what
 * it returns. Null arguments are never passed through. They are replaced by placeholder values at
 * latitude and longitude 180.0, with NaN for float settings and 0 for padding, so the underlying
 * factory always receives a non-null object.
 */
package com.huawei.hms.maps;

import android.graphics.Point;

public final class CameraUpdateFactory2 {

    public static CameraUpdate2 zoomTo(float zoom) {
        return new CameraUpdate2(CameraUpdateFactory3.zoomTo(zoom));
    }

    public static CameraUpdate2 scrollBy(float xPixel, float yPixel) {
        return new CameraUpdate2(CameraUpdateFactory3.scrollBy(xPixel, yPixel));
    }

    public static CameraUpdate2 zoomAt(float zoom, Point focus) {
        return new CameraUpdate2(CameraUpdateFactory3.zoomAt(zoom, focus));
    }

    /**
     * Camera positions go through the bounds-based factory method. A null position becomes one at
     * (180.0, 180.0) whose three float values are all NaN.
     */
    public static CameraUpdate2 newCameraPosition(CameraPosition2 cameraPosition) {
        if (cameraPosition == null) {
            cameraPosition = new CameraPosition2(new LatLng2(180.0, 180.0),
                    Float.NaN, Float.NaN, Float.NaN);
            return new CameraUpdate2(CameraUpdateFactory3.newLatLngBounds(cameraPosition));
        }
        return new CameraUpdate2(CameraUpdateFactory3.newLatLngBounds(cameraPosition));
    }
    
    public static CameraUpdate2 newLatLng(LatLng2 latLng) {
        if (latLng == null) {
            latLng = new LatLng2(180.0, 180.0);
            return new CameraUpdate2(CameraUpdateFactory3.newLatLng(latLng));
        }
        return new CameraUpdate2(CameraUpdateFactory3.newLatLng(latLng));
    }

    public static CameraUpdate2 newLatLngZoom(LatLng2 latLng, float zoom) {
        // When there is no target, the requested zoom is dropped and NaN is passed in its place.
        if (latLng == null) {
            latLng = new LatLng2(180.0, 180.0);
            return new CameraUpdate2(CameraUpdateFactory3.newLatLngZoom(latLng, Float.NaN)); 

        }
        return new CameraUpdate2(CameraUpdateFactory3.newLatLngZoom(latLng, zoom));
    }

    public static CameraUpdate2 newLatLngBounds(LatLngBounds2 latLngBounds, int padding) {
        // A null bounds becomes a box whose two corners are both (180.0, 180.0), and the requested
        // padding is replaced by 0.
        if (latLngBounds == null) {

            latLngBounds = new LatLngBounds2(new LatLng2(180.0, 180.0), new LatLng2(180.0, 180.0));
            return new CameraUpdate2(CameraUpdateFactory3.newBoundsPadded(latLngBounds, 0));
        }
        return new CameraUpdate2(CameraUpdateFactory3.newBoundsPadded(latLngBounds, padding));
    }

    public static CameraUpdate2 newLatLngBoundsWithPadding(
            LatLngBounds2 latLngBounds, int padX, int padY, int padD) {
        // Nulls are handled as in newLatLngBounds, and all three padding values are reset to 0.
        if (latLngBounds == null) {
            latLngBounds = new LatLngBounds2(new LatLng2(180.0, 180.0), new LatLng2(180.0, 180.0));
            return new CameraUpdate2(CameraUpdateFactory3.newBoundsSized(latLngBounds, 0, 0, 0));
        }
        return new CameraUpdate2(CameraUpdateFactory3.newBoundsSized(latLngBounds, padX, padY, padD));
    }

    /**
     * The amount is passed as the zoom argument of zoomAt with a null focus point.
     */
    public static CameraUpdate2 zoomBy(float amountToZoomBy) {

        return new CameraUpdate2(CameraUpdateFactory3.zoomAt(amountToZoomBy, null));
    }

}
