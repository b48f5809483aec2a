package com.huawei.hms.maps;

/**
 * The SnapshotOptions.This class determines how to take snapshot
 */
public class SnapshotOptions {
    /**
     * Null until setPath is called; no other member assigns it.
     */
    private String path;

    private int scale = 1;

    private String format = "PNG";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
