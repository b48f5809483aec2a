/*
 * Creates, updates and removes one custom POI in the native map through MapController. create
 * copies a CustomPoiOptions into fields, resolves the main icon, and serializes the fields with
 * toJson for addCustomPoiWithOptions, which returns the handle that every later call uses. Most
 * setters skip unchanged values, call the controller, and update the stored field only when it
 * reports success, logging through ResultLogger. remove unregisters from the owning HWMapImpl,
 * removes the native POI and clears the fields on success. The available flag, set by the
 * constructor and create, is what isVisible reports.
 */
package com.huawei.hms.maps;

import android.util.Log;

import com.huawei.hms.maps.adv.model.animation.FontSizeAnimation;
import com.huawei.hms.maps.model.animation.AlphaAnimation;
import com.huawei.hms.maps.model.animation.Animation;
import com.huawei.hms.maps.model.animation.AnimationSet;
import com.huawei.hms.maps.model.animation.RotateAnimation;
import com.huawei.hms.maps.model.animation.ScaleAnimation;
import com.huawei.map.MapController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomPoiImpl extends CustomPoiBase {
    /**
     * False when there is no map or controller, or when create rejects the options or icon;
     * isVisible returns this flag.
     */
    private boolean available;

    /**
     * The controller is taken from the map once, here; without one, create fails and most setters
     * return early.
     */
    CustomPoiImpl(HWMapImpl mapImpl) {
        this.poiManager = mapImpl;
        if (this.poiManager == null) {
            this.available = false;
            return;
        }
        this.controller = this.poiManager.getMapController();
        if (this.controller == null) {
            this.available = false;
        } else {
            this.available = true;
        }
    }

    @Override
    public boolean isVisible() {
        return this.available;
    }

    @Override
    public void setBubblePositionGroup(List<List<LatLng2>> posGroups) {
        // Sends the groups only when a controller exists, but stores them even when the native
        // call fails or is skipped.
        if (this.controller != null && !this.controller.setBubblePoiPosGroup(this.handle, posGroups)) {
            Logger.error("ICustomPoiImpl", " setBubblePoiPosGroup add posGroup failed!");
        }
        this.bubblePosGroups = posGroups;
    }

    @Override
    public void setBubblePositions(LatLng2... positions) {
        // Works only when create stored a list from the options; with none, nothing changes and
        // nothing is sent.
        if (this.bubblePositions == null) {
            Logger.error("ICustomPoiImpl", "bubblePositions is null!");
            return;
        }
        // A non-empty list is refilled in place, while an empty one is replaced by a new
        // ArrayList.
        if (this.bubblePositions.size() != 0) {
            this.bubblePositions.clear();
            this.bubblePositions.addAll(Arrays.asList(positions));
        } else {
            this.bubblePositions = new ArrayList<>(Arrays.asList(positions));
        }
        if (this.controller != null && this.bubblePositions.size() != 0) {
            // longitude and latitude of every position, interleaved
            double[] coordinates = new double[(this.bubblePositions.size() * 2)];
            int index = 0;
            // Longitude is written first: positions (lat 1, lng 2) and (lat 3, lng 4) give [2, 1,
            // 4, 3], with index advancing by two per point, unlike toJson, which writes latitude
            // first.
            for (LatLng2 latLng : positions) {
                int next = index + 1;
                coordinates[index] = latLng.longitude;
                index = next + 1;
                coordinates[next] = latLng.latitude;
            }
            ResultLogger.logSetFailure("SetBubblePositions", this.controller.setBubblePoiPositions(this.handle, coordinates));
        }
    }

    @Override
    public boolean startShowAnimation() {
        // A null animation matches no branch in startAnimation, so this returns false.
        return startAnimation(this.handle, this.showAnimation);
    }

    @Override
    public boolean startHideAnimation() {
        return startAnimation(this.handle, this.hideAnimation);
    }

    /**
     * Returns true only when the native add returns a nonzero handle. A null controller, null
     * options, or a non-bubble POI without a position logs an error. Icon collision with priority
     * Float.MAX_VALUE, or an icon that cannot be resolved, returns false with no log here.
     */
    protected boolean create(CustomPoiOptions customPoiOptions) {
        String message;
        if (this.controller == null) {
            this.available = false;
            message = "MapController is null!";
        } else {
            if (customPoiOptions != null) {
                // A bubble POI may omit the single position; any other POI needs one.
                if (customPoiOptions.isBubblePoi() || customPoiOptions.getPosition() != null) {
                    if (!customPoiOptions.isIconCollisionEnabled() || Float.compare(customPoiOptions.getPriority(), Float.MAX_VALUE) != 0) {
                        BitmapDescriptor2 icon = customPoiOptions.getIcon();
                        List bubbleIcons = customPoiOptions.getBubbleIcons();
                        // The default icon replaces a missing icon, and also any given icon on a
                        // bubble POI that has exactly four bubble icons; those four go to slots 1
                        // to 4 after the add.
                        if (icon == null || (bubbleIcons.size() == 4 && customPoiOptions.isBubblePoi())) {
                            customPoiOptions.setIcon(ContextInitializer.defaultIcon());
                        }
                        // A bubble POI passed the check above only without icon collision, and its
                        // Float.MAX_VALUE priority is stored as 0.
                        if (customPoiOptions.isBubblePoi() && customPoiOptions.getPriority() == Float.MAX_VALUE) {
                            customPoiOptions.setPriority(0.0f);
                        }
                        // Fields must be filled before toJson runs, because toJson reads fields,
                        // not the options.
                        applyOptions(customPoiOptions);
                        BitmapUtil.BitmapInfo resolveIcon = resolveIcon(customPoiOptions.getIcon());
                        if (resolveIcon == null) {
                            this.available = false;
                            return false;
                        }
                        List textIcons = customPoiOptions.getTextIcons();
                        // Text icon keys must be in textIcons before toJson, which writes them as
                        // textIcon0 to textIcon2.
                        if (this.textSubLength > 0) {
                            setTextIcons((BitmapDescriptor2[]) textIcons.toArray(new BitmapDescriptor2[textIcons.size()]));
                        }
                        // A zero handle makes the result below false, and the setters that follow
                        // would target handle 0.
                        this.handle = this.controller.addCustomPoiWithOptions(toJson(), resolveIcon.key);
                        // Bubble icons are sent per handle, so they can only be set after the add.
                        if (bubbleIcons.size() == 4 && customPoiOptions.isBubblePoi()) {
                            setBubbleIcons((BitmapDescriptor2[]) bubbleIcons.toArray(new BitmapDescriptor2[bubbleIcons.size()]));
                        }
                        return this.handle != 0;
                    }
                    this.available = false;
                    return false;
                }
            }
            this.available = false;
            message = "CustomPoi Options is null or its position is null!";
        }
        Logger.error("ICustomPoiImpl", message);
        return false;
    }

    @Override
    public void remove() {
        if (this.controller == null) {
            return;
        }
        // The POI leaves the map's list before the native removal, whether or not that removal
        // succeeds.
        if (this.poiManager != null) {
            this.poiManager.removeCustomPoi(this);
        }
        boolean removeCustomPoi = this.controller.removeCustomPoi(this.handle);
        // Only a successful removal marks the POI removed and clears its fields; on failure both
        // stay as they were.
        if (removeCustomPoi) {
            this.removed = true;
            reset();
        }
        ResultLogger.logSetFailure("remove", removeCustomPoi);
    }

    @Override
    public void setZoom(float minZoom, float maxZoom) {
        // The call is ignored unless one bound moves by at least 1e-6. Then min is raised to at
        // least 2 and max lowered to at most 22, so (1, 25) becomes (2, 22). A pair such as (20,
        // 10) or (30, 25) ends with min above max and is dropped without a native call.
        if (Math.abs(minZoom - this.minZoom) >= 1.0E-6 || Math.abs(maxZoom - this.maxZoom) >= 1.0E-6) {
            if (this.controller == null) {
                return;
            }
            minZoom = minZoom < 2.0f ? 2.0f : minZoom;
            maxZoom = maxZoom > 22.0f ? 22.0f : maxZoom;
            if (minZoom > maxZoom) {
                return;
            }
            boolean customPoiZoom = this.controller.setCustomPoiZoom(this.handle, minZoom, maxZoom);
            if (customPoiZoom) {
                this.minZoom = minZoom;
                this.maxZoom = maxZoom;
            }
            ResultLogger.logSetFailure("setZoom", customPoiZoom);
        }
    }

    @Override
    public void setMinZoom(float minZoom) {
        // Keeps the current maximum, so the change is subject to the same clamping and
        // min-above-max check.
        setZoom(minZoom, maxZoom);
    }

    @Override
    public void setMaxZoom(float maxZoom) {
        // Keeps the current minimum.
        setZoom(minZoom, maxZoom);
    }

    @Override
    public void setOrder(int order) {
        // Unchanged orders are not resent; the field is updated only when the native call
        // succeeds.
        if (order == this.order) {
            return;
        }
        if (this.controller == null) {
            return;
        }
        boolean customPoiOrder = this.controller.setCustomPoiOrder(this.handle, order);
        if (customPoiOrder) {
            this.order = order;
        }
        ResultLogger.logSetFailure("setOrder", customPoiOrder);
    }

    @Override
    public void setIcon(BitmapDescriptor2 icon) {
        if (!(this.removed || this.controller == null || icon == null)) {
            // An icon whose source info equals the stored key is not sent again.
            if (icon.getSourceInfo().equals(this.iconKey)) {
                return;
            }
            BitmapUtil.BitmapInfo resolveIcon = resolveIcon(icon);
            if (resolveIcon == null) {
                return;
            }
            boolean overlayIcon = this.controller.setOverlayIcon(this.handle, 8, resolveIcon.key, 0);
            // iconKey changes only on success, so a failed icon is tried again by the next call
            // with the same icon.
            if (overlayIcon) {
                this.iconKey = icon.getSourceInfo();
            }
            ResultLogger.logSetFailure("setIcon", overlayIcon);
        }
    }

    @Override
    public void setShowAnimation(Animation animation) {
        this.showAnimation = animation;
    }

    @Override
    public void setHideAnimation(Animation animation) {
        this.hideAnimation = animation;
    }

    @Override
    public void setPriority(float priority) {
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(priority, this.priority) == 0) {
            return;
        }
        if (this.controller == null) {
            return;
        }
        boolean customPoiPriority = this.controller.setCustomPoiPriority(this.handle, priority);
        if (customPoiPriority) {
            this.priority = priority;
        }
        ResultLogger.logSetFailure("setPriority", customPoiPriority);
    }

    @Override
    public void setVisible(boolean visible) {
        if (this.controller == null) {
            return;
        }
        // Unlike the other setters, this sends the value even when unchanged and logs no failure.
        if (this.controller.setCustomPoiVisible(this.handle, visible)) {
            this.visible = visible;
        }
    }

    @Override
    public void setTitleSize(int size) {
        // The size is clamped to [0, 100] before comparing and storing: -5 becomes 0 and 150
        // becomes 100.
        int min = Math.min(Math.max(0, size), 100);
        if (min == this.fontSize) {
            return;
        }
        if (this.controller == null) {
            return;
        }
        boolean customPoiTitleSize = this.controller.setCustomPoiTitleSize(this.handle, min);
        if (customPoiTitleSize) {
            this.fontSize = min;
        }
        ResultLogger.logSetFailure("setTitleSize", customPoiTitleSize);
    }

    @Override
    public void setTitleColor(int color) {
        if (color == this.fontColor) {
            return;
        }
        if (this.controller == null) {
            return;
        }
        boolean customPoiTitleColor = this.controller.setCustomPoiTitleColor(this.handle, color);
        if (customPoiTitleColor) {
            this.fontColor = color;
        }
        ResultLogger.logSetFailure("setTitleColor", customPoiTitleColor);
    }

    @Override
    public void setTitleStyle(int style) {
        // Values outside [0, 5] are rejected with a log instead of being clamped.
        if (style < 0 || style > 5) {
            Log.e("ICustomPoiImpl", "setTitleStyle: invalid param! Range of titleStyle is [0, 5].");
            return;
        }
        if (style == this.fontStyle) {
            return;
        }
        if (this.controller == null) {
            return;
        }
        boolean customPoiTitleStyle = this.controller.setCustomPoiTitleStyle(this.handle, style);
        if (customPoiTitleStyle) {
            this.fontStyle = style;
        }
        ResultLogger.logSetFailure("setTitleStyle", customPoiTitleStyle);
    }

    @Override
    public void setTitleStrokeColor(int strokeColor) {
        if (strokeColor == this.fontStrokeColor) {
            return;
        }
        if (this.controller == null) {
            return;
        }
        boolean customPoiTitleStrokeColor = this.controller.setCustomPoiTitleStrokeColor(this.handle, strokeColor);
        if (customPoiTitleStrokeColor) {
            this.fontStrokeColor = strokeColor;
        }
        ResultLogger.logSetFailure("setTitleStrokeColor", customPoiTitleStrokeColor);
    }

    @Override
    public void setTitleStrokeWidth(int strokeWidth) {
        // The width is clamped to [0, 10], so 15 is sent and stored as 10.
        int min = Math.min(Math.max(0, strokeWidth), 10);
        if (min == this.fontStrokeWidth) {
            return;
        }
        if (this.controller == null) {
            return;
        }
        boolean customPoiStrokeWidth = this.controller.setCustomPoiStrokeWidth(this.handle, min);
        if (customPoiStrokeWidth) {
            this.fontStrokeWidth = min;
        }
        ResultLogger.logSetFailure("setTitleStrokeWidth", customPoiStrokeWidth);
    }

    /**
     * Forwards only a FontSizeAnimation, against this POI's handle; any other type logs a warning
     * and returns false.
     */
    private boolean startTitleAnimation(int i, Animation animation) {
        if (animation instanceof FontSizeAnimation) {
            return this.controller.startFontSizeAnimation(this.handle, (FontSizeAnimation) animation, 8);
        }
        Logger.warn("ICustomPoiImpl", "startTitleAnimation:only support FontSizeAnimation!");
        return false;
    }

    /**
     * Alpha and Scale animations go straight to the controller. FontSize, Point and Rotate
     * animations are refused with a warning, and null or any other non-set type returns false. An
     * AnimationSet is walked recursively and stops at the first child that fails, leaving earlier
     * children started; an empty set returns true.
     */
    private boolean startAnimation(int i, Animation animation) {
        boolean started;
        if (animation instanceof AlphaAnimation) {
            return this.controller.startAlphaAnimation(i, (AlphaAnimation) animation, 8);
        }
        if (animation instanceof ScaleAnimation) {
            return this.controller.startScaleAnimation(i, (ScaleAnimation) animation, 8);
        }
        if ((animation instanceof FontSizeAnimation) || (animation instanceof PointAnimation) || (animation instanceof RotateAnimation)) {
            Logger.warn("ICustomPoiImpl", "startAnimation:only support AlphaAnimation and ScaleAnimation!");
            return false;
        }
        if (!(animation instanceof AnimationSet)) {
            return false;
        }
        for (Animation child : ((AnimationSet) animation).getAnimations()) {
            started = startAnimation(i, child);
            if (!started) {
                return started;
            }
        }
        started = true;
        return started;
    }

    /**
     * Uses the cached bitmap when its entry is valid and loads it only otherwise; returns null
     * when neither gives a valid entry.
     */
    private BitmapUtil.BitmapInfo resolveIcon(BitmapDescriptor2 icon) {
        if (this.controller == null) {
            Logger.error("ICustomPoiImpl", "MapController is null!");
            return null;
        }
        BitmapUtil.BitmapInfo cachedBitmapInfo = BitmapUtil.getCachedBitmapInfo(icon, this.controller, 8);
        if (!cachedBitmapInfo.valid) {
            cachedBitmapInfo = BitmapUtil.loadBitmapInfo(icon, this.controller, 8);
        }
        if (!cachedBitmapInfo.valid) {
            return null;
        }
        return cachedBitmapInfo;
    }

    /**
     * Copies the options into fields. The sub fields are read only when subLength is above 0 and
     * the trd fields only when it is above 1. textSubLength gates up to three title and text index
     * pairs, so a value of 2 reads pairs 0 and 1 and leaves pair 2 as it was.
     */
    private void applyOptions(CustomPoiOptions options) {
        this.position = options.getPosition();
        this.bubblePositions = options.getBubblePositions();
        this.bubblePosGroups = options.getBubblePosGroups();
        this.iconKey = options.getIconKey();
        this.bubbleIcons = options.getBubbleIconKeys();
        this.iconAnchorX = options.getIconAnchorX();
        this.iconAnchorY = options.getIconAnchorY();
        this.anchor = options.getAnchor();
        this.order = options.getOrder();
        this.minZoom = options.getMinZoom();
        this.maxZoom = options.getMaxZoom();
        this.priority = options.getPriority();
        this.collisionEnabled = options.isCollisionEnabled();
        this.bubblePoi = options.isBubblePoi();
        this.iconCollisionEnabled = options.isIconCollisionEnabled();
        this.visible = options.isVisible();
        this.forcedVisible = options.isForcedVisible();
        this.text = options.getText();
        this.langType = options.getLangType();
        this.fontColor = options.getFontColor();
        this.fontSize = options.getFontSize();
        this.fontStyle = options.getFontStyle();
        this.fontStrokeColor = options.getFontStrokeColor();
        this.fontStrokeWidth = options.getFontStrokeWidth();
        this.iconText = options.getIconText();
        this.iconLangType = options.getIconLangType();
        this.iconFontColor = options.getIconFontColor();
        this.iconFontSize = options.getIconFontSize();
        this.iconFontStyle = options.getIconFontStyle();
        this.iconFontStrokeColor = options.getIconFontStrokeColor();
        this.iconFontStrokeWidth = options.getIconFontStrokeWidth();
        this.iconFontOffsetX = options.getIconFontOffsetX();
        this.iconFontOffsetY = options.getIconFontOffsetY();
        this.textIcons = options.getTextIconKeys();
        this.subLength = options.getSubLength();
        this.repeatFlag = options.getRepeatFlag();
        this.withoutIcon = options.getWithoutIcon();
        if (this.subLength > 0) {
            this.subText = options.getSubText();
            this.subLangType = options.getSubLangType();
            this.subFontColor = options.getSubFontColor();
            this.subFontSize = options.getSubFontSize();
            this.subFontStyle = options.getSubFontStyle();
            this.subFontStrokeColor = options.getSubFontStrokeColor();
            this.subFontStrokeWidth = options.getSubFontStrokeWidth();
        }
        if (this.subLength > 1) {
            this.trdText = options.getTrdText();
            this.trdLangType = options.getTrdLangType();
            this.trdFontSize = options.getTrdFontSize();
            this.trdFontColor = options.getTrdFontColor();
            this.trdFontStyle = options.getTrdFontStyle();
            this.trdFontStrokeColor = options.getTrdFontStrokeColor();
            this.trdFontStrokeWidth = options.getTrdFontStrokeWidth();
        }
        this.textSubLength = options.getTextSubLength();
        if (this.textSubLength > 0) {
            this.titleIndex0 = options.getTitleIndex(0);
            this.textIndex0 = options.getTextIndex(0);
        }
        if (this.textSubLength > 1) {
            this.titleIndex1 = options.getTitleIndex(1);
            this.textIndex1 = options.getTextIndex(1);
        }
        if (this.textSubLength > 2) {
            this.titleIndex2 = options.getTitleIndex(2);
            this.textIndex2 = options.getTextIndex(2);
        }
    }

    /**
     * Null, ANCHOR_NONE and any other unlisted value all map to none.
     */
    private String anchorToString(CustomPoiOptions.AnchorPosition anchorPosition) {
        if (anchorPosition == null) {
            return "none";
        }
        switch (anchorPosition) {
            case ANCHOR_TOP:
                return "top";
            case ANCHOR_LEFT:
                return "left";
            case ANCHOR_RIGHT:
                return "right";
            case ANCHOR_BOTTOM:
                return "bottom";
            default:
                return "none";
        }
    }

    /**
     * Builds the descriptor for addCustomPoiWithOptions: the position and each bubble position as
     * [lat, lng], the bubble groups, the icon anchor and a poiProperties object. The optional keys
     * follow the same subLength and textSubLength gates as applyOptions. On JSONException the
     * error is logged and the object built so far is returned.
     */
    private String toJson() {
        int i;
        JSONObject json = new JSONObject();
        try {
            JSONArray array;
            // The position is omitted when null, which create allows only for bubble POIs.
            if (this.position != null) {
                array = new JSONArray();
                json.put("position", array);
                array.put(this.position.latitude);
                array.put(this.position.longitude);
            }
            if (!(this.bubblePositions == null || this.bubblePositions.size() == 0)) {
                array = new JSONArray();
                json.put("bubblePositions", array);
                for (i = 0; i < this.bubblePositions.size(); i++) {
                    JSONArray latLngArray = new JSONArray();
                    array.put(i, latLngArray);
                    latLngArray.put(this.bubblePositions.get(i).latitude);
                    latLngArray.put(this.bubblePositions.get(i).longitude);
                }
            }
            if (!(this.bubblePosGroups == null || this.bubblePosGroups.size() == 0)) {
                array = new JSONArray();
                json.put("bubblePosGroups", array);
                for (i = 0; i < this.bubblePosGroups.size(); i++) {
                    JSONArray groupArray = new JSONArray();
                    array.put(i, groupArray);
                    // Each group is flattened, so a group of (1, 2) and (3, 4) becomes [1, 2, 3,
                    // 4].
                    for (int j = 0; j < this.bubblePosGroups.get(i).size(); j++) {
                        groupArray.put(this.bubblePosGroups.get(i).get(j).latitude);
                        groupArray.put(this.bubblePosGroups.get(i).get(j).longitude);
                    }
                }
            }
            JSONArray anchorArray = new JSONArray();
            json.put("iconAnchor", anchorArray);
            anchorArray.put((double) this.iconAnchorX);
            anchorArray.put((double) this.iconAnchorY);
            JSONObject properties = new JSONObject();
            json.put("poiProperties", properties);
            properties.put("order", this.order);
            properties.put("minZoom", (double) this.minZoom);
            properties.put("maxZoom", (double) this.maxZoom);
            properties.put("priority", (double) this.priority);
            properties.put("isCollision", this.collisionEnabled);
            properties.put("isBubblePoi", this.bubblePoi);
            properties.put("isIconCollision", this.iconCollisionEnabled);
            properties.put("forcedVisible", this.forcedVisible);
            properties.put("visible", this.visible);
            properties.put("text", this.text);
            properties.put("langType", this.langType);
            properties.put("fontSize", this.fontSize);
            properties.put("fontColor", this.fontColor);
            properties.put("fontStyle", this.fontStyle);
            properties.put("fontStrokeColor", this.fontStrokeColor);
            properties.put("fontStrokeWidth", this.fontStrokeWidth);
            properties.put("iconText", this.iconText);
            properties.put("iconLangType", this.iconLangType);
            properties.put("iconFontSize", this.iconFontSize);
            properties.put("iconFontColor", this.iconFontColor);
            properties.put("iconFontStyle", this.iconFontStyle);
            properties.put("iconFontStrokeColor", this.iconFontStrokeColor);
            properties.put("iconFontStrokeWidth", this.iconFontStrokeWidth);
            properties.put("iconFontOffsetX", this.iconFontOffsetX);
            properties.put("iconFontOffsetY", this.iconFontOffsetY);
            properties.put("textSubLength", this.textSubLength);
            // textIcons must hold at least textSubLength keys, or get throws
            // IndexOutOfBoundsException, which the JSONException handler does not catch.
            if (this.textSubLength > 0) {
                properties.put("textIcon0", this.textIcons.get(0));
                properties.put("titleIndex0", this.titleIndex0);
                properties.put("textIndex0", this.textIndex0);
            }
            if (this.textSubLength > 1) {
                properties.put("textIcon1", this.textIcons.get(1));
                properties.put("titleIndex1", this.titleIndex1);
                properties.put("textIndex1", this.textIndex1);
            }
            if (this.textSubLength > 2) {
                properties.put("textIcon2", this.textIcons.get(2));
                properties.put("titleIndex2", this.titleIndex2);
                properties.put("textIndex2", this.textIndex2);
            }
            properties.put("subLength", this.subLength);
            properties.put("repeatFlag", this.repeatFlag);
            properties.put("withoutIcon", this.withoutIcon);
            properties.put("text-anchor", anchorToString(this.anchor));
            if (this.subLength > 0) {
                properties.put("subText", this.subText);
                properties.put("subLangTyp", this.subLangType);
                properties.put("subFontSize", this.subFontSize);
                properties.put("subFontColor", this.subFontColor);
                properties.put("subFontStyle", this.subFontStyle);
                properties.put("subFontStrokeColor", this.subFontStrokeColor);
                properties.put("subFontStrokeWidth", this.subFontStrokeWidth);
            }
            if (this.subLength > 1) {
                properties.put("trdText", this.trdText);
                properties.put("trdLangType", this.trdLangType);
                properties.put("trdFontSize", this.trdFontSize);
                properties.put("trdFontColor", this.trdFontColor);
                properties.put("trdFontStyle", this.trdFontStyle);
                properties.put("trdFontStrokeColor", this.trdFontStrokeColor);
                properties.put("trdFontStrokeWidth", this.trdFontStrokeWidth);
            }
        } catch (JSONException e) {
            Logger.error("ICustomPoiImpl", "building json strings of customPoi attributes with an exception!");
        }
        return json.toString();
    }

    /**
     * Clears the position, styling, icon keys and tag after a successful remove. The handle is
     * kept, so getId and getZIndex still report the removed POI's values.
     */
    private void reset() {
        this.position = null;
        this.bubblePositions = null;
        this.bubblePosGroups = null;
        this.order = 0;
        this.minZoom = 0.0f;
        this.maxZoom = 0.0f;
        this.collisionEnabled = true;
        this.iconAnchorY = 0.0f;
        this.iconAnchorX = 0.0f;
        this.anchor = CustomPoiOptions.AnchorPosition.ANCHOR_NONE;
        this.text = "";
        this.langType = "";
        this.fontColor = 0;
        this.fontSize = 0;
        this.fontStyle = 0;
        this.fontStrokeColor = 0;
        this.fontStrokeWidth = 0;
        this.iconText = "";
        this.iconLangType = "";
        this.iconFontColor = 0;
        this.iconFontSize = 0;
        this.iconFontStyle = 0;
        this.iconFontStrokeColor = 0;
        this.iconFontStrokeWidth = 0;
        this.iconFontOffsetX = 0;
        this.iconFontOffsetY = 0;
        this.repeatFlag = false;
        this.subText = "";
        this.subLangType = "";
        this.subFontColor = 0;
        this.subFontSize = 0;
        this.subFontStyle = 0;
        this.subFontStrokeColor = 0;
        this.subFontStrokeWidth = 0;
        this.trdText = "";
        this.trdLangType = "";
        this.trdFontSize = 0;
        this.trdFontColor = 0;
        this.trdFontStyle = 0;
        this.trdFontStrokeColor = 0;
        this.trdFontStrokeWidth = 0;
        this.iconKey = "";
        this.bubbleIcons = null;
        this.userData = null;
    }

    /**
     * Resolves every icon first and returns with nothing changed if any fails. Only then are the
     * stored keys replaced by each icon's source info. Nothing is sent to the controller here: the
     * keys reach the native side only through toJson during create, and the log call always
     * receives true.
     */
    public void setTextIcons(BitmapDescriptor2... icons) {
        if (!this.removed && this.controller != null) {
            List<BitmapDescriptor2> iconList = new ArrayList<>();
            iconList.addAll(Arrays.asList(icons));
            for (int i = 0; i < iconList.size(); i++) {
                BitmapUtil.BitmapInfo resolveIcon = resolveIcon(iconList.get(i));
                if (resolveIcon == null) {
                    return;
                }
            }
            this.textIcons.clear();
            for (BitmapDescriptor2 icon : iconList) {
                this.textIcons.add(icon.getSourceInfo());
            }
            ResultLogger.logSetFailure("setTextIcons", true);
        }
    }

    @Override
    public void setBubbleIcons(BitmapDescriptor2... icons) {
        if (!this.removed && this.controller != null) {
            List<BitmapDescriptor2> iconList = new ArrayList<>();
            iconList.addAll(Arrays.asList(icons));
            // Exactly four icons are accepted; any other count is refused with a warning.
            if (iconList.size() != 4) {
                Logger.warn("ICustomPoiImpl", "setBubbleIcons:only support 4 icons!");
                return;
            }
            boolean success = true;
            // A resolve failure returns at once, leaving the earlier slots already updated and the
            // stored keys unchanged.
            for (int i = 0; i < iconList.size(); i++) {
                BitmapUtil.BitmapInfo resolveIcon = resolveIcon(iconList.get(i));
                if (resolveIcon == null) {
                    return;
                }
                MapController mapController = this.controller;
                // slot 0 holds the main icon, bubble icons start at 1
                success &= mapController.setOverlayIcon(this.handle, 8, resolveIcon.key, i + 1);
            }
            // Stored keys are replaced only when all four native calls succeed.
            if (success) {
                this.bubbleIcons.clear();
                for (BitmapDescriptor2 icon : iconList) {
                    this.bubbleIcons.add(icon.getSourceInfo());
                }
            }
            ResultLogger.logSetFailure("setBubbleIcons", success);
        }
    }
}
