/*
 * Static helpers that convert lane guidance data between the public LatLng and adv LaneSegment
 * types and the bda, bcw and mapapi LaneSegment types. A null single point becomes NaN coordinates
 * instead of null. Each list converter builds a new ArrayList in input order.
 */
package com.huawei.hms.maps.provider.utils;

import android.util.Pair;

import com.huawei.hms.maps.adv.model.GuideArrowOptions;
import com.huawei.hms.maps.adv.model.LaneSegmentLatLng;
import com.huawei.hms.maps.bcw;
import com.huawei.hms.maps.bda;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.provider.util.bab;

import java.util.ArrayList;
import java.util.List;

public class LaneSegmentConverter {
    /**
     * A null point is not rejected: it becomes NaN latitude and longitude with the given zoom
     * kept, so a non-null object is always returned.
     */
    public static LaneSegmentLatLng toLaneSegmentLatLng(LatLng latLng, float zoom) {
        return latLng == null ? new LaneSegmentLatLng(Double.NaN, Double.NaN, zoom)
            : new LaneSegmentLatLng(latLng.latitude, latLng.longitude, zoom);
    }

    /**
     * A null options yields null. Otherwise every option value is fed into one chain of calls on a
     * new bcw, with the fence positions passed through bab.d and the position through bab.a first.
     */
    public static bcw toGuideArrow(GuideArrowOptions options) {
        if (options == null) {
            return null;
        }
        return new bcw()
            .a(options.getAngle())
            .a(options.getArrowType())
            .b(options.getFenceGap())
            .a((ArrayList) bab.d(options.getFencePos()))
            .c(options.getFenceType())
            .b(options.getHeight())
            .a(bab.a(options.getPos()));
    }

    /**
     * Like toLaneSegmentLatLng but without zoom: a null input gives LatLng(NaN, NaN).
     */
    public static LatLng toLatLng(LaneSegmentLatLng laneSegmentLatLng) {
        return laneSegmentLatLng == null ? new LatLng(Double.NaN, Double.NaN)
            : new LatLng(laneSegmentLatLng.lat, laneSegmentLatLng.lng);
    }

    /**
     * The outer list must be non-null, or the for-each throws NullPointerException; each inner
     * group yields one List<LatLng> in the same order.
     */
    public static List<List<LatLng>> toLatLngGroups(List<List<bda>> latLngGroups) {
        List<List<LatLng>> result = new ArrayList<>();
        for (List<bda> group : latLngGroups) {
            result.add(bab.c(group));
        }
        return result;
    }

    /**
     * Only the point half of each pair is converted; the Float is carried over unchanged.
     */
    public static List<Pair<LatLng, Float>> toLatLngFloatPairs(List<Pair<bda, Float>> latLngFloatPairs) {
        List<Pair<LatLng, Float>> result = new ArrayList<>();
        for (Pair<bda, Float> pair : latLngFloatPairs) {
            result.add(new Pair<>(bab.a(pair.first), pair.second));
        }
        return result;
    }

    /**
     * Unlike toLaneSegments, this copies neither the 4K lane amount nor point indexes, and it sets
     * the link id even when it is null.
     */
    public static List<com.huawei.hms.maps.adv.model.LaneSegment> toAdvLaneSegments(
        List<com.huawei.map.mapapi.model.LaneSegment> laneSegments) {
        List<com.huawei.hms.maps.adv.model.LaneSegment> result = new ArrayList<>();
        for (com.huawei.map.mapapi.model.LaneSegment laneSegment : laneSegments) {
            com.huawei.hms.maps.adv.model.LaneSegment segment = new com.huawei.hms.maps.adv.model.LaneSegment()
                .entranceOrExit(laneSegment.getEntranceOrExit())
                .roadType(laneSegment.getRoadType())
                .linkId(laneSegment.getLinkId());
            int[] laneAmount = laneSegment.getLaneAmount();
            // The lane amount array needs at least two entries; only the first two are used.
            segment.laneAmount(laneAmount[0], laneAmount[1]);
            segment.addPoint(bab.c(laneSegment.getPoints()).toArray(new LatLng[0]));
            segment.addLaneNumbers(laneSegment.getLaneNumbers().toArray(new Integer[0]));
            result.add(segment);
        }
        return result;
    }

    /**
     * Each point is paired with the index at the same position, so 3 points and 3 indexes give
     * (p0,i0), (p1,i1), (p2,i2).
     */
    public static List<com.huawei.map.mapapi.model.LaneSegment> toLaneSegments(
        List<com.huawei.hms.maps.adv.model.LaneSegment> laneSegments) {
        List<com.huawei.map.mapapi.model.LaneSegment> result = new ArrayList<>();
        for (com.huawei.hms.maps.adv.model.LaneSegment laneSegment : laneSegments) {
            com.huawei.map.mapapi.model.LaneSegment segment = new com.huawei.map.mapapi.model.LaneSegment()
                .entranceOrExit(laneSegment.getEntranceOrExit())
                .roadType(laneSegment.getRoadType());
            // The link id is set only when present.
            if (laneSegment.getLinkId() != null) {
                segment.linkId(laneSegment.getLinkId());
            }
            int[] laneAmount = laneSegment.getLaneAmount();
            segment.laneAmount(laneAmount[0], laneAmount[1]);
            // The 4K lane amount also needs at least two entries.
            int[] laneAmount4K = laneSegment.getLaneAmount4K();
            segment.laneAmount4K(laneAmount4K[0], laneAmount4K[1]);
            List<bda> points = bab.d(laneSegment.getPoints());
            List<Float> floats = laneSegment.getIndexes();
            // A length mismatch ends the whole conversion, so only the segments built before this
            // one are returned.
            if (points.size() != floats.size()) {
                return result;
            }
            List<Pair<bda, Float>> pairs = new ArrayList<>();
            for (int i = 0; i < floats.size(); i++) {
                pairs.add(new Pair(points.get(i), floats.get(i)));
            }
            segment.addPoint(pairs.toArray(new Pair[0]));
            segment.addLaneNumbers(laneSegment.getLaneNums().toArray(new Integer[0]));
            result.add(segment);
        }
        return result;
    }
}
