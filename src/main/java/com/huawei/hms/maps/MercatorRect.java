/*
 * Places a lat/lng bounds box in Mercator space. computeCenter derives the width, height and an
 * anchored center from the bounds and fills corners. updateCorners later rebuilds corners around
 * that stored center with a given size and anchor. Points are projected with MercatorProjection
 * and converted back before being stored.
 */
package com.huawei.hms.maps;

/**
 * Rectangle around a center point, measured in Mercator space. The corners array holds the
 * closed outline as longitude/latitude pairs.
 */
public class MercatorRect {
    private LatLng2 center;
    private float width;
    private float height;

    /**
     * Five x/y pairs: the four corners, then the first corner again to close the outline.
     */
    final double[] corners = new double[10];

    private void setPolygonCorners(MercatorPoint p1, MercatorPoint p2, MercatorPoint p3, MercatorPoint p4) {
        this.corners[0] = MercatorProjection.fromMercator(p1.x, p1.y).x;
        this.corners[1] = MercatorProjection.fromMercator(p1.x, p1.y).y;
        this.corners[2] = MercatorProjection.fromMercator(p2.x, p2.y).x;
        this.corners[3] = MercatorProjection.fromMercator(p2.x, p2.y).y;
        this.corners[4] = MercatorProjection.fromMercator(p3.x, p3.y).x;
        this.corners[5] = MercatorProjection.fromMercator(p3.x, p3.y).y;
        this.corners[6] = MercatorProjection.fromMercator(p4.x, p4.y).x;
        this.corners[7] = MercatorProjection.fromMercator(p4.x, p4.y).y;
        this.corners[8] = MercatorProjection.fromMercator(p1.x, p1.y).x;
        this.corners[9] = MercatorProjection.fromMercator(p1.x, p1.y).y;
    }

    public float getHeight() {
        return height;
    }

    LatLng2 computeCenter(LatLngBounds2 latLngBounds, float anchorU, float anchorV) {
        double min = Math.min(latLngBounds.southwest.longitude, latLngBounds.northeast.longitude);
        double max = Math.max(latLngBounds.southwest.longitude, latLngBounds.northeast.longitude);
        // bounds that cross the antimeridian are walked from the eastern edge
        boolean crossesAntimeridian = Double.compare(min * max, 0.0d) < 0 && max - min > 180.0d;
        if (crossesAntimeridian) {
            double swap = min;
            min = max;
            max = swap;
        }
        MercatorPoint northWest = MercatorProjection.toMercator(min, latLngBounds.northeast.latitude);
        MercatorPoint northEast = MercatorProjection.toMercator(max, latLngBounds.northeast.latitude);
        MercatorPoint southEast = MercatorProjection.toMercator(max, latLngBounds.southwest.latitude);
        setPolygonCorners(northWest, northEast, southEast, MercatorProjection.toMercator(min, latLngBounds.southwest.latitude));
        double eastX = northEast.x;
        if (crossesAntimeridian) {
            // Shifts the eastern x by a fixed offset so the width is measured across the wrap
            // rather than the long way round.
            eastX += 4.007501668557849E7d;
        }
        width = (float) Math.abs(eastX - northWest.x);
        height = (float) Math.abs(southEast.y - northWest.y);
        // Anchor (0,0) lands on the north-west corner and (0.5,0.5) on the middle, because y
        // decreases going south.
        MercatorPoint centerPoint = MercatorProjection.fromMercator(northWest.x + (anchorU * this.width), northWest.y - (anchorV * this.height));
        center = new LatLng2(centerPoint.y, centerPoint.x);
        return center;
    }

    void updateCorners(float rectWidth, float rectHeight, float anchorU, float anchorV) {
        // A no-op until computeCenter or setCenter has supplied a center.
        if (center == null) {
            return;
        }
        MercatorPoint centerPoint = MercatorProjection.toMercator(center.longitude, center.latitude);
        // With anchors of 0.5 and a size of 100x40, the x edges are center ±50 and the y edges
        // center -20 and +20; the first two points share the lower y, the last two the higher.
        setPolygonCorners(new MercatorPoint(centerPoint.x - (rectWidth * anchorU), centerPoint.y - ((1.0f - anchorV) * rectHeight)),
                new MercatorPoint(centerPoint.x + (rectWidth * (1.0f - anchorU)), centerPoint.y - ((1.0f - anchorV) * rectHeight)),
                new MercatorPoint(centerPoint.x + (rectWidth * (1.0f - anchorU)), centerPoint.y + (rectHeight * anchorV)),
                new MercatorPoint(centerPoint.x - (rectWidth * anchorU), centerPoint.y + (rectHeight * anchorV)));
    }

    public void setCenter(LatLng2 center) {
        this.center = center;
    }

    public float getWidth() {
        return width;
    }
}
