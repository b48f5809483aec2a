/*
 * Represents one tile overlay registered with the native TileOverlayController and keeps a local
 * copy of its transparency, z-index, visibility and fade-in flag. The constructor adds the overlay
 * from the given options and marks it initialized only when a map controller and a tile provider
 * exist. The property setters, remove and clearTileCache do nothing after removal, and they log
 * and do nothing before successful initialization. The setters forward only real changes to the
 * controller. remove tears the overlay down in the controller and in the map's overlay map.
 * clearTileCache makes the TileOverlayLoader listener resubmit tiles, and the loader reads
 * removedTiles through isTileAvailable.
 */
package com.huawei.hms.maps;

import com.huawei.map.MapController;
import com.huawei.map.TileOverlayController;

import java.util.HashSet;

public class TileOverlayImpl implements CompassDelegate {
    private HWMapImpl map;
    private TileOverlayController overlayHandle;
    private TileProvider tileProvider;
    /**
     * Set by setListener; clearTileCache uses it to trigger a forced reload.
     */
    TileOverlayLoader listener = null;
    /**
     * Id returned by addTileOverlay; every controller call addresses the overlay by it, and
     * resetState returns it to 0.
     */
    int overlayId;
    private boolean initialized = false;
    private float transparency = 0.0f;
    private float zIndex = 0.0f;
    private boolean visible = true;
    private boolean fadeIn = false;
    /**
     * The loader skips tiles listed here unless it is forcing a reload; access goes through
     * synchronized methods.
     */
    private HashSet<TileCoordinate> removedTiles = new HashSet<TileCoordinate>();
    /**
     * Set by a successful remove; afterwards the property setters, remove and clearTileCache
     * return at once.
     */
    private boolean destroyed;

    TileOverlayImpl(HWMapImpl iMap, TileOverlayOptions option) {
        // Null arguments or lite mode leave map and overlayHandle null and initialized false.
        if (iMap == null || option == null || iMap.isLiteModeEnabled()) {
            Logger.error("TileOverlayImpl", "TileOverlay has not initialized!");
            if (option == null) {
                Logger.error("TileOverlayImpl", "option == null");
            }
            if (iMap == null) {
                Logger.error("TileOverlayImpl", "iMap == null");
            }
            return;
        }
        this.map = iMap;
        MapController controller = OverlayOptionsHelper.getMapController(iMap);
        // Without a controller, initialized stays false and overlayHandle stays null.
        if ( controller == null) {
            return;
        }
        overlayHandle = new TileOverlayController(controller);
        this.tileProvider = option.getTileProvider();
        // A handle exists but no overlay is added, so overlayId stays 0 and every setter is
        // rejected as uninitialized.
        if (this.tileProvider == null) {
            initialized = false;
            return;
        }
        this.zIndex = OverlayOptionsHelper.getZIndex(option);
        this.fadeIn = OverlayOptionsHelper.isFadeIn(option);
        this.transparency = OverlayOptionsHelper.getTransparency(option);
        this.visible = OverlayOptionsHelper.isVisible(option);

        // Registers with the option values just read, so the native overlay starts in the same
        // state as the local fields.
        this.overlayId = overlayHandle.addTileOverlay(
                this.transparency, this.zIndex, this.visible, this.fadeIn);
        this.initialized = true;
    }

    /**
     * Floats closer than 0.001 count as equal: 0.5 and 0.5005 do not trigger a controller call.
     */
    private static boolean isDifferent(float f, float f2) {
        return Math.abs(f - f2) >= 0.001f;
    }

    /**
     * Called after removal: the fields return to defaults with visible false and id 0, so getId
     * then returns "TileOverlay0".
     */
    private void resetState() {
        this.fadeIn = false;
        this.overlayId = 0;
        this.zIndex = 0.0f;
        this.transparency = 0.0f;
        this.visible = false;
    }

    @Override
    public void setTransparency(float transparency) {
        if (this.destroyed) {
            return;
        }
        if (!this.initialized) {
            Logger.error("TileOverlayImpl", "TileOverlay has not initialized!");
            return;
        }
        // The new value is stored whether or not it was sent or the call succeeded, so a change
        // under 0.001 updates only the local field.
        if (isDifferent(transparency, this.transparency)) {
            boolean status = overlayHandle.setTransparency(this.overlayId, transparency);
            Logger.info("TileOverlayImpl", "setTransparency " + (status ? "success" : "fail"));
        }
        this.transparency = transparency;
    }

    public void setListener(TileOverlayLoader listener) {
        this.listener = listener;
    }

    @Override
    public void setFadeIn(boolean fadeIn) {
        if (this.destroyed) {
            return;
        }
        if (!this.initialized) {
            Logger.error("TileOverlayImpl", "TileOverlay has not initialized!");
            return;
        }
        // The field is updated before the call and kept whatever result the controller reports.
        if (this.fadeIn != fadeIn) {
            this.fadeIn = fadeIn;
            boolean bl = this.overlayHandle.setFadeIn(this.overlayId, this.fadeIn);
            Logger.info("TileOverlayImpl", "setFadeIn " + (bl ? "success" : "fail"));
        }
    }

    @Override
    public boolean isFadeIn() {
        return this.fadeIn;
    }

    /**
     * Returns whether the tile was present; it shares this object's lock with isTileAvailable.
     */
    synchronized boolean removeTile(TileCoordinate tile) {
        return this.removedTiles.remove(tile);
    }

    @Override
    public float getTransparency() {
        return transparency;
    }

    @Override
    public void setZIndex(float zIndex) {
        if (this.destroyed) {
            return;
        }
        if (!this.initialized) {
            Logger.error("TileOverlayImpl", "TileOverlay has not initialized!");
            return;
        }
        if (isDifferent(zIndex, this.zIndex)) {
            boolean bl = this.overlayHandle.setZIndex(this.overlayId, zIndex);
            Logger.info("TileOverlayImpl", "setZIndex " + (bl ? "success" : "fail"));
        }
        this.zIndex = zIndex;
    }

    @Override
    public void setVisible(boolean visible) {
        if (this.destroyed) {
            return;
        }
        if (!this.initialized) {
            Logger.error("TileOverlayImpl", "TileOverlay has not initialized!");
            return;
        }
        // As with fade-in, the field changes before the call and is kept regardless of the result.
        if (this.visible != visible) {
            this.visible = visible;
            boolean bl = this.overlayHandle.setVisible(this.overlayId, this.visible);
            Logger.info("TileOverlayImpl", "setVisible " + (bl ? "success" : "fail"));
        }
    }

    synchronized boolean isTileAvailable(TileCoordinate tile) {
        return !this.removedTiles.contains(tile);
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public void remove() {
        if (this.destroyed) {
            return;
        }
        if (!this.initialized) {
            Logger.error("TileOverlayImpl", "TileOverlay has not initialized!");
            return;
        }
        // The cache is cleared before the overlay is removed. A failure at either step returns
        // before destroyed is set, so the overlay stays live and remove can be called again.
        if (!overlayHandle.clearTileCache(this.overlayId)) {
            Logger.error("TileOverlayImpl", "clearTileOverlayCache fail!");
            return;
        }
        if (!overlayHandle.removeTileOverlay(this.overlayId)) {
            Logger.error("TileOverlayImpl", "removeTileOverlay fail!");
            return;
        }
        // Removes the map-level entry pointing to this overlay by matching on value through the
        // values view.
        if (this.map.getTileOverlays() != null) {
            this.map.getTileOverlays().values().remove(this);
        }
        resetState();
        this.destroyed = true;
    }

    @Override
    public void clearTileCache() {
        if (this.destroyed) {
            return;
        }
        if (!this.initialized) {
            Logger.error("TileOverlayImpl", "TileOverlay has not initialized!");
            return;
        }
        // The controller's result is not checked; the reload then resubmits every current tile
        // regardless of removedTiles.
        this.overlayHandle.clearTileCache(this.overlayId);
        if (this.listener != null) {
            this.listener.reloadOverlay(this);
        }
    }

    @Override
    public String getId() {
        // overlayId 3 gives "TileOverlay3".
        return "TileOverlay" + this.overlayId;
    }

    @Override
    public float getZIndex() {
        return this.zIndex;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    public int getOverlayId() {
        return this.overlayId;
    }

    public TileProvider getTileProvider() {
        return this.tileProvider;
    }
}
