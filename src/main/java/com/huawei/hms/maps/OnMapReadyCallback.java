/*
 * Callback that is handed the map object once it is ready for use.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.HuaweiMap;

public interface OnMapReadyCallback {

    void onMapReady(HuaweiMap hwMap);
}
