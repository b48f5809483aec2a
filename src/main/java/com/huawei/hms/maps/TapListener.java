/*
 * Receives tap-up and confirmed-tap positions; GestureController returns true after either call,
 * ignoring these results.
 */
package com.huawei.hms.maps;

public interface TapListener {

    boolean onTapUp(float x, float y);

    boolean onTapConfirmed(float x, float y);
}
