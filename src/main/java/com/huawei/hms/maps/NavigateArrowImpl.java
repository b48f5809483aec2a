/*
 * Wraps one navigation arrow in the map controller, identified by arrowId. The constructor stores
 * the options through the private setters with doAction false. createNaviArrow then allocates the
 * id, sends the style and places the arrow in one of two ways: from its own points, or by
 * attaching it to a related navigation line with an index range, position ratio and length. Later
 * public setters reuse the same setters with doAction true: geometry settings call their own
 * controller methods, while colors, height and tail width resend the full style through
 * refreshArrow. Failures lower the inherited valid flag.
 */
package com.huawei.hms.maps;

import android.graphics.Color;
import android.util.Log;

import com.huawei.map.MapController;

import java.util.ArrayList;
import java.util.List;

public class NavigateArrowImpl extends NavigateArrowImplBase {
    /**
     * Shared by every instance and not reassigned in this class; sent as lineJoin and outlineWidth
     * in each style.
     */
    private static int arrowShape = 2;
    private static float arrowWidth = 5.0f;
    private List<GeoPoint> arrowPointList = new ArrayList<>();
    private int relatedNaviLineId = 0;
    /**
     * -1 marks an unset range; checkArrowRange treats a negative start as having none.
     */
    private int arrowStartIndex = -1;
    private int arrowEndIndex = -1;
    private float arrowLength = 120.0f;
    private float positionRatio = 0.3f;
    private int arrowColor = Color.argb(255, 0, 125, 255);
    private int arrowBorderColor = Color.argb(255, 0, 125, 255);
    private float arrowHeight = 20.0f;
    private float arrowTailWidth = 12.0f;
    private int arrowOutlineColor = Color.argb(255, 0, 125, 255);
    private boolean arrowVisible = true;
    private double[] arrowPoints;

    private void setArrowIndexRange(int start, int end, boolean doAction) {
        // Start must be at least 1 and not past end: (2, 5) is accepted, while (0, 5) and (5, 2)
        // are ignored and the earlier values stay.
        if (start <= 0 || start > end || this.controller == null) {
            return;
        }
        this.arrowStartIndex = start;
        this.arrowEndIndex = end;
        // With doAction false the range is only stored; a refused call is logged, but the stored
        // range stays.
        if (!doAction || this.controller.setArrowIndex(this.arrowId, this.arrowStartIndex, this.arrowEndIndex)) {
            return;
        }
        Log.e("NavigateArrowImpl", " setArrowIndex is failed!");
    }

    private void setRelatedLineId(int lineId, boolean doAction) {
        // 0 is rejected, so a related line, once set, cannot be cleared through here.
        if (lineId == 0 || this.controller == null) {
            return;
        }
        this.relatedNaviLineId = lineId;
        if (!doAction || this.controller.setRelatedNaviLineId(this.arrowId, lineId)) {
            return;
        }
        Log.e("NavigateArrowImpl", " setRelatedNaviLineId is failed!");
    }

    private void setArrowPoints(List<GeoPoint> points, boolean doAction) {
        // Fewer than two points are ignored, keeping the previous points.
        if (points == null || points.size() < 2 || this.controller == null) {
            return;
        }
        if (this.arrowPointList != points) {
            this.arrowPointList.clear();
            this.arrowPointList.addAll(points);
        }
        // Same longitude-then-latitude layout as the navi line, so two points give a four-element
        // array.
        this.arrowPoints = new double[(this.arrowPointList.size() * 2)];
        int i = 0;
        for (GeoPoint point : this.arrowPointList) {
            double[] dArr = this.arrowPoints;
            int i2 = i + 1;
            dArr[i] = MapAccessor.getLongitude(point);
            this.arrowPoints[i2] = MapAccessor.getLatitude(point);
            i = i2 + 1;
        }
        if (doAction && !this.controller.setNaviArrow(this.arrowId, this.arrowPoints)) {
            Log.e("NavigateArrowImpl", " setPoints add fill failed!");
        }
    }

    private void setArrowVisible(boolean visible, boolean doAction) {
        this.arrowVisible = visible;
        if (doAction) {
            refreshArrow();
        }
    }

    private void setArrowLength(float length, boolean doAction) {
        // Non-positive lengths and a missing controller leave the stored length unchanged.
        if (length <= 0.0f || this.controller == null) {
            return;
        }
        this.arrowLength = length;
        if (!doAction || this.controller.setArrowLength(this.arrowId, length)) {
            return;
        }
        Log.e("NavigateArrowImpl", " setArrowLength is failed!");
    }

    private void setArrowColor(int color, boolean doAction) {
        this.arrowColor = color;
        if (doAction) {
            refreshArrow();
        }
    }

    private void setPositionRatio(float f, boolean doAction) {
        // Only ratios strictly inside (0, 1) with a margin of about 1e-6 pass: 0.3 is accepted,
        // while 0 and 1.0 are ignored, since 1.0 - 1.0 = 0 is not below the negative margin.
        if (f <= 1.0E-6f) {
            return;
        }
        if (f - 1.0d >= -9.999999974752427E-7d) {
            return;
        }
        // Without a controller even a valid ratio is not stored.
        if (this.controller != null) {
            this.positionRatio = f;
            if (!doAction || this.controller.setPositionRatio(this.arrowId, f)) {
                return;
            }
            Log.e("NavigateArrowImpl", " setPositionRatio is failed!");
        }
    }

    private void setBorderColor(int color, boolean doAction) {
        this.arrowBorderColor = color;
        if (doAction) {
            refreshArrow();
        }
    }

    private void setArrowTailWidth(float width, boolean doAction) {
        this.arrowTailWidth = width;
        if (doAction) {
            refreshArrow();
        }
    }

    private void setOutlineColor(int color, boolean doAction) {
        this.arrowOutlineColor = color;
        if (doAction) {
            refreshArrow();
        }
    }

    private void setArrowHeight(float height, boolean doAction) {
        this.arrowHeight = height;
        if (doAction) {
            refreshArrow();
        }
    }

    // True when no usable related navi line setup exists, so the arrow needs its own points
    private boolean checkArrowRange() {
        if (this.relatedNaviLineId == 0) {
            return true;
        }
        int i = this.arrowStartIndex;
        return i < 0 || this.arrowEndIndex < i || this.positionRatio < 0.0f || this.arrowLength < 0.0f;
    }

    private void createNaviArrow() {
        boolean isSetArrowInterface;
        MapController mapController = this.controller;
        if (mapController == null) {
            this.valid = false;
            return;
        }
        // The controller allocates the id here; the constructor's earlier setters ran with
        // doAction false, so none of them used the still-zero id.
        this.arrowId = mapController.addNaviArrow();
        if (this.arrowId == 0) {
            this.valid = false;
            return;
        }
        // Own-points mode needs stored points, which setArrowPoints keeps only when two or more
        // were given.
        if (checkArrowRange()) {
            double[] dArr = this.arrowPoints;
            if (dArr == null || dArr.length < 2) {
                this.valid = false;
                return;
            }
            isSetArrowInterface = true;
        } else {
            isSetArrowInterface = false;
        }
        // The style is applied before the geometry in both modes; a style failure sets valid
        // false, and the placement steps below do not set it back to true.
        applyArrowStyle(false);
        if (isSetArrowInterface) {
            if (!this.controller.setNaviArrow(this.arrowId, this.arrowPoints)) {
                this.valid = false;
                return;
            }
        } else {
            // In related-line mode the arrow is positioned by the line's id, index range, ratio
            // and length, and the results of these four calls are not checked.
            this.controller.setRelatedNaviLineId(this.arrowId, this.relatedNaviLineId);
            this.controller.setArrowIndex(this.arrowId, this.arrowStartIndex, this.arrowEndIndex);
            this.controller.setPositionRatio(this.arrowId, this.positionRatio);
            this.controller.setArrowLength(this.arrowId, this.arrowLength);
        }
        // Hidden after creation when the options asked for an invisible arrow.
        if (!this.visible) {
            applyVisible(false);
        }
    }

    @Override
    public List<GeoPoint> getArrowPoints() {
        return this.arrowPointList;
    }

    @Override
    public void setArrowPoints(List<GeoPoint> points) {
        List<GeoPoint> list = this.arrowPointList;
        if (list != null) {
            setArrowPoints(points, true);
        }
    }

    @Override
    public void setArrowHeight(float height) {
        // The public path rejects non-positive heights; the constructor's private call does not
        // check them.
        if (height > 0.0f) {
            setArrowHeight(height, true);
        }
    }

    @Override
    public float getArrowHeight() {
        return this.arrowHeight;
    }

    @Override
    public void setArrowColor(int color) {
        setArrowColor(color, true);
    }

    @Override
    public int getArrowColor() {
        return this.arrowColor;
    }

    @Override
    public void setArrowLength(float length) {
        setArrowLength(length, true);
    }

    @Override
    public void setPositionRatio(float ratio) {
        setPositionRatio(ratio, true);
    }

    @Override
    public void setRelatedLineId(int lineId) {
        setRelatedLineId(lineId, true);
    }

    @Override
    public void setArrowIndexRange(int start, int end) {
        setArrowIndexRange(start, end, true);
    }

    /**
     * Sends two style strings: the Line3DStyle JSON and a fill style derived from it by
     * StyleCreator.createFill3DStyle. The second is sent only if the first succeeded, and valid
     * holds the outcome of the last one sent.
     */
    protected void applyArrowStyle(boolean doAction) {
        if (this.controller != null) {
            StyleCreator.Line3DStyle style = new StyleCreator.Line3DStyle();
            style.outlineWidth = arrowWidth;
            style.lineWidth = this.arrowHeight;
            style.sideHeight = this.arrowTailWidth;
            style.outlineColor = this.arrowBorderColor;
            style.sideColor = this.arrowOutlineColor;
            style.vision3d = this.arrowVisible;
            style.lineColor = this.arrowColor;
            // Alpha from the base class travels in the lineOrder slot, so setAlpha triggers this
            // whole resend.
            style.lineOrder = this.alpha;
            style.lineJoin = arrowShape;
            String styleStr = style.toJson();
            this.valid = this.controller.setNaviArrowStyle(this.arrowId, styleStr, doAction);
            if (!this.valid) {
                return;
            }
            String fillStyleStr = StyleCreator.createFill3DStyle(style);
            this.valid = this.controller.setNaviArrowStyle(this.arrowId, fillStyleStr, doAction);
            return;
        }
        this.valid = false;
        Log.e("NavigateArrowImpl", "mController is null!");
    }

    NavigateArrowImpl(HWMapImpl mapImpl, NaviArrowOptions arrowOpt) {
        // Null options or a null map leave valid false without storing the map or touching the
        // controller.
        if (arrowOpt == null) {
            this.valid = false;
        } else if (mapImpl == null) {
            this.valid = false;
        } else {
            this.mapImpl = mapImpl;
            this.controller = MapAccessor.getMapController(this.mapImpl);
            if (this.controller == null) {
                this.valid = false;
                return;
            }
            setArrowPoints(arrowOpt.getArrowPoints(), false);
            setArrowColor(arrowOpt.getArrowColor(), false);
            setBorderColor(arrowOpt.getBorderColor(), false);
            // The related id is set twice, from two option getters; because 0 is ignored, the
            // later one wins only when it is nonzero.
            setRelatedLineId(arrowOpt.getRelatedLineId(), false);
            setArrowHeight(arrowOpt.getArrowHeight(), false);
            setOutlineColor(arrowOpt.getOutlineColor(), false);
            setArrowVisible(arrowOpt.isArrowVisible(), false);
            setArrowTailWidth(arrowOpt.getArrowTailWidth(), false);
            setRelatedLineId(arrowOpt.getRelatedNaviLineId(), false);
            // Rejected values here keep the defaults, such as start -1, which then selects
            // own-points mode in createNaviArrow.
            setArrowIndexRange(arrowOpt.getArrowStartIndex(), arrowOpt.getArrowEndIndex(), false);
            setArrowLength(arrowOpt.getArrowLength(), false);
            setPositionRatio(arrowOpt.getPositionRatio(), false);
            // Stored directly; createNaviArrow applies it once the arrow exists.
            this.visible = arrowOpt.isVisible();
            createNaviArrow();
        }
    }

    @Override
    protected void refreshArrow() {
        applyArrowStyle(true);
    }
}
