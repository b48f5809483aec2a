package com.huawei.hms.maps;

/**
 * Empty placeholder class.
 *
 */

public class MapsPlaceholder {
    /**
     * This class has no state or behavior; constructing it does nothing.
     */
    public MapsPlaceholder() {
    }
}
