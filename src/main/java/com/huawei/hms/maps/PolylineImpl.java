/*
 * Draws a line overlay through the map controller. It is a regular polyline when lineType is 1 and
 * a navigation line otherwise, and that choice routes every add, style, visibility and removal
 * call. The constructor gets an id first, stages every option with a false flag, sends one
 * combined style and then submits the points. Setters reuse the apply methods with a true flag,
 * which resends the whole style; caps that carry an icon also register their bitmap. valid records
 * failures, and isVisible removes the line once valid is false.
 */
package com.huawei.hms.maps;

import java.util.ArrayList;
import java.util.List;

public class PolylineImpl extends PolylineBase {
    private static final Double minPointDistance = 0.000001;

    private LineCap startCap;

    private LineCap endCap;

    private List<LatLng2> points = new ArrayList<>();

    private List<Integer> colors = new ArrayList<>();

    private List<PatternItem2> pattern = new ArrayList<>();

    private float width;

    private int color;

    private float displayLevel = 1000;

    private double[] coords;

    private boolean geodesic;

    private boolean dashed;

    /**
     * Join value sent as lineJoin in the style and returned by getLineType. It is separate from
     * lineType, which picks polyline or navigation-line calls.
     */
    private int lineType2;

    private boolean visible = true;

    private boolean valid = true;

    private Object tag = null;

    PolylineImpl(HWMapImpl hwmap, PolylineOptions options) {
        // Defaults lineType to 1, the regular polyline calls.
        this(hwmap, options, 1);
    }

    PolylineImpl(HWMapImpl hwmap, PolylineOptions options, int lineType) {
        if (options != null) {
            mapDelegate = hwmap;
        } else {
            this.valid = false;
            return;
        }
        if (mapDelegate == null) {
            this.valid = false;
            return;
        }
        controller = PolylineOptionsAccessor.getMapController(hwmap);
        if (controller == null) {
            this.valid = false;
            return;
        }
        // Set before the options are staged, because applyIcon, applyStyle and createPolyline all
        // read it.
        super.lineType = lineType;
        // The id is taken before any option is applied, because cap icons are registered under it
        // straight away.
        polylineId = controller.addPolyline();
        if (polylineId == 0) {
            this.valid = false;
            return;
        }
        applyStartCap(PolylineOptionsAccessor.getStartCap(options), false);
        applyEndCap(PolylineOptionsAccessor.getEndCap(options), false);
        applyDashed(PolylineOptionsAccessor.isDashed(options), false);
        applyGeodesic(PolylineOptionsAccessor.isGeodesic(options), false);
        applyLineType(PolylineOptionsAccessor.getLineType(options), false);
        applyPoints(PolylineOptionsAccessor.getPoints(options), false);
        applyColor(PolylineOptionsAccessor.getColor(options), false);
        applyColors(PolylineOptionsAccessor.getColors(options), false);
        applyWidth(PolylineOptionsAccessor.getWidth(options), false);
        applyPattern(PolylineOptionsAccessor.getPattern(options), false);
        applyDisplayLevel(PolylineOptionsAccessor.getDisplayLevel(options), false);
        // Visibility is only stored here; submitPoints hides the line after its points are
        // accepted.
        visible = PolylineOptionsAccessor.isVisible(options);
        setClickable((PolylineOptionsAccessor.isClickable(options)));
        applyStyle(false);
        submitPoints();
    }

    private void applyDisplayLevel(float level, boolean z) {
        displayLevel = level;
        if (z) {
            redraw();
        }
    }

    private void applyColor(int j, boolean z) {
        color = j;
        if (z) {
            redraw();
        }
    }

    /**
     * Tries the cached bitmap first and loads it only when the cached entry is not valid. An icon
     * that still cannot be loaded is skipped silently.
     */
    private void applyIcon(BitmapDescriptor2 icon, boolean z) {
        BitmapUtil.BitmapInfo bitmapInfo;

        if (icon == null || controller == null) {
            return;
        }
        bitmapInfo = BitmapUtil.getCachedBitmapInfo(icon, controller, lineType);
        if (!bitmapInfo.valid) {
            bitmapInfo = BitmapUtil.loadBitmapInfo(icon, controller, lineType);
        }
        if (!bitmapInfo.valid) {
            return;
        }
        // Here z does not mean redraw: the last argument is 0 for the start cap (z true) and 1 for
        // the end cap (z false).
        controller.setOverlayIcon(polylineId, lineType, bitmapInfo.key, !z ? 1 : 0);
    }

    private void applyStartCap(LineCap startCap1, boolean z) {
        startCap = startCap1;
        if (startCap1 instanceof SolidLineCap) {
            applyIcon(((SolidLineCap) startCap1).getIcon(), true);
        }
        if (z) {
            redraw();
        }
    }

    /**
     * Unlike the polygon path, this runs no latitude check and does not close the line.
     */
    private void applyPoints(List<LatLng2> list, boolean z) {
        if (controller == null || list == null || list.size() == 0) {
            return;
        }
        // Skips the copy when the list passed in is points itself, because clear() would first
        // empty the source.
        if (points != list) {
            points.clear();
            points.addAll(list);
        }
        int j = 0;
        int valid = 2;
        double[] fPoints = new double[points.size() * 2];
        for (LatLng2 LatLng2 : points) {
            fPoints[j++] = LatLng2.longitude;
            fPoints[j++] = LatLng2.latitude;
        }
        // drop points that almost coincide with their predecessor
        for (int h = valid; h < j; h += 2) {
            if ((Math.abs(fPoints[h - 1] - fPoints[h + 1]) >= minPointDistance)
                    || (Math.abs(fPoints[h - 2] - fPoints[h]) >= minPointDistance)) {
                fPoints[(valid++)] = fPoints[(h)];
                fPoints[(valid++)] = fPoints[(h + 1)];
            }
        }
        coords = new double[valid];
        System.arraycopy(fPoints, 0, coords, 0, valid);
        if (z) {
            // With z true the points are resent under the existing id, and a failure is only
            // logged.
            if (!createPolyline()) {
                Logger.d("PolylineImpl", "setPoints failed!");
            }
        }
    }

    private void applyDashed(boolean flag, boolean z) {
        dashed = flag;
        if (z) {
            redraw();
        }
    }

    /**
     * Negative widths are clamped to 0.
     */
    private void applyWidth(float width2, boolean z) {
        if (width2 < 0) {
            width = 0;
        } else {
            width = width2;
        }
        if (z) {
            redraw();
        }
    }

    private void applyLineType(int lineType1, boolean z) {
        if (lineType1 < 0 || lineType1 > 2) {
            lineType2 = 0;
        } else {
            lineType2 = lineType1;
        }
        if (z) {
            redraw();
        }
    }

    private void applyEndCap(LineCap endCap1, boolean z) {
        endCap = endCap1;
        if (endCap1 instanceof SolidLineCap) {
            applyIcon(((SolidLineCap) endCap1).getIcon(), false);
        }
        if (z) {
            redraw();
        }
    }

    /**
     * Only lists of two or more colours replace the current ones, and they are copied first. A
     * null list or a single colour is ignored and nothing is redrawn.
     */
    private void applyColors(List<Integer> list, boolean z) {
        if (list != null && list.size() > 1) {
            colors = new ArrayList<>(list);
            if (z) {
                redraw();
            }
        }
    }

    private void applyGeodesic(boolean flag, boolean b) {
        geodesic = flag;
        if (b) {
            redraw();
        }
    }

    private void applyPattern(List<PatternItem2> list, boolean z) {
        pattern = list;
        if (z) {
            redraw();
        }
    }

    private void setVisibleFlag(boolean z) {
        if (z == visible) {
            return;
        }
        visible = z;
        applyVisible(z);
    }

    private void applyVisible(boolean b) {
        if (controller != null) {
            boolean controllerSetVisible = lineType == 1 ?
                    controller.setPolylineVisible(polylineId, b) :
                    controller.setNaviLineVisible(polylineId, b);
            if (!controllerSetVisible) {
                Logger.d("PolylineImpl",
                        "controllerSetVisible false");
            }
        }
    }

    private void applyStyle(boolean visible) {
        if (controller != null) {
            StyleCreator.PatternLineStyle lineStyle = new StyleCreator.PatternLineStyle();
            lineStyle.startCap = startCap;
            lineStyle.endCap = endCap;
            lineStyle.lineJoin = lineType2;
            lineStyle.geodesic = geodesic;
            // The dashed flag travels in the style's gradient field.
            lineStyle.gradient = dashed;
            String s = lineStyle.toJson(width, color, colors, pattern, displayLevel);
            // valid follows the controller's answer, so a later successful redraw sets it back to
            // true.
            valid = lineType == 1 ? controller.setPolylineStyle(polylineId, s, visible) :
                    controller.setNaviLineStyle(polylineId, s, visible);
        } else {
            this.valid = false;
            Logger.d("PolylineImpl", "mController is null!");
        }
    }

    private void submitPoints() {
        if (coords != null) {
            // Once set, coords holds at least one pair, so a single point still reaches the
            // controller.
            if (coords.length > 1) {
                if (createPolyline()) {
                    if (!visible) {
                        applyVisible(false);
                    }
                } else {
                    this.valid = false;
                }
            }
        }
    }

    private boolean createPolyline() {
        // Passes mode 1 for regular polylines and 6 otherwise. The same call serves the first
        // submission and later setPoints calls.
        int i = lineType != 1 ? 6 : 1;
        return controller.addMarkerPolyline(polylineId, coords, i);
    }

    private void redraw() {
        applyStyle(true);
    }

    @Override
    public LineCap getStartCap() {
        return startCap;
    }

    @Override
    public void setWidth(float f) {
        applyWidth(f, true);
    }

    @Override
    public void setColor(int i) {
        applyColor(i, true);
    }

    /**
     * A null cap is ignored. A cap that equals the current one causes no redraw and no icon
     * registration.
     */
    @Override
    public void setStartCap(LineCap startCap) {
        if (startCap == null) {
            return;
        }
        if (!startCap.equals(this.startCap)) {
            applyStartCap(startCap, true);
        }
    }

    @Override
    public void bind(Object obj) {
        tag = obj;
    }

    @Override
    public void setPoints(List<LatLng2> list) {
        if (points != null) {
            // After remove or a failed add, polylineId is 0 and new points are ignored.
            if (polylineId != 0) {
                applyPoints(list, true);
            }
        }
    }

    @Override
    public void setVisible(boolean flag) {
        setVisibleFlag(flag);
    }

    /**
     * Matches on id alone, so two removed lines (both 0) compare equal.
     */
    @Override
    public boolean equalsDelegate(MapObjectBase mapObjectBase) {
        return (mapObjectBase instanceof PolylineImpl)
                && polylineId == ((PolylineImpl) mapObjectBase).polylineId;
    }

    /**
     * Unregisters from the manager, then deletes through the call that matches lineType. Zeroing
     * the id stops later setPoints and isVisible calls from reaching the controller.
     */
    @Override
    public void remove() {
        if (mapDelegate != null && mapDelegate.getPolylineManager() != null) {
            mapDelegate.getPolylineManager().remove(this);
        }
        if (controller != null) {
            if (lineType == 1) {
                controller.removePolyline(polylineId);
            } else {
                controller.removeNaviLine(polylineId);
            }
            polylineId = 0;
        }
        mapDelegate = null;
    }

    @Override
    public LineCap getEndCap() {
        return endCap;
    }

    @Override
    public void setDisplayLevel(float f) {
        applyDisplayLevel(f, true);
    }

    @Override
    public void setLineType(int i) {
        applyLineType(i, true);
    }

    @Override
    public void setEndCap(LineCap endCap) {
        if (endCap == null) {
            return;
        }
        if (!endCap.equals(this.endCap)) {
            applyEndCap(endCap, true);
        }
    }

    @Override
    public void setColors(List<Integer> list) {
        applyColors(list, true);
    }

    /**
     * For id 3 this gives "Polyline3" when lineType is 1 and "NaviLine3" otherwise. After remove
     * the suffix is 0.
     */
    @Override
    public String getId() {
        if (lineType == 1) {
            return "Polyline" + polylineId;
        } else {
            return "NaviLine" + polylineId;
        }
    }

    @Override
    public void setPattern(List<PatternItem2> list) {
        applyPattern(list, true);
    }

    @Override
    public void setDashed(boolean z) {
        applyDashed(z, true);
    }

    @Override
    public Object getTag() {
        return tag;
    }

    /**
     * Returns the live list, so edits made to it bypass the controller.
     */
    @Override
    public List<LatLng2> getPoints() {
        return points;
    }

    @Override
    public void setGeodesic(boolean flag) {
        applyGeodesic(flag, true);
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public float getDisplayLevel() {
        return displayLevel;
    }

    @Override
    public boolean isVisible5() {
        return visible;
    }

    @Override
    public List<PatternItem2> getPattern() {
        return pattern;
    }

    @Override
    public int getLineType() {
        return lineType2;
    }

    @Override
    public boolean isDashed() {
        return dashed;
    }

    @Override
    public boolean isGeodesic() {
        return geodesic;
    }

    /**
     * Reports valid, not the visible flag. The first call after a failure removes the line and
     * zeroes the id, so later calls do not repeat the removal.
     */
    @Override
    public boolean isVisible() {
        if (!valid) {
            if (controller != null) {
                if (polylineId != 0) {
                    if (lineType == 1) {
                        controller.removePolyline(polylineId);
                    } else {
                        controller.removeNaviLine(polylineId);
                    }
                    polylineId = 0;
                }
            }
        }

        return valid;
    }

    /**
     * Returns polylineId; the display level is read through getDisplayLevel.
     */
    @Override
    public int getZIndex() {
        return polylineId;
    }

    @Override
    public int hashCodeDelegate() {
        return super.hashCode();
    }

}
