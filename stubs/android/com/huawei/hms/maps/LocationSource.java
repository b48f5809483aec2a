// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): a source of "my location" for the map (HuaweiMap.setLocationSource); the map activates it while my-location is enabled and keeps the last location it reports (HuaweiMap.getMyLocation()).
package com.huawei.hms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
