/*
 * Contract for a location provider: activate receives a listener for Location updates, and
 * deactivate ends them.
 */
package com.huawei.hms.maps;

import android.location.Location;

public interface LocationSource2 {

    void activate(OnLocationChangedListener onLocationChangedListener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
