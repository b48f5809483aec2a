/*
 * Holds the state of one custom point of interest on the map: a single position or bubble
 * positions and groups, icon keys, up to three text blocks with font settings, the zoom range,
 * priority, collision flags, animations and the native handle. Getters read the fields directly,
 * and getId and getZIndex both derive from the handle. The delegate methods fall back on Object
 * identity, and bind and getTag share one userData slot.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.animation.Animation;
import com.huawei.map.MapController;

import java.util.List;

public abstract class CustomPoiBase implements Polygon {
    protected List<List<LatLng2>> bubblePosGroups;
    protected List<LatLng2> bubblePositions;
    /**
     * When true, the POI may have no single position and is placed by bubblePositions or
     * bubblePosGroups instead.
     */
    protected boolean bubblePoi = false;
    protected List<String> bubbleIcons;
    protected MapController controller;
    protected LatLng2 position;
    protected HWMapImpl poiManager;
    protected String iconKey;
    protected String text = "";
    protected String langType = "";
    protected int fontColor = 0;
    protected int fontSize = 0;
    protected int fontStyle = 0;
    protected int fontStrokeColor = 0;
    protected int fontStrokeWidth = 0;
    protected String iconText = "";
    protected String iconLangType = "";
    protected int iconFontColor = 0;
    protected int iconFontSize = 0;
    protected int iconFontStyle = 0;
    protected int iconFontStrokeColor = 0;
    protected int iconFontStrokeWidth = 0;
    protected int iconFontOffsetX = 0;
    protected int iconFontOffsetY = 0;
    protected List<String> textIcons;
    protected int textSubLength = 0;
    protected int titleIndex0 = 0;
    protected int textIndex0 = 0;
    protected int titleIndex1 = 0;
    protected int textIndex1 = 0;
    protected int titleIndex2 = 0;
    protected int textIndex2 = 0;
    protected int subLength = 0;
    protected String subText = "";
    protected String subLangType = "";
    protected int subFontColor = 0;
    protected int subFontSize = 0;
    protected int subFontStyle = 0;
    protected int subFontStrokeColor = 0;
    protected int subFontStrokeWidth = 0;
    protected String trdText = "";
    protected String trdLangType = "";
    protected int trdFontSize = 0;
    protected int trdFontColor = 0;
    protected int trdFontStyle = 0;
    protected int trdFontStrokeColor = 0;
    protected int trdFontStrokeWidth = 0;
    /**
     * Flags up to here are copied from the options at creation and serialized with the POI
     * descriptor.
     */
    protected boolean repeatFlag = false;
    protected boolean withoutIcon = false;
    protected float iconAnchorX;
    protected float iconAnchorY;
    protected CustomPoiOptions.AnchorPosition anchor;
    protected int order;
    protected float minZoom;
    protected float maxZoom;
    protected float priority = 0.0f;
    protected boolean collisionEnabled = true;
    protected boolean iconCollisionEnabled = false;
    protected boolean forcedVisible = false;
    protected Animation showAnimation;
    protected Animation hideAnimation;
    protected boolean visible = true;
    /**
     * Set once the native POI has been removed successfully; icon setters stop doing anything
     * after that.
     */
    protected boolean removed;
    /**
     * Native handle from addCustomPoiWithOptions, 0 until creation succeeds; every controller call
     * and the id use it.
     */
    protected int handle;
    protected Object userData;

    @Override
    public LatLng2 getPosition() {
        return this.position;
    }

    @Override
    public int getOrder() {
        return this.order;
    }

    @Override
    public float getMinZoom() {
        return this.minZoom;
    }

    @Override
    public float getMaxZoom() {
        return this.maxZoom;
    }

    @Override
    public String getId() {
        // A POI with handle 5 gets the id customPoi5, so the id is unique only as far as the
        // handles are.
        return "customPoi" + this.handle;
    }

    @Override
    public int getZIndex() {
        return this.handle;
    }

    @Override
    public int hashCodeDelegate() {
        // The class extends no other class, so this is Object's identity hash.
        return super.hashCode();
    }

    @Override
    public boolean equalsDelegate(MapObjectBase mapObjectBase) {
        // Object's equals, so only the same instance matches.
        return super.equals(mapObjectBase);
    }

    @Override
    public void bind(Object obj) {
        this.userData = obj;
    }

    @Override
    public Object getTag() {
        // Returns whatever bind stored last, or null.
        return this.userData;
    }
}
