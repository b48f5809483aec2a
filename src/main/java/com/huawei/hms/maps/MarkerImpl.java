/*
 * A map marker that is created in the native controller from options and can show an info-window
 * view. loadOptions copies option values into inherited fields; addMarker then resolves the icon
 * bitmap, serializes those fields with toJsonString and receives a markerId, where 0 means
 * failure. render builds the info window from one of three sources: a custom view, custom contents
 * on a default background, or a title and snippet view. It attaches the result through the shared
 * InfoWindow. Rotation and anchor changes recompute an anchor rotated about the marker anchor and
 * re-render a shown window. Animations are stored by setAnimation and reach the controller only
 * through startAnimation.
 */
package com.huawei.hms.maps;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.huawei.hms.maps.model.animation.AlphaAnimation;
import com.huawei.hms.maps.model.animation.Animation;
import com.huawei.hms.maps.model.animation.AnimationSet;
import com.huawei.hms.maps.model.animation.RotateAnimation;
import com.huawei.hms.maps.model.animation.ScaleAnimation;

public class MarkerImpl extends AbstractMarkerImpl {

    /**
     * Set by setAnimation and cleared by clearAnimation; addEventListener requires it to be a
     * PointAnimation.
     */
    private Animation animation = null;

    /**
     * True only when the constructor received both a map delegate and a context holder.
     */
    private boolean valid;

    /**
     * Whether the info window is attached; render sets it true and hideInfoWindow sets it false.
     */
    private boolean infoWindowShown2 = false;

    /**
     * Last angle in degrees passed to rotateAroundPivot; setAnchor applies rotation only when this
     * is positive.
     */
    private double rotationAngle = 0;

    /**
     * Unrotated point that rotation turns about the anchor, taken from the info-window anchor in
     * loadOptions and from setAnchor arguments.
     */
    private float rotationPivotX = 0.5f;

    private float rotationPivotY = 0.0f;

    /**
     * Taken from the bitmap info when the icon is added or accepted by setIcon, and used to turn
     * info-window offsets into pixel offsets.
     */
    float iconWidth;

    float iconHeight;

    MarkerImpl(HWMapImpl mapDelegate) {
        this(mapDelegate, null);
    }

    MarkerImpl(HWMapImpl mapDelegate, MapContainer contextHolder) {

        this.mapDelegate = mapDelegate;

        // A null delegate leaves mController and contextHolder unset, so every controller-bound
        // method returns early.
        if (this.mapDelegate == null) {
            valid = false;
            return;
        }

        this.sphere = this.mapDelegate.isLiteModeEnabled();
        this.mController = MarkerUtils.getMapController(mapDelegate);

        this.contextHolder = contextHolder;
        this.infoWindow = null;

        if (this.contextHolder == null) {
            valid = false;
            return;
        }

        this.valid = true;
    }

    @Override
    public void render() {
        // Hidden or removed markers draw nothing; the shared InfoWindow instance is reset before
        // each build.
        if (!visible || removed || mController == null) {
            return;
        }
        InfoWindow.getInstance().reset();
        loadInfoWindow(new MarkerDelegate(this));
        // Attaching happens only when loadInfoWindow produced a view. Clicks forward to
        // infoWindowListener and long clicks to tapListener.
        if (infoWindow != null && infoWindowShown) {
            addToRenderer();
            infoWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (infoWindowListener != null) {
                        infoWindowListener.onObjectSelect(MarkerImpl.this);
                    }
                }
            });
            infoWindow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (tapListener != null) {
                        tapListener.onMarkerLongClick(MarkerImpl.this);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            setInfoWindowShown(true);
        }
    }

    /**
     * Serializes state for addMarkerWithAttr. Several keys read fields with other names: flat from
     * draggable, vehicleLogo from flat, collision from fixed, draggable from infoShown, icon3d
     * from infoWindowVisible, and minZoom and maxZoom from xOffset and yOffset. A platform line
     * separator ends the text.
     */
    private String toJsonString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"visible\":");
        sb.append(visible);
        sb.append(",\"longitude\":").append(MarkerUtils.getLongitude(position));
        sb.append(",\"latitude\":").append(MarkerUtils.getLatitude(position));
        sb.append(",\"flat\":").append(draggable);
        sb.append(",\"vehicleLogo\":").append(flat);
        sb.append(",\"collision\":").append(fixed);
        sb.append(",\"alpha\":").append(alpha);
        sb.append(",\"rotation\":").append(rotation);
        sb.append(",\"zIndex\":").append(zIndex);
        sb.append(",\"draggable\":").append(infoShown);
        sb.append(",\"anchorU\":").append(anchorX);
        sb.append(",\"anchorV\":").append(anchorY);
        sb.append(",\"icon3d\":").append(infoWindowVisible);
        sb.append(",\"minZoom\":").append(xOffset);
        sb.append(",\"maxZoom\":").append(yOffset);
        sb.append("}");
        sb.append(System.getProperty("line.separator"));
        return sb.toString();
    }

    private void addToRenderer() {
        // Holds the x offset infoOffsetX * iconWidth, the y offset (0.5 + infoOffsetY) *
        // iconHeight and the two info-window anchor values. For example, anchor (0.5, 1.0) with
        // sizes 40 and 60 gives offsets 0 and (0.5 + 0.5) * 60 = 60.
        float[] xyScale = new float[]{infoOffsetX * iconWidth, (0.5f + infoOffsetY) * iconHeight, scale, infoAnchorX};
        infoWindowHandle = InfoWindow.getInstance().build(mController, xyScale, contextHolder).attach(this);
    }

    private View applyDefaultBackground(View contents) {
        // Only a view without its own background gets the default nine-patch from assets; without
        // a context holder the view is returned unchanged.
        if (contents.getBackground() == null) {
            if (contextHolder == null) {
                return contents;
            }
            contents.setBackground(
                BitmapUtil
                    .loadNinePatchFromAssets(contextOf(contextHolder), InfoWindowView.getDefaultBackground()));
        }
        return contents;
    }

    private void loadInfoWindow(MarkerDelegate markerDelegate) {
        // Lookup order: the map's full custom window first, then custom contents wrapped in the
        // default background, and finally a built-in view from title and snippet.
        boolean mapViewExists = mapDelegate != null && MarkerUtils.getMapView(mapDelegate) != null;
        if (mapViewExists) {
            customInfoView = MarkerUtils.getInfoWindow2(mapDelegate, markerDelegate);
            if (customInfoView != null) {
                infoWindowShown = true;
                infoWindow = customInfoView;
                return;
            }
            customInfoView = MarkerUtils.getInfoContents2(mapDelegate, markerDelegate);
            if (customInfoView != null) {
                infoWindowShown = true;
                infoWindow = applyDefaultBackground(customInfoView);
                return;
            }
        }
        // The built-in view is created only when customInfoView is null and the title is non-null.
        boolean createContent = customInfoView == null && title != null;

        // Without a context holder no view can be built, so the window is marked as not shown.
        if (contextHolder == null) {
            infoWindowShown = false;
            return;
        }
        if (!createContent) {
            infoWindowShown = false;
            return;
        }
        infoWindowShown = true;
        infoWindow = new InfoWindowView(contextOf(contextHolder), null, 0, new InfoWindowContent(title, snippet));
    }

    public void updatePosition() {
        // Re-renders only an attached window, so its placement follows a new anchor: detach,
        // rebuild, then request a layout.
        if (isInfoWindowShown()) {
            //重新渲染
            hideInfoWindow();
            render();
            infoWindow.requestLayout();
        }
    }

    /**
     * Dispatches by animation type to the matching controller call with index 0. Callers must
     * ensure mController is non-null.
     */
    private boolean startAnimation(long overlayId, Animation animation) {
        if ((animation instanceof AlphaAnimation)) {
            return mController.startAlphaAnimation(overlayId, (AlphaAnimation) animation, 0);
        }
        if ((animation instanceof RotateAnimation)) {
            return mController.startRotateAnimation(overlayId, (RotateAnimation) animation, 0);
        }
        if ((animation instanceof ScaleAnimation)) {
            return mController.startScaleAnimation(overlayId, (ScaleAnimation) animation, 0);
        }
        if ((animation instanceof PointAnimation)) {
            return mController.startTranslateAnimation(overlayId, (PointAnimation) animation, 0);
        }
        // Any type other than the four above is cast to AnimationSet. Its children start
        // recursively, and the loop stops with false at the first child that fails.
        for (Animation child : ((AnimationSet) animation).getAnimations()) {
            if (!startAnimation(overlayId, child)) {
                return false;
            }
        }
        return true;
    }

    View getInfoWindowView() {
        View view = infoWindow;
        return view;
    }

    /**
     * Returns false without a controller, options or position, or when the controller rejects the
     * marker. Fields must be filled before addMarker because toJsonString reads them; title,
     * snippet and the info-window anchor are set only after the marker is accepted.
     */
    boolean loadOptions(MarkerOptions2 markerOptions) {
        if ((mController == null) || (markerOptions == null)) {
            return false;
        }
        this.position = MarkerUtils.getOptionPosition(markerOptions);
        if (this.position == null) {
            return false;
        }
        this.visible = MarkerUtils.isOptionVisible(markerOptions);
        this.anchorX = MarkerUtils.getAnchorU(markerOptions);
        this.anchorY = MarkerUtils.getAnchorV(markerOptions);
        this.zIndex = MarkerUtils.getZIndex(markerOptions);
        this.clickable = MarkerUtils.isVisible(markerOptions);
        this.draggable = MarkerUtils.isFlat(markerOptions);
        this.flat = MarkerUtils.isVehicleLogo(markerOptions);
        this.fixed = MarkerUtils.isCollision(markerOptions);
        this.alpha = MarkerUtils.getAlpha(markerOptions);
        this.infoWindowVisible = MarkerUtils.is3dOption(markerOptions);
        // In lite mode dragging is off, rotation is zero and the info-window offsets keep their
        // previous values. Otherwise the offsets are the anchor minus 0.5, so anchor (0.5, 1.0)
        // gives (0, 0.5).
        if (!mapDelegate.isLiteModeEnabled()) {
            this.infoShown = MarkerUtils.isDraggable(markerOptions);
            this.rotation = MarkerUtils.getRotation(markerOptions);
            this.infoOffsetX = (this.anchorX - 0.5f);
            this.infoOffsetY = (this.anchorY - 0.5f);
        } else {
            this.infoShown = false;
            this.rotation = 0.0f;
        }
        this.xOffset = MarkerUtils.getMinZoom(markerOptions);
        this.yOffset = MarkerUtils.getMaxZoom(markerOptions);
        if (!addMarker(markerOptions)) {
            return false;
        }
        setClickable(this.clickable);
        this.title = MarkerUtils.getTitle(markerOptions);
        this.snippet = MarkerUtils.getSnippet(markerOptions);
        // The info-window anchor is stored in scale and infoAnchorX and also becomes the initial
        // rotation pivot.
        this.scale = MarkerUtils.getOptionOffsetX(markerOptions);
        this.infoAnchorX = MarkerUtils.getOptionOffsetY(markerOptions);
        rotationPivotX = this.scale;
        rotationPivotY = this.infoAnchorX;
        return true;
    }

    /**
     * Tries the cached bitmap info first and loads it only when that is invalid; a null icon falls
     * back to the default icon. Returns false when no valid bitmap results or the controller
     * returns id 0.
     */
    private boolean addMarker(MarkerOptions2 markerOptions) {
        BitmapDescriptor2 icon = markerOptions.getIcon();
        if (icon == null) {
            icon = ContextInitializer.getDefaultIcon();
        }
        BitmapUtil.BitmapInfo bitmapInfo = BitmapUtil.getCachedBitmapInfo(icon, mController, 0);
        if (!bitmapInfo.valid) {
            bitmapInfo = BitmapUtil.loadBitmapInfo(icon, mController, 0);
        }
        if (!bitmapInfo.valid) {
            return false;
        }
        iconWidth = bitmapInfo.anchorU;
        iconHeight = bitmapInfo.anchorV;
        String json = toJsonString();
        this.markerId = mController.addMarkerWithAttr(json, bitmapInfo.key);
        return this.markerId != 0;
    }

    /**
     * Rotates the pivot about (anchorX, anchorY) by -angle degrees and moves the anchor there. For
     * pivot (0.5, 0), anchor (0.5, 1) and angle 90, cos is 0 and sin is -1, so x = (0 - 1) * -1 +
     * 0.5 = 1.5 and y = 1, giving moveTo(1.5, 1).
     */
    private void rotateAroundPivot(float angle) {
        rotationAngle = angle;
        double rad = -angle * Math.PI / 180;
        float x = (rotationPivotX - anchorX) * (float) Math.cos(rad) + (rotationPivotY - anchorY) * (float) Math.sin(rad)
            + anchorX;
        float y = (rotationPivotY - anchorY) * (float) Math.cos(rad) - (rotationPivotX - anchorX) * (float) Math.sin(rad)
            + anchorY;
        moveTo(x, y);
    }

    void notifyDragListener() {
        if (dragListener != null) {
            dragListener.onMarkerDrag(this);
        }
    }

    @Override
    public void setRotation(float rotationAngle) {
        // The base call records the angle and updates the controller; the anchor is then
        // recomputed about the pivot, even in lite mode.
        super.setRotation(rotationAngle);
        rotateAroundPivot(rotationAngle);
    }

    @Override
    public void setAnchor(float offsetX, float offsetY) {
        // The requested offsets become the new pivot. When the stored angle is positive they are
        // rotated about the anchor with the same formula as rotateAroundPivot; otherwise they pass
        // through unchanged.
        rotationPivotX = offsetX;
        rotationPivotY = offsetY;
        float offsetXExtended = offsetX;
        float offsetYExtended = offsetY;
        if (rotationAngle > 0) {
            double rad = -rotationAngle * Math.PI / 180;
            offsetXExtended = (rotationPivotX - anchorX) * (float) Math.cos(rad) + (rotationPivotY - anchorY) * (float) Math
                .sin(rad) + anchorX;
            offsetYExtended = (rotationPivotY - anchorY) * (float) Math.cos(rad) - (rotationPivotX - anchorX) * (float) Math
                .sin(rad) + anchorY;
        }
        super.setAnchor(offsetXExtended, offsetYExtended);
        this.updatePosition();
    }

    @Override
    public void addSubMarker(int level) {
        if (mController == null) {
            return;
        }
        mController.addSubMarkerToMarker(this.markerId, level);
    }

    @Override
    public void removeSubMarkers() {
        if (mController == null) {
            return;
        }
        mController.removeAllSubMarker(this.markerId);
    }

    /**
     * Has no body, so sub-marker anchor requests are accepted and ignored, as are the icon and
     * level setters below.
     */
    @Override
    public void setSubMarkerAnchor(int level, float anchorU, float anchorV) {
    }

    @Override
    public void setSubMarkerIcon(int level, BitmapDescriptor2 bitmapDescriptor2) {
    }

    @Override
    public void setSubMarkerLevel(int level, int mark) {
    }

    @Override
    public void setIcon(BitmapDescriptor2 bitmapDescriptor) {
        // A removed marker or a missing controller keeps the current icon.
        if (removed) {
            return;
        }
        if (mController == null) {
            return;
        }
        BitmapDescriptor2 icon = bitmapDescriptor;
        if (icon == null) {
            icon = ContextInitializer.getDefaultIcon();
        }
        BitmapUtil.BitmapInfo bitmapInfo = BitmapUtil.getCachedBitmapInfo(icon, mController, 0);
        if (!bitmapInfo.valid) {
            bitmapInfo = BitmapUtil.loadBitmapInfo(icon, mController, 0);
        }
        if (!bitmapInfo.valid) {
            return;
        }
        boolean success = mController.setOverlayIcon(this.markerId, 0, bitmapInfo.key, 0);
        // The size values change only after the controller accepts the icon, so a failed swap
        // keeps offsets based on the old icon.
        if (success) {
            iconWidth = bitmapInfo.anchorU;
            iconHeight = bitmapInfo.anchorV;
        }
        logSetFailure("setAsyncMakerData", success);
    }

    @Override
    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    @Override
    public boolean addEventListener(MarkerClickInfo markerClickInfo, int displayLayer) {
        // Requires a controller, click info, a stored PointAnimation and a map that is not a
        // sphere.
        if (this.mController == null || markerClickInfo == null || !(this.animation instanceof PointAnimation)
            || this.mController.isSphere()) {
            return false;
        }
        int naviLineId;
        String naviLineIdString = markerClickInfo.getId();
        try {
            // The id is parsed from the text after its first eight characters; a shorter id is
            // caught below and yields false, while non-numeric text raises NumberFormatException
            // to the caller.
            naviLineId = Integer.parseInt(naviLineIdString.substring(8));
        } catch (StringIndexOutOfBoundsException ex) {
            Log.e("MarkerImpl", "setMarkerWithNaviLineLocation: getNaviLineId Failed");
            return false;
        }
        return this.mController
            .setMarkerWithNaviLineLocation(
                this.markerId, naviLineId, (PointAnimation) this.animation, displayLayer);
    }

    @Override
    public void hideInfoWindow() {
        // Does nothing for a removed marker or one whose window was never attached; otherwise it
        // detaches and clears the shown flag.
        if (removed || infoWindowHandle == null) {
            return;
        }
        infoWindowHandle.detach(this);
        setInfoWindowShown(false);
    }

    @Override
    public boolean isInfoWindowShown() {
        return infoWindowShown2;
    }

    public boolean setInfoWindowShown(boolean show) {
        infoWindowShown2 = show;
        return infoWindowShown2;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setSnippet(String snippet) {
        if (this.removed) {
            return;
        }
        this.snippet = snippet;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    /**
     * The value is kept in infoShown, which toJsonString writes under the draggable key; in lite
     * mode the controller is not told.
     */
    @Override
    public void setDraggable(boolean flat) {
        this.infoShown = flat;
        if (mController == null || sphere) {
            return;
        }
        boolean success = mController.setMarkerDraggable(markerId, infoShown);
        logSetFailure("setDraggable", success);
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    /**
     * Sets the anchor without rotating it, unlike setAnchor, then refreshes any shown info window.
     */
    public void moveTo(float offsetX, float offsetY) {
        super.setAnchor(offsetX, offsetY);
        this.updatePosition();
    }

    /**
     * Forwarded straight to the controller; no field changes.
     */
    public void setScale(float offsetX, float offsetY) {
        if (mController == null) {
            return;
        }
        mController.setMarkerScale(markerId, offsetX, offsetY);
    }

    @Override
    public int getMarkerId() {
        return markerId;
    }

    @Override
    public void setTitle(String title) {
        if (this.removed) {
            return;
        }
        this.title = title;
    }

    @Override
    public boolean startAnimation() {
        if ((animation == null) || (mController == null)) {
            return false;
        }
        return startAnimation(markerId, animation);
    }

    @Override
    public boolean startAnimation(String laneGuideId, float laneAngle, long delayMs) {
        // The text after the first nine characters of the lane guide id is parsed and sent with
        // the delay and angle; an id shorter than nine characters is caught and yields false.
        if (mapDelegate == null || mController == null || TextUtils.isEmpty(laneGuideId)) {
            return false;
        }
        int id;
        try {
            id = Integer.parseInt(laneGuideId.substring(9));
        } catch (StringIndexOutOfBoundsException ex) {
            Log.e("MarkerImpl", "setMarkerWithLaneGuide: getLaneGuideId Failed");
            return false;
        }
        return mController.setMarkerWithLaneGuide(markerId, id, delayMs, laneAngle);
    }

    @Override
    public boolean restoreState() {
        // Clears any animation, then reapplies the stored position, the alpha field as elevation,
        // the rotation and a unit scale. The method returns true whatever the individual calls
        // did.
        clearAnimation();
        setPosition(this.position);
        setElevation(this.alpha);
        // setRotation also recomputes the anchor about the pivot.
        setRotation(this.rotation);
        setScale(1.0f, 1.0f);
        return true;
    }

    @Override
    public boolean clearAnimation() {
        // The stored animation is dropped even when the controller is missing.
        this.animation = null;
        if (mController == null) {
            return false;
        }
        return mController.clearOverlayAnimation(this.markerId, 0);
    }
}
