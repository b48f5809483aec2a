package com.huawei.location.activity.model;

import com.huawei.hms.location.entity.activity.DetectedActivity;

import java.util.List;

/**
 * Holds a shared list of detected activities
 */
public class DetectedActivityHolder {
    /**
     * Shared list of detected activities
     */
    public static List<DetectedActivity> detectedActivities;
}
