/*
 * Builds a filled polygon overlay from PolygonOptions and keeps its outline, holes, fill and
 * stroke in step with the map controller. The constructor stages each option with a false flag,
 * which only stores it. createPolygon then gets an id, applies the geodesic and clickable flags
 * and both styles, sends the ring, and the holes follow. Public setters reuse the same apply
 * methods with a true flag, so each change is pushed at once. A missing input, a zero id or a
 * rejected call clears valid.
 */
package com.huawei.hms.maps;

import java.util.ArrayList;
import java.util.List;

public class PolygonImpl extends PolygonBase {
    private static final Double minPointDistance = 0.000001;

    private int strokeColor = 0x00000000;

    private int fillColor = 0xff000000;

    private float strokeWidth = 10f;

    private boolean geodesic = false;

    /**
     * The flat ring sent to the controller: longitude, latitude pairs, closed with the first point
     * and with near-duplicates removed.
     */
    private double[] coords;

    private List<LatLng2> outline = new ArrayList<>();

    private List<List<LatLng2>> holes;

    private List<PatternItem2> strokePattern = null;

    private int lineType;

    PolygonImpl(HWMapImpl hwmap, PolygonOptions polygonOptions) {
        // Each early return leaves valid false and adds no polygon.
        if (polygonOptions == null) {
            this.valid = false;
            return;
        }
        if (hwmap == null) {
            this.valid = false;
            return;
        } else {
            mapDelegate = hwmap;
        }
        controller = PolylineOptionsAccessor.getMapController(hwmap);
        if (controller == null) {
            this.valid = false;
            return;
        }
        applyPoints(polygonOptions.getPoints(), false);
        applyStrokeColor(polygonOptions.getStrokeColor(), false);
        applyStrokeWidth(polygonOptions.getStrokeWidth(), false);
        applyFillColor(polygonOptions.getFillColor(), false);
        applyStrokePattern(polygonOptions.getStrokePattern(), false);
        applyZIndex(polygonOptions.getZIndex(), false);
        applyLineType(polygonOptions.getLineType(), false);
        visible = polygonOptions.isVisible();
        clickable = polygonOptions.isClickable();
        geodesic = polygonOptions.isGeodesic();
        if (hasOutOfRangePoint(outline)) {
            return;
        }
        createPolygon();
        setHoles(polygonOptions.getHoles());
    }

    /**
     * Values outside 0 to 2 fall back to 0, so 5 becomes 0.
     */
    private void applyLineType(int i, boolean z) {
        if (i < 0 || i > 2) {
            lineType = 0;
        } else {
            lineType = i;
        }
        if (z) {
            redrawStyle();
        }
    }
    private void applyPoints(List<LatLng2> list, boolean z) {
        // A list with any latitude beyond the limit is dropped whole, and the previous outline and
        // coords stay as they were.
        if (list == null || list.size() == 0 || controller == null || hasOutOfRangePoint(list)) {
            return;
        }
        // Skips the copy when the list passed in is outline itself, for example one returned by
        // getPoints, because clear() would first empty the source.
        if (outline != list) {
            outline.clear();
            outline.addAll(list);
        }
        int i = 0;
        int j = 0;
        int valid = 2;
        // The two extra slots hold the closing copy of the first point.
        double[] fPoints = new double[outline.size() * 2 + 2];
        for (LatLng2 LatLng2 : outline) {
            fPoints[j++] = LatLng2.longitude;
            fPoints[j++] = LatLng2.latitude;
        }
        // close the ring with the first point
        fPoints[j++] = outline.get(i).longitude;
        fPoints[j++] = outline.get(i).latitude;
        // drop points that almost coincide with their predecessor
        for (int h = 2; h < j; h += 2) {
            if ((Math.abs(fPoints[(h - 1)] - fPoints[(h + 1)]) >= minPointDistance)
                    || (Math.abs(fPoints[(h - 2)] - fPoints[(h)]) >= minPointDistance)) {
                fPoints[(valid++)] = fPoints[(h)];
                fPoints[(valid++)] = fPoints[(h + 1)];
            }
        }
        coords = new double[valid];
        System.arraycopy(fPoints, 0, coords, 0, valid);
        if (z) {
            // A rejected update is only logged, and valid is left as it was.
            if (!controller.setPolygon(polygonId, coords)) {
                Logger.d("PolygonImpl",
                        " setPoints add fill failed!");
            }
        }
    }

    private void applyStrokeWidth(float width, boolean z) {
        if (width < 0) {
            strokeWidth = 0;
        } else {
            strokeWidth = width;
        }
        if (z) {
            redrawStyle();
        }
    }

    /**
     * Fill colour and stroke colour go through applyStyle(), which resends both the fill style and
     * the line style. Width, pattern and line type resend only the line style.
     */
    private void applyFillColor(int i, boolean z) {
        fillColor = i;
        if (z) {
            applyStyle();
        }
    }

    private void applyStrokePattern(List<PatternItem2> list, boolean z) {
        strokePattern = list;
        if (z) {
            redrawStyle();
        }
    }

    private void applyStrokeColor(int j, boolean z) {
        strokeColor = j;
        if (z) {
            applyStyle();
        }
    }

    /**
     * Rejects any point more than 85.2 degrees of latitude from the equator, for example -86.
     */
    private boolean hasOutOfRangePoint(List<LatLng2> list) {
        for (LatLng2 latLng2 : list) {
            if (Math.abs(latLng2.latitude) > 85.2) {
                Logger.d("PolygonImpl", "latitude exceeds NUM_LAT_MAX!");
                return true;
            }
        }
        return false;
    }

    /**
     * Sends only the stroke part: StyleCreator encodes width, colour, pattern, z value and line
     * type, and valid takes the controller's answer.
     */
    private void applyStyle(boolean visible) {
        if (controller == null) {
            this.valid = false;
            Logger.d("PolygonImpl", "mController is null!");
        } else {
            String s = StyleCreator.createLineStyle(strokeWidth, strokeColor, strokePattern, zIndex, lineType);
            this.valid = controller.setPolygonStyle(polygonId, s, visible);
        }
    }

    private void applyGeodesic() {
        if (controller != null) {
            controller.setOverlayGeodesic(polygonId, geodesic, 2);
        }
    }

    private void createPolygon() {
        if (controller == null) {
            this.valid = false;
            return;
        }
        // The id must exist first, because every later style, flag and geometry call addresses
        // polygonId.
        polygonId = controller.addPolygon();
        if (polygonId == 0) {
            this.valid = false;
            return;
        }
        applyGeodesic();
        applyClickable();
        applyFullStyle(false);
        if (coords != null) {
            // If all points collapse into one, the ring keeps just two values and no geometry is
            // sent.
            if (coords.length > 2) {
                if (controller.setPolygon(polygonId, coords)) {
                    // Hiding is applied only after the geometry has been accepted.
                    if (!visible) {
                        applyVisible(false);
                    }
                } else {
                    this.valid = false;
                }
            }
        }
    }

    private void redrawStyle() {
        applyStyle(true);
    }

    @Override
    public int getLineType() {
        return lineType;
    }

    @Override
    public void setStrokeWidth(float width) {
        applyStrokeWidth(width, true);
    }

    @Override
    public void setLineType(int i) {
        applyLineType(i, true);
    }

    @Override
    public void setPoints(List<LatLng2> list) {
        if (outline != null) {
            applyPoints(list, true);
        }
        // After the outline changes, the stored holes are sent again under the same id.
        if (this.holes != null) {
            if (this.holes.size() > 0) {
                setHoles(this.holes);
            }
        }
    }

    /**
     * Returns the live outline, so edits made to it change state without reaching the controller.
     */
    @Override
    public List<LatLng2> getPoints() {
        return outline;
    }

    @Override
    public void setFillColor(int j) {
        applyFillColor(j, true);
    }

    @Override
    public void setStrokePattern(List<PatternItem2> list) {
        applyStrokePattern(list, true);
    }

    @Override
    public void setStrokeColor(int j) {
        applyStrokeColor(j, true);
    }

    @Override
    public void setHoles(List<List<LatLng2>> list) {
        // Without a controller the list is not stored. With one, the caller's list is kept as is,
        // even when the controller rejects it.
        if (controller != null) {
            if (!controller.setPolygonHoles(polygonId, list)) {
                Logger.d("PolygonImpl",
                        " setPolygonHoles add fill failed!");
            }
            this.holes = list;
        }
    }

    @Override
    public void setGeodesic(boolean flag) {
        geodesic = flag;
        applyGeodesic();
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    protected void applyFullStyle(boolean z) {
        if (controller != null) {
            String strokeString = StyleCreator.createFillStyle(fillColor, zIndex);
            // applyStyle on the next line overwrites valid, so valid ends up reflecting the stroke
            // call.
            this.valid = controller.setPolygonStyle(polygonId, strokeString, z);
            applyStyle(z);
        } else {
            this.valid = false;
            Logger.d("PolygonImpl", "mController is null!");
        }
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public List<PatternItem2> getStrokePattern() {
        return strokePattern;
    }

    @Override
    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public List<List<LatLng2>> getHoles() {
        // A fresh empty list stands in for null, so getHoleCount gives 0 before any holes are set.
        if (holes != null) {
            return holes;
        } else {
            return new ArrayList<>(0);
        }
    }

    @Override
    public boolean isGeodesic() {
        return geodesic;
    }

    @Override
    public int getHoleCount() {
        return getHoles().size();
    }

    /**
     * setZIndex in the base class calls this, so a z change resends both the fill style and the
     * stroke style.
     */
    @Override
    protected void applyStyle() {
        applyFullStyle(true);
    }

}
