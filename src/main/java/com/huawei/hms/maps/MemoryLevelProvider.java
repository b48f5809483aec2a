/*
 * Classifies the device into memory level 0, 1 or 2 from the total RAM that ActivityManager
 * reports, reading it afresh on every getMemoryLevel call.
 */
package com.huawei.hms.maps;

import android.app.ActivityManager;
import android.content.Context;

public class MemoryLevelProvider {

    private Context context;

    public MemoryLevelProvider(Context context) {
        this.context = context;
    }

    // Total memory in GiB: above 4 gives level 2, above 2 gives level 1, otherwise 0.
    private int readMemoryLevel() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(info);

        // Shifting by 30 divides by 2^30 and drops the fraction: 3,000,000,000 bytes gives 2
        // (level 0), and 6,000,000,000 gives 5 (level 2).
        long memorySize = info.totalMem >> 30;

        if (memorySize > 4) {
            return 2;
        }
        if (memorySize <= 2) {
            return 0;
        }
        return 1;
    }

    public int getMemoryLevel() {
        return readMemoryLevel();
    }


}
