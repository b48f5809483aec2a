// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): makes marker icons; nothing is drawn, so an icon only remembers its source.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("resource:0x" + Integer.toHexString(resourceId));
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap == null ? "bitmap:null" : "bitmap:" + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor("default");
    }
}
