/*
 * Wraps one TileOverlay and forwards each setter and getter to it unchanged. The overlay is fixed
 * at construction and cannot be replaced afterwards. When it is null, every method except
 * getTileOverlay logs a warning instead of forwarding. Setters then do nothing, and getters return
 * a default such as false, an empty id or 0. Only setTransparency checks its argument before
 * forwarding.
 */
package com.huawei.hms.maps.provider.impl;

import com.huawei.hms.maps.TileOverlay;
import com.huawei.hms.maps.utils.LogM;

public class TileOverlayProviderDelegate {
    /**
     * Assigned only by the constructor and may be null; a null value turns every forwarding call
     * into a logged no-op or a default return.
     */
    private TileOverlay tileOverlay;

    public TileOverlayProviderDelegate(TileOverlay tileOverlay) {
        this.tileOverlay = tileOverlay;
    }

    public TileOverlay getTileOverlay() {
        return this.tileOverlay;
    }

    public void setTransparency(float transparency) {
        LogM.d("TileOverlayProviderDelegate", "setTransparency start");
        // The null check runs before the range check, so with no overlay an out-of-range value
        // such as 1.5 is only logged and does not throw.
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
        } else if (transparency < 0.0F || transparency > 1.0F) {
            // Both bounds are inclusive: 0.0 and 1.0 are accepted, while -0.01 or 1.01 throw.
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        } else {
            this.tileOverlay.setTransparency(transparency);
        }
    }

    public void setVisible(boolean visible) {
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
        } else {
            this.tileOverlay.setVisible(visible);
        }
    }

    public void clearTileCache() {
        LogM.d("TileOverlayProviderDelegate", "clearTileCache start");
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
        } else {
            this.tileOverlay.clearCache();
        }
    }

    public void setZIndex(float zIndex) {
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
        } else {
            this.tileOverlay.setZIndex(zIndex);
        }
    }

    public void setFadeIn(boolean fadeIn) {
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
        } else {
            this.tileOverlay.setFadeIn(fadeIn);
        }
    }

    public boolean isVisible() {
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            // Without an overlay the delegate reports itself as not visible.
            return false;
        } else {
            return this.tileOverlay.isVisible();
        }
    }

    public String getId() {
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return "";
        } else {
            return this.tileOverlay.getId();
        }
    }

    public float getZIndex() {
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            // This default of 0 cannot be told apart from an overlay whose z-index really is 0.
            return 0.0F;
        } else {
            return this.tileOverlay.getZIndex();
        }
    }

    public float getTransparency() {
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            // As with getZIndex, a missing overlay and a fully opaque one both read as 0.
            return 0.0F;
        } else {
            return this.tileOverlay.getTransparency();
        }
    }

    public boolean isFadeIn() {
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return false;
        } else {
            return this.tileOverlay.isFadeIn();
        }
    }

    public void remove() {
        LogM.d("TileOverlayProviderDelegate", "remove start");
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
        } else {
            this.tileOverlay.remove();
        }
    }

    /**
     * The value comes from TileOverlay.hashCode, so it is only as stable as that method; 0 is
     * returned when no overlay is wrapped.
     */
    public int getTileOverlayHash() {
        if (this.tileOverlay == null) {
            LogM.w("TileOverlayProviderDelegate", "tileOverlay is null");
            return 0;
        } else {
            return this.tileOverlay.hashCode();
        }
    }
}
