/*
 * Callback that receives a picked position together with the feature's properties as string pairs.
 */
package com.huawei.hms.maps;

import java.util.Map;

public interface OnFeaturePickListener {

    void onFeaturePick(double latitude, double longitude, Map<String, String> properties);
}
