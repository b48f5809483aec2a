// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): a source of "my location" for the map (HuaweiMap.setLocationSource); the map activates it while my-location is enabled and drops the locations it reports, since nothing is drawn.
package com.huawei.hms.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
