/*
 * Line cap with code 0 whose text form is "butt".
 */
package com.huawei.hms.maps;

public class ButtCap extends LineCap {
    public ButtCap() {
        super(0);
    }

    public String toString() {
        return "butt";
    }
}
