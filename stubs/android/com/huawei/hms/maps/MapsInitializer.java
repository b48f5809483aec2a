// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): SDK set-up; plain stand-in, initialize does nothing (maps work without it).
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
