// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): a camera move, made by CameraUpdateFactory and applied by HuaweiMap.moveCamera/animateCamera.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Step {
        CameraPosition apply(CameraPosition from);
    }

    private final Step step;
    private final String description;

    CameraUpdate(String description, Step step) {
        this.description = description;
        this.step = step;
    }

    CameraPosition applyTo(CameraPosition from) {
        return step.apply(from);
    }

    @Override
    public String toString() { return "CameraUpdate(" + description + ")"; }
}
