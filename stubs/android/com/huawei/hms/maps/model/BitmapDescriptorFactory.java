// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): makes marker icons; nothing is drawn, so an icon only remembers its source.
package com.huawei.hms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("resource:0x" + Integer.toHexString(resourceId));
    }
}
