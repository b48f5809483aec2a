/*
 * Wraps one navigation line held by the map controller under an integer lineId. The constructor
 * allocates the id and pulls every setting from NaviLineOptions through the private setters with
 * doAction false, so they only store values. It then pushes style, arrow flag and points in one
 * pass. Later public setters call the same private setters with doAction true, which resends the
 * whole style JSON or the specific setting. Most controller calls record their outcome in
 * lastResult; isVisible reports it and deletes the native line when it is false, and remove or
 * that failure zeroes lineId.
 */
package com.huawei.hms.maps;

import android.util.Log;

import com.huawei.hms.maps.adv.model.animation.LineAlphaAnimation;
import com.huawei.hms.maps.adv.model.animation.LineAnimation;
import com.huawei.hms.maps.adv.model.animation.LineAnimationSet;
import com.huawei.hms.maps.adv.model.animation.LineExtendAnimation;
import com.huawei.map.MapController;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NaviLineImpl extends NaviLineImplBase {
    /**
     * Copy of the caller's points; setLinePoints refills it in place rather than replacing it, so
     * getPoints hands out this same object.
     */
    private List<GeoPoint> pointList = new ArrayList<>();
    private int lineColor;
    /**
     * Flattened form sent to the controller: longitude then latitude for each point.
     */
    private double[] linePoints;
    private int lineType;
    private float lineWidth;
    private float lineOpacity;
    private float lineLength = 1000.0f;
    private boolean lineVisible = true;
    private int relatedNaviLineId;
    private final LineCap startCap = new LineCapImpl();
    private final LineCap endCap = new LineCapImpl();
    private int naviPointIndex;
    private GeoPoint naviPoint;
    private boolean arrowRendered;
    private int textColor = -16777216;
    private int textSize = 15;
    private int textStrokeWidth = 0;
    private int textStrokeColor = -1;
    /**
     * Outcome of the most recent controller call; starts true, becomes false on a failed or
     * skipped call, and isVisible acts on it.
     */
    private boolean lastResult = true;
    private Object tag = null;
    private LineAnimation animation = null;

    private void setLineLength(float length, boolean doAction) {
        this.lineLength = length;
        if (doAction) {
            applyStyle();
        }
    }

    private void setLinePoints(List<GeoPoint> latlngs, boolean doAction) {
        MapController mapController = this.controller;
        // A null controller, null list or empty list leaves both the stored points and the native
        // line unchanged, with no log.
        if (mapController != null && latlngs != null && latlngs.size() != 0) {
            // Passing back the list from getPoints would otherwise be cleared before addAll and
            // lose every point.
            if (this.pointList != latlngs) {
                this.pointList.clear();
                this.pointList.addAll(latlngs);
            }
            // Example: points (lon 10, lat 20) and (lon 11, lat 21) give [10, 20, 11, 21], length
            // 4.
            this.linePoints = new double[(this.pointList.size() * 2)];
            int i = 0;
            for (GeoPoint latlng : this.pointList) {
                double[] dArr = this.linePoints;
                int i2 = i + 1;
                dArr[i] = latlng.longitude;
                this.linePoints[i2] = latlng.latitude;
                i = i2 + 1;
            }
            // The constructor passes false here; addInitialPolyline adds the line once all other
            // settings are stored.
            if (doAction && !addPolyline()) {
                Log.e("NavilineImpl", "setPoints failed!");
            }
        }
    }

    private void setArrowRenderedFlag(boolean rendered, boolean doAction) {
        this.arrowRendered = rendered;
        if (doAction) {
            applyArrowRendered();
        }
    }

    private boolean startAnimation(int overlayId, LineAnimation lineAnimation) {
        // A null animation makes no call and returns the previous lastResult.
        if (lineAnimation != null) {
            try {
                if (lineAnimation instanceof LineExtendAnimation) {
                    this.lastResult = this.controller.startNaviLineExtendAnimation(overlayId, lineAnimation);
                } else if (lineAnimation instanceof LineAlphaAnimation) {
                    this.lastResult = this.controller.startNaviLineAlphaAnimation(overlayId, lineAnimation);
                } else {
                    // Any type other than the two single animations is treated as a set: members
                    // start in order, recursing for nested sets, and the first failure returns
                    // false without starting the rest.
                    for (LineAnimation tempAnimation : ((LineAnimationSet) lineAnimation).animations) {
                        if (!startAnimation(overlayId, tempAnimation)) {
                            return false;
                        }
                    }
                    return true;
                }
            } catch (NullPointerException e) {
                this.lastResult = false;
                Log.e("NavilineImpl", "mController is null!");
            }
        }
        return this.lastResult;
    }

    private void setLineWidth(float width, boolean doAction) {
        // Negative widths clamp to 0, so -3 is stored as 0.
        this.lineWidth = Math.max(width, 0.0f);
        if (doAction) {
            applyStyle();
        }
    }

    private void setNaviPoint(int index, GeoPoint point, boolean visible) {
        MapController mapController = this.controller;
        if (mapController != null) {
            this.lastResult = mapController.setNaviLocation(this.lineId, index, point, visible);
        } else {
            this.lastResult = false;
            Log.e("NavilineImpl", "mController is null!");
        }
    }

    private void setLabels(List<String> textList, List<Integer> colorList, String labelsLanguage, String referenceLanguage, boolean doAction) {
        MapController mapController = this.controller;
        if (mapController != null) {
            this.lastResult = mapController.setNavilineLabels(this.lineId, textList, colorList, labelsLanguage, referenceLanguage, doAction);
        } else {
            this.lastResult = false;
            Log.e("NavilineImpl", "mController is null!");
        }
    }

    private void setLabelsWithLanguage(List<String> textList, List<Integer> colorList, String referenceLanguage, boolean doAction) {
        if (this.controller != null) {
            if (referenceLanguage == null || referenceLanguage.equals("")) {
                referenceLanguage = "en";
            }
            // Each text is followed by an empty string, so ["A", "B"] becomes ["A", "", "B", ""],
            // and colorList must then hold exactly four entries.
            List<String> tempText = new LinkedList<>();
            for (String text : textList) {
                tempText.add(text);
                tempText.add("");
            }
            // On a size mismatch only lastResult changes; nothing is sent and nothing is logged.
            if (tempText.size() != colorList.size()) {
                this.lastResult = false;
            } else {
                this.lastResult = this.controller.setNavilineLabels(this.lineId, tempText, colorList, referenceLanguage, null, doAction);
            }
        } else {
            this.lastResult = false;
            Log.e("NavilineImpl", "mController is null!");
        }
    }

    private void setGuideboards(List<String> uriList, List<Integer> xList, List<Integer> yList, boolean doAction) {
        MapController mapController = this.controller;
        if (mapController != null) {
            this.lastResult = mapController.setNaviGuideboards(this.lineId, uriList, xList, yList, doAction);
        } else {
            this.lastResult = false;
            Log.e("NavilineImpl", "mController is null!");
        }
    }

    private void setLineOpacity(float opacity, boolean doAction) {
        // Same clamp as the width: a negative opacity stores 0.
        this.lineOpacity = Math.max(opacity, 0.0f);
        if (doAction) {
            applyStyle();
        }
    }

    private void setColoredFrag(int startIndex, int endIndex, int color, boolean visible) {
        MapController mapController = this.controller;
        if (mapController != null) {
            this.lastResult = mapController.setNaviColoredFrag(this.lineId, startIndex, endIndex, color, 0, visible);
        } else {
            this.lastResult = false;
            Log.e("NavilineImpl", "mController is null!");
        }
    }

    private void setLineVisibleInternal(boolean visible) {
        // Calls the controller only on a real change, so repeating the current value does nothing.
        if (visible != this.lineVisible) {
            this.lineVisible = visible;
            applyVisible(visible);
        }
    }

    private void setLineColor(int color, boolean doAction) {
        this.lineColor = color;
        if (doAction) {
            applyStyle();
        }
    }

    private void applyVisible(boolean visible) {
        MapController mapController = this.controller;
        // A missing controller is skipped silently; only a refused call is logged, and lastResult
        // is not touched here.
        if (mapController == null || mapController.setNaviLineVisible(this.lineId, visible)) {
            return;
        }
        Log.e("NavilineImpl", "controllerSetVisible false");
    }

    private void setLineStyle(int type, boolean doAction) {
        this.lineType = type;
        if (doAction) {
            applyStyle();
        }
    }

    /**
     * Rebuilds the style from all stored fields at once, so every style setter resends width,
     * color, type, opacity, length, caps and the related line id together.
     */
    private void applyLineStyle(boolean doAction) {
        if (this.controller != null) {
            StyleCreator.LineStyle style = new StyleCreator.LineStyle();
            style.startCap = this.startCap;
            style.endCap = this.endCap;
            style.lineJoin = this.relatedNaviLineId;
            style.lineColor = this.lineColor;
            style.outlineColor = this.lineType;
            style.lineWidth = this.lineWidth;
            style.outlineWidth = this.lineOpacity;
            style.lineOrder = getLineLength();
            // The doAction flag is forwarded: the constructor sends false, the public setters
            // true.
            this.lastResult = this.controller.setNaviLineStyle(this.lineId, style.toJson(), doAction);
            return;
        }
        this.lastResult = false;
        Log.e("NavilineImpl", "mController is null!");
    }

    private void setRelatedLineId(int lineId, boolean visible) {
        this.relatedNaviLineId = lineId;
        if (visible) {
            applyStyle();
        }
    }

    private void addInitialPolyline() {
        double[] dArr = this.linePoints;
        // Needs at least one point (two doubles); otherwise no polyline is added and lastResult
        // keeps its value.
        if (dArr != null && dArr.length > 1) {
            if (!addPolyline()) {
                this.lastResult = false;
            } else if (!this.lineVisible) {
                applyVisible(false);
            }
        }
    }

    private boolean addPolyline() {
        // No null check here: the shown callers reach it only after confirming that controller is
        // non-null.
        return this.controller.addMarkerPolyline(this.lineId, this.linePoints, 6);
    }

    private void applyStyle() {
        applyLineStyle(true);
    }

    private void applyArrowRendered() {
        if (this.controller != null) {
            this.lastResult = this.controller.setNavilineArrowRendered(this.lineId, this.arrowRendered);
            return;
        }
        this.lastResult = false;
        Log.e("NavilineImpl", "mController is null!");
    }

    private void applyTextStyle() {
        if (this.controller != null) {
            // The four text settings go as one array in the order color, size, stroke width,
            // stroke color, so changing one resends all four.
            this.lastResult = this.controller.setNaviTextStyle(this.lineId, new int[]{this.textColor, this.textSize, this.textStrokeWidth, this.textStrokeColor});
            return;
        }
        this.lastResult = false;
        Log.e("NavilineImpl", "mController is null!");
    }

    @Override
    public List<GeoPoint> getPoints() {
        return this.pointList;
    }

    @Override
    public void setLinePoints(List<GeoPoint> latlngs) {
        // lineId is 0 after remove or a failed constructor, which makes this a no-op.
        if (this.pointList != null && this.lineId != 0) {
            setLinePoints(latlngs, true);
        }
    }

    @Override
    public void setLineWidth(float width) {
        setLineWidth(width, true);
    }

    @Override
    public float getLineWidth() {
        return this.lineWidth;
    }

    @Override
    public void setLineOpacity(float opacity) {
        setLineOpacity(opacity, true);
    }

    @Override
    public float getLineOpacity() {
        return this.lineOpacity;
    }

    @Override
    public void setLineColor(int color) {
        setLineColor(color, true);
    }

    @Override
    public int getLineColor() {
        return this.lineColor;
    }

    @Override
    public void setLineStyle(int type) {
        setLineStyle(type, true);
    }

    @Override
    public int getLineType() {
        return this.lineType;
    }

    @Override
    public void setLineLength(float length) {
        setLineLength(length, true);
    }

    @Override
    public float getLineLength() {
        return this.lineLength;
    }

    @Override
    public void setLineVisible(boolean visible) {
        setLineVisibleInternal(visible);
    }

    @Override
    public boolean isLineVisible() {
        return this.lineVisible;
    }

    @Override
    public void setRelatedLineId(int lineId) {
        setRelatedLineId(lineId, true);
    }

    @Override
    public int getRelatedLineId() {
        return this.relatedNaviLineId;
    }

    @Override
    public void setArrowRendered(boolean isArrowRendered) {
        setArrowRenderedFlag(isArrowRendered, true);
    }

    @Override
    public void setNaviPointIndexed(int index, GeoPoint point, boolean visible) {
        // Negative indexes are ignored, and the stored index and point are kept.
        if (index >= 0) {
            this.naviPointIndex = index;
            this.naviPoint = point;
            setNaviPoint(index, point, visible);
        }
    }

    @Override
    public void setTextColor(int textColor2, boolean doAction) {
        this.textColor = textColor2;
        if (doAction) {
            applyTextStyle();
        }
    }

    @Override
    public void setTextSize(int textSize2, boolean doAction) {
        this.textSize = textSize2;
        if (doAction) {
            applyTextStyle();
        }
    }

    @Override
    public void setTextStrokeWidth(int textStrokeWidth2, boolean doAction) {
        this.textStrokeWidth = textStrokeWidth2;
        if (doAction) {
            applyTextStyle();
        }
    }

    @Override
    public void setTextStrokeColor(int textStrokeColor2, boolean doAction) {
        this.textStrokeColor = textStrokeColor2;
        if (doAction) {
            applyTextStyle();
        }
    }

    @Override
    public void setLabelsDetailed(List<String> textList, List<Integer> colorList, String labelsLanguage, String referenceLanguage, boolean doAction) {
        setLabels(textList, colorList, labelsLanguage, referenceLanguage, doAction);
    }

    @Override
    public void setLabelsByLanguage(List<String> textList, List<Integer> colorList, String labelsLanguage, boolean doAction) {
        setLabelsWithLanguage(textList, colorList, labelsLanguage, doAction);
    }

    @Override
    public void setGuideboardList(List<String> uriList, List<Integer> xList, List<Integer> yList, boolean doAction) {
        setGuideboards(uriList, xList, yList, doAction);
    }

    @Override
    public void setColoredFragment(int startIndex, int endIndex, int color, boolean visible) {
        setColoredFrag(startIndex, endIndex, color, visible);
    }

    @Override
    public void setColoredFragmentSelected(int selectedStartIndex, int selectedEndIndex, int color, boolean selectedVisible) {
        // Differs from setColoredFragment in passing 1 instead of 0 and in leaving lastResult
        // unchanged when the call is made.
        MapController mapController = this.controller;
        if (mapController == null) {
            this.lastResult = false;
            Log.e("NavilineImpl", "mController is null!");
            return;
        }
        mapController.setNaviColoredFrag(this.lineId, selectedStartIndex, selectedEndIndex, color, 1, selectedVisible);
    }

    @Override
    public void setAnimation(LineAnimation animation2) {
        // Only stores the animation; nothing runs until startAnimation, and clearAnimation drops
        // it without stopping anything already started.
        this.animation = animation2;
    }

    @Override
    public boolean startAnimation() {
        return startAnimation(this.lineId, this.animation);
    }

    @Override
    public void clearAnimation() {
        this.animation = null;
    }

    @Override
    public void bind(Object obj) {
        this.tag = obj;
    }

    @Override
    public Object getTag() {
        return this.tag;
    }

    @Override
    public boolean equalsDelegate(MapObjectBase object) {
        // Equality is by lineId alone, so two removed lines, both with id 0, compare equal.
        return (object instanceof NaviLineImpl) && this.lineId == ((NaviLineImpl) object).lineId;
    }

    @Override
    public int hashCodeDelegate() {
        return super.hashCode();
    }

    @Override
    public void remove() {
        HWMapImpl hWMapImpl = this.mapImpl;
        // Unregisters from the map's listener first, then deletes the native line.
        if (hWMapImpl != null && hWMapImpl.getUrlCancelListener() != null) {
            this.mapImpl.getUrlCancelListener().removeOverlay(this);
        }
        MapController mapController = this.controller;
        if (mapController != null) {
            mapController.removeNaviLine(this.lineId);
            // Zeroing the id makes a later getId return "NaviLine0" and turns setLinePoints into a
            // no-op.
            this.lineId = 0;
        }
    }

    @Override
    public String getId() {
        // Example: lineId 42 gives "NaviLine42", and TrailingIntParser recovers 42 from it with
        // the prefix "NaviLine".
        return "NaviLine" + this.lineId;
    }

    @Override
    public int getZIndex() {
        // Returns the id, which OverlayManager uses as the map key.
        return this.lineId;
    }

    @Override
    public boolean isVisible() {
        // Reading this has a side effect: once lastResult is false, the native line is deleted and
        // the id reset.
        if (!this.lastResult && this.controller != null) {
            this.controller.removeNaviLine(this.lineId);
            this.lineId = 0;
        }
        return this.lastResult;
    }

    NaviLineImpl(HWMapImpl mapImpl, NaviLineOptions opts) {
        // Each early return leaves lineId at 0 and lastResult false, so isVisible reports the
        // failure.
        if (opts == null) {
            this.lastResult = false;
            return;
        }
        this.mapImpl = mapImpl;
        if (this.mapImpl == null) {
            this.lastResult = false;
            return;
        }
        this.controller = MapAccessor.getMapController(mapImpl);
        if (this.controller == null) {
            this.lastResult = false;
            return;
        }
        // A returned id of 0 means the controller allocated no line.
        this.lineId = this.controller.addNaviLine();
        if (this.lineId == 0) {
            this.lastResult = false;
            return;
        }
        // These calls only store values; the controller-facing calls below then send them in a
        // fixed order: style, arrow flag, then geometry.
        setRelatedLineId(opts.getRelatedLineId(), false);
        setLinePoints(opts.getLinePoints(), false);
        setLineColor(opts.getLineColor(), false);
        setLineStyle(opts.getLineStyle(), false);
        setLineWidth(opts.getLineWidth(), false);
        setLineOpacity(opts.getLineOpacity(), false);
        setLineLength(opts.getLineLength(), false);
        setArrowRenderedFlag(opts.isArrowRendered(), false);
        // Assigned directly rather than through setLineVisibleInternal, which would call the
        // controller before the line exists; addInitialPolyline applies it.
        this.lineVisible = opts.isLineVisible();
        setAnimation(opts.getAnimation());
        applyLineStyle(false);
        applyArrowRendered();
        addInitialPolyline();
    }
}
