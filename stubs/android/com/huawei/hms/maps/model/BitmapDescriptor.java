// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): a marker icon, made by BitmapDescriptorFactory; it only remembers where it came from (toString), since nothing is drawn.
package com.huawei.hms.maps.model;

public final class BitmapDescriptor {
    private final String source;

    BitmapDescriptor(String source) {
        this.source = source;
    }

    @Override
    public String toString() { return "BitmapDescriptor(" + source + ")"; }
}
