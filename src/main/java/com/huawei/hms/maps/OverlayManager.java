/*
 * Keeps overlays in a ConcurrentHashMap keyed by an integer. removeOverlay looks each overlay up
 * by its getZIndex, so putOverlay must use that same value as the key. clearOverlays calls remove
 * on every overlay before emptying the map.
 */
package com.huawei.hms.maps;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OverlayManager<T extends MapObjectBase> {
    Map<Integer, T> overlays;

    public OverlayManager() {
        if (overlays == null) {
            this.overlays = new ConcurrentHashMap<>();
        }
        this.overlays.clear();
    }

    T getOverlay(int key) {
        if (this.overlays.containsKey(key)) {
            return (T) this.overlays.get(key);
        }
        return null;
    }

    Collection<T> getAllOverlays() {
        return this.overlays.values();
    }

    void removeOverlay(MapObjectBase t) {
        if (!(this.overlays == null || t == null)) {
            // The entry is found by getZIndex, so an overlay stored under any other key stays in
            // the map.
            this.overlays.remove(Integer.valueOf(t.getZIndex()));
        }
    }

    public void putOverlay(Integer index, T t) {
        if (this.overlays != null) {
            // ConcurrentHashMap rejects null keys and values with a NullPointerException.
            this.overlays.put(index, t);
        }
    }

    void clearOverlays() {
        Map<Integer, T> map = this.overlays;
        if (map != null) {
            for (T t : map.values()) {
                if (t != null) {
                    t.remove();
                }
            }
            this.overlays.clear();
        }
    }
}
