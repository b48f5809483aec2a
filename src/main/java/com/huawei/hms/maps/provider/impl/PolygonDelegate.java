/*
 * Adapts a polygon held as a PolygonClickEvent to a public API that speaks in LatLng, PatternItem
 * and IObjectWrapper values, converting points, holes and stroke patterns through
 * MapModelConverter in both directions. Every getter and setter first checks the wrapped polygon
 * for null. When it is null, setters log a warning and return without effect, and getters return a
 * neutral value: 0, false, an empty string or a converted empty list. The only state is the single
 * polygon reference taken by the constructor, so the methods carry no call-order requirement among
 * themselves.
 */
package com.huawei.hms.maps.provider.impl;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.LatLng2;
import com.huawei.hms.maps.PatternItem2;
import com.huawei.hms.maps.PolygonClickEvent;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.provider.util.MapModelConverter;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.List;

/**
 * PolygonDelegate
 */
public class PolygonDelegate {
    /**
     * The wrapped polygon that every call forwards to; when null, each method falls back to the
     * logged no-op or default described above.
     */
    private PolygonClickEvent polygon;

    /**
     * PolygonDelegate
     *
     * @param mPolygon Polygon polygon
     */
    public PolygonDelegate(PolygonClickEvent mPolygon) {
        LogM.d("PolygonProviderDelegate", "PolygonImpl: ");
        // Null is accepted without complaint; the check is deferred to each later call.
        this.polygon = mPolygon;
    }

    /**
     * getPointCount
     *
     * @return int
     */
    public int getPointCount() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return 0;
        }
        // A missing polygon reports 0 points, the same as an empty one.
        return polygon.getPointCount();
    }

    /**
     * setStrokeWidth
     *
     * @param strokeWidth float
     */
    public void setStrokeWidth(float strokeWidth) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        // Negative widths raise IllegalArgumentException, but only once a polygon exists, because
        // the null check above returns first; 0 is accepted.
        if (strokeWidth < 0) {
            throw new IllegalArgumentException("Polygon strokeWidth value is illegal ,"
                    + "this value must be non-negative");
        }
        polygon.setStrokeWidth(strokeWidth);
    }

    /**
     * setFillColor
     *
     * @param fillColor int
     */
    public void setFillColor(int fillColor) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        polygon.setFillColor(fillColor);
    }

    /**
     * setTag
     *
     * @param tag IObjectWrapper
     */
    public void setTag(IObjectWrapper tag) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        // The wrapper is unwrapped so the polygon receives the raw object; getTag wraps whatever
        // the polygon returns.
        polygon.setTag((Object) ObjectWrapper.unwrap(tag));
    }

    /**
     * setHoles
     *
     * @param holes List
     */
    public void setHoles(List holes) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        // Each element of the raw holes list is cast to List<LatLng> and converted to one native
        // ring, keeping the input order; two rings in give two converted rings at the same
        // positions. An empty input still sends an empty list to the polygon, which is how holes
        // are cleared.
        List<List<LatLng2>> result = new ArrayList<>();
        if (holes.size() > 0) {
            for (Object hole : holes) {
                result.add(MapModelConverter.toNativeLatLngs((List<LatLng>) hole));
            }
        }
        polygon.setHoles(result);
    }

    /**
     * setClickable
     *
     * @param isClickable boolean
     */
    public void setClickable(boolean isClickable) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        polygon.setClickable(isClickable);
    }

    /**
     * getHoles
     *
     * @return List
     */
    public List getHoles() {
        LogM.d("PolygonProviderDelegate", "getHoles start: ");
        // A new outer list is built on every call, so the caller receives this fresh list rather
        // than the polygon's own.
        List<List<LatLng>> nativeHoles = new ArrayList<>();
        List<List<LatLng2>> nativeHolesOriginal;
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            // Substituting an empty list lets the conversion loop below run unchanged, so a
            // missing polygon yields an empty list and not null.
            nativeHolesOriginal = new ArrayList<>(0);
        } else {
            nativeHolesOriginal = polygon.getHoles();
        }
        int size = nativeHolesOriginal.size();
        if (size > 0) {
            for (List<LatLng2> holes : nativeHolesOriginal) {
                // Each native ring is converted back to LatLng values and appended in the order
                // the polygon returned them.
                nativeHoles.add(MapModelConverter.fromNativeLatLngs(holes));
            }
        }
        return nativeHoles;
    }

    /**
     * setZIndex
     *
     * @param zIndex float
     */
    public void setZIndex(float zIndex) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        polygon.setZIndex(zIndex);
    }

    /**
     * setStrokeColor
     *
     * @param strokeColor int
     */
    public void setStrokeColor(int strokeColor) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        polygon.setStrokeColor(strokeColor);
    }

    /**
     * setPoints
     *
     * @param points List
     */
    public void setPoints(List<LatLng> points) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        // Points are converted to the native LatLng2 type before being handed over, since the
        // polygon only accepts that type.
        List<LatLng2> nativePoints = MapModelConverter.toNativeLatLngs(points);
        polygon.setPoints(nativePoints);
    }

    /**
     * setGeodesic
     *
     * @param isGeodesic boolean
     */
    public void setGeodesic(boolean isGeodesic) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        polygon.setGeodesic(isGeodesic);
    }

    /**
     * getId
     *
     * @return String
     */
    public String getId() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            // The empty string stands in for the id when there is no polygon.
            return "";
        }
        // The id is turned into text with String.valueOf, so a numeric id such as 7 is returned as
        // "7".
        return String.valueOf(polygon.getId());
    }

    /**
     * setStrokePattern
     *
     * @param strokePattern List
     */
    public void setStrokePattern(List<PatternItem> strokePattern) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        // The public pattern items are converted to native PatternItem2 values before being
        // forwarded.
        List<PatternItem2> nativePattern = MapModelConverter.toNativePatternItems(strokePattern);
        polygon.setStrokePattern(nativePattern);
    }

    /**
     * setVisible
     *
     * @param isVisible boolean
     */
    public void setVisible(boolean isVisible) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        polygon.setVisible(isVisible);
    }

    /**
     * setPriority
     *
     * @param priority int
     */
    public void setPriority(int priority) {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return;
        }
        // The priority is forwarded as given, with no range check.
        polygon.setPriority(priority);
    }

    /**
     * getPoints
     *
     * @return List
     */
    public List<LatLng> getPoints() {
        List<LatLng2> originalPoints;
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            // An empty list is fed through the converter so a missing polygon yields whatever the
            // converter makes of no points, rather than null.
            originalPoints = new ArrayList<>(0);
        } else {
            originalPoints = polygon.getPoints();
        }
        // The native points are converted back to public LatLng values on every call.
        return MapModelConverter.fromNativeLatLngs(originalPoints);
    }

    /**
     * getStrokeColor
     *
     * @return int
     */
    public int getStrokeColor() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return 0;
        }
        return polygon.getStrokeColor();
    }

    /**
     * getPriority
     *
     * @return int
     */
    public int getPriority() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return 0;
        }
        return polygon.getPriority();
    }

    /**
     * getStrokePattern
     *
     * @return List
     */
    public List<PatternItem> getStrokePattern() {
        List<PatternItem2> originalStrokePattern;
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            originalStrokePattern = new ArrayList<>(0);
        } else {
            // Mirrors getPoints: the native pattern, or an empty list when there is no polygon, is
            // converted back to public PatternItem values.
            originalStrokePattern =  polygon.getStrokePattern();
        }
        return MapModelConverter.fromNativePatternItems(originalStrokePattern);
    }

    /**
     * getStrokeWidth
     *
     * @return float
     */
    public float getStrokeWidth() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            // Returns 0 as the missing-polygon width, which is also a valid width that
            // setStrokeWidth accepts.
            return 0;
        }
        return polygon.getStrokeWidth();
    }

    /**
     * getTag
     *
     * @return IObjectWrapper
     */
    public IObjectWrapper getTag() {
        // The empty string is the fallback value wrapped when there is no polygon; a null tag
        // returned by an existing polygon is wrapped as is.
        Object object = "";
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
        } else {
            object = polygon.getTag();
        }
        return ObjectWrapper.wrap(object);
    }

    /**
     * getZIndex
     *
     * @return float
     */
    public float getZIndex() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            // A missing polygon reports z-index 0.
            return 0;
        }
        return polygon.getZIndex();
    }

    /**
     * hashCode
     *
     * @return int
     */
    public int getHashCode() {
        // The hash is the wrapped polygon's, not this delegate's, so two delegates around the same
        // polygon report the same value; a missing polygon gives 0.
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            return 0;
        }
        return polygon.hashCode();
    }

    /**
     * isVisible
     *
     * @return boolean
     */
    public boolean isVisible() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            // A missing polygon reports itself as not visible.
            return false;
        }
        return polygon.isVisible();
    }

    /**
     * isClickable
     *
     * @return boolean
     */
    public boolean isClickable() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            // A missing polygon reports itself as not clickable.
            return false;
        }
        return polygon.isClickable();
    }

    /**
     * isGeodesic
     *
     * @return boolean
     */
    public boolean isGeodesic() {
        if (polygon == null) {
            LogM.w("PolygonProviderDelegate", "mPolygon is null");
            // A missing polygon reports false, as if edges were not geodesic.
            return false;
        }
        return polygon.isGeodesic();
    }
}
