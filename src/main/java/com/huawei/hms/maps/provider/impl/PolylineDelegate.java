/*
 * Exposes one PolylineClickEvent through public map-model types, translating widths, caps,
 * patterns, points, colors and tags between the two sides. Caps go through paired converters.
 * toNativeCap and toNativeCustomCap map ButtCap, RoundCap, SquareCap and CustomCap to native line
 * caps, and toCap and toSquareOrCustomCap map them back; both directions return null for
 * unrecognised types. Width is multiplied by three on the way in and divided by three on the way
 * out, so values round-trip. Methods that reach the polyline check it first, logging and returning
 * early or giving a default such as 0, false, "", an empty list or a butt cap.
 */
package com.huawei.hms.maps.provider.impl;

import android.graphics.Bitmap;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.BitmapDescriptor2;
import com.huawei.hms.maps.ButtLineCap;
import com.huawei.hms.maps.LineCap;
import com.huawei.hms.maps.SolidLineCap;
import com.huawei.hms.maps.LatLng2;
import com.huawei.hms.maps.PatternItem2;
import com.huawei.hms.maps.PolylineClickEvent;
import com.huawei.hms.maps.RoundLineCap;
import com.huawei.hms.maps.SquareLineCap;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.ButtCap;
import com.huawei.hms.maps.model.Cap;
import com.huawei.hms.maps.model.CustomCap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.model.RoundCap;
import com.huawei.hms.maps.model.SquareCap;
import com.huawei.hms.maps.provider.util.MapModelConverter;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.List;

/**
 * PolylineDelegate
 */
public class PolylineDelegate {
    /**
     * May be null; set only by the constructor and tested by every method that uses it.
     */
    private PolylineClickEvent polyline;

    /**
     * PolylineDelegate
     *
     * @param mPolyline Polyline polyline
     */
    public PolylineDelegate(PolylineClickEvent mPolyline) {
        // The reference is kept as given, null included; each method's own check handles a missing
        // polyline.
        LogM.d("IPolylineDelegate", "PolylineImpl: ");
        this.polyline = mPolyline;
    }

    /**
     * getColor
     *
     * @return int
     */
    public int getColor() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return 0;
        }
        return polyline.getColor();
    }

    /**
     * toCap
     *
     * @param cap LineCap
     * @return Cap
     */
    public Cap toCap(LineCap cap) {
        // Checks run from butt to round; anything else falls through to toSquareOrCustomCap, which
        // returns null for a null cap because instanceof is false for null.
        if (cap instanceof ButtLineCap) {
            return new ButtCap();
        }
        if (cap instanceof RoundLineCap) {
            return new RoundCap();
        }
        return toSquareOrCustomCap(cap);
    }

    /**
     * setWidth
     *
     * @param width float
     */
    public void setWidth(float width) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        // the native line is three times as wide as the API value
        float nativeWidth = width * 3f;
        polyline.setWidth(nativeWidth);
    }

    /**
     * setColor
     *
     * @param color int
     */
    public void setColor(int color) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        polyline.setColor(color);
    }

    /**
     * setTag
     *
     * @param tag IObjectWrapper
     */
    public void setTag(IObjectWrapper tag) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        // The incoming tag is unwrapped to a plain Object before being stored; getTag wraps it
        // again.
        polyline.setTag((Object) ObjectWrapper.unwrap(tag));
    }

    /**
     * setStartCap
     *
     * @param cap Cap
     */
    public void setStartCap(Cap cap) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        // A cap type neither converter recognises, or a null cap, becomes null here and is passed
        // to the polyline as null.
        LineCap nativeCap = toNativeCap(cap);
        polyline.setStartCap(nativeCap);
    }

    /**
     * setPattern
     *
     * @param pattern List
     */
    public void setPattern(List<PatternItem> pattern) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        // Patterns are converted to native PatternItem2 objects before being applied; getPattern
        // converts back.
        List<PatternItem2> nativePattern = MapModelConverter.toNativePatternItems(pattern);
        polyline.setPattern(nativePattern);
    }

    /**
     * setClickable
     *
     * @param clickable boolean
     */
    public void setClickable(boolean clickable) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        polyline.setClickable(clickable);
    }

    /**
     * getStartCap
     *
     * @return Cap
     */
    public Cap getStartCap() {
        LineCap cap;
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            // A missing polyline reports a butt cap, since ButtLineCap converts to ButtCap in
            // toCap.
            cap = new ButtLineCap();
        } else {
            cap = polyline.getStartCap();
        }
        return toCap(cap);
    }

    /**
     * toNativeCap
     *
     * @param mCap Cap
     * @return LineCap
     */
    public LineCap toNativeCap(Cap mCap) {
        if (mCap instanceof ButtCap) {
            LogM.d("IPolylineDelegate", "cap is Butt ");
            return new ButtLineCap();
        }
        if (mCap instanceof RoundCap) {
            LogM.d("IPolylineDelegate", "cap is RoundCap ");
            return new RoundLineCap();
        }
        // Square and custom caps are handled by a second method, which returns null for any other
        // Cap subtype.
        return toNativeCustomCap(mCap);
    }

    /**
     * setPoints
     *
     * @param points List
     */
    public void setPoints(List<LatLng> points) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        // Points are converted to native LatLng2 via MapModelConverter; getPoints performs the
        // inverse.
        List<LatLng2> nativePoints = MapModelConverter.toNativeLatLngs(points);
        polyline.setPoints(nativePoints);
    }

    /**
     * toSquareOrCustomCap
     *
     * @param mCap LineCap
     * @return Cap
     */
    public Cap toSquareOrCustomCap(LineCap mCap) {
        if (mCap instanceof SquareLineCap) {
            return new SquareCap();
        }
        if (mCap instanceof SolidLineCap) {
            SolidLineCap newCap = (SolidLineCap) mCap;
            // The bitmap is taken from the native descriptor and wrapped through ObjectWrapper to
            // build the public BitmapDescriptor.
            Bitmap bitmap = newCap.getBitmapDescriptor().getBitmap();
            BitmapDescriptor bitmapDescriptor = new BitmapDescriptor(ObjectWrapper.wrap(bitmap));
            // A reference width of exactly 0f counts as unset and selects the constructor without
            // one; any other value, such as 12f, is carried over to the CustomCap.
            if (0f != newCap.getRefWidth()) {
                return new CustomCap(bitmapDescriptor, newCap.getRefWidth());
            }
            return new CustomCap(bitmapDescriptor);
        }
        // Reached for any other LineCap type and for a null cap, so callers of toCap may receive
        // null.
        return null;
    }

    /**
     * setGeodesic
     *
     * @param geodesic boolean
     */
    public void setGeodesic(boolean geodesic) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        polyline.setGeodesic(geodesic);
    }

    /**
     * setZIndex
     *
     * @param zIndex float
     */
    public void setZIndex(float zIndex) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        polyline.setZIndex(zIndex);
    }

    /**
     * setJointType
     *
     * @param jointType int
     */
    public void setJointType(int jointType) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        // The joint type integer is forwarded unchanged with no range check.
        polyline.setJointType(jointType);
    }

    /**
     * toNativeCustomCap
     *
     * @param mCap Cap
     * @return LineCap
     */
    public LineCap toNativeCustomCap(Cap mCap) {
        if ((mCap instanceof SquareCap)) {
            LogM.d("IPolylineDelegate", "cap is SquareCap ");
            return new SquareLineCap();
        }
        if (mCap instanceof CustomCap) {
            LogM.d("IPolylineDelegate", "cap is Customer ");
            CustomCap newCap = (CustomCap) mCap;
            // The public descriptor holds its bitmap inside a wrapper, which is unwrapped and cast
            // to Bitmap; the cast throws ClassCastException if the wrapped object is another type.
            Bitmap customBitmap = (Bitmap) ObjectWrapper.unwrap(newCap.bitmapDescriptor.getObject());
            BitmapDescriptor2 bitmapDescriptor = new BitmapDescriptor2(customBitmap);
            float refWidth = newCap.refWidth;
            LogM.d("IPolylineDelegate", "refWidth is " + refWidth);
            // Mirrors toSquareOrCustomCap: a cap with refWidth 20f keeps that width, while one
            // with 0f uses the single-argument SolidLineCap.
            if (0f != refWidth) {
                LogM.d("IPolylineDelegate", "refWidth is set value" + refWidth);
                return new SolidLineCap(bitmapDescriptor, refWidth);
            }
            LogM.d("IPolylineDelegate", "refWidth is not set");
            return new SolidLineCap(bitmapDescriptor);
        }
        LogM.d("IPolylineDelegate", "cap is null ");
        return null;
    }

    /**
     * getColors
     *
     * @return String
     */
    public String getColors() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            // Returns "" for a missing polyline; otherwise the native text is passed through
            // unchanged.
            return "";
        }
        return polyline.getColors();
    }

    /**
     * setColors
     *
     * @param colors List
     */
    public void setColors(List colors) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        List<Integer> nativeColor = new ArrayList<>();
        // Only Integer elements are kept and the rest are dropped without a log, so [1, "2", 3L]
        // becomes [1]; a null list throws NullPointerException.
        for (Object color : colors) {
            if (color instanceof Integer) {
                nativeColor.add((Integer) color);
            }
        }
        // Even if filtering removed every element, the resulting empty list is still sent to the
        // polyline.
        polyline.setColors(nativeColor);
    }

    /**
     * setVisible
     *
     * @param visible boolean
     */
    public void setVisible(boolean visible) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        polyline.setVisible(visible);
    }

    /**
     * getJointType
     *
     * @return int
     */
    public int getJointType() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return 0;
        }
        return polyline.getJointType();
    }

    /**
     * setEndCap
     *
     * @param cap Cap
     */
    public void setEndCap(Cap cap) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        // Uses the same conversion as setStartCap, so an unrecognised or null cap reaches the
        // polyline as null.
        LineCap nativeCap = toNativeCap(cap);
        polyline.setEndCap(nativeCap);
    }

    /**
     * setAntimeridianWrap
     *
     * @param antimeridianWrap boolean
     */
    public void setAntimeridianWrap(boolean antimeridianWrap) {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return;
        }
        polyline.setAntimeridianWrap(antimeridianWrap);
    }

    /**
     * getPattern
     *
     * @return List
     */
    public List<PatternItem> getPattern() {
        List<PatternItem2> mPattern;
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            mPattern = new ArrayList<>(0);
        } else {
            mPattern = polyline.getPattern();
        }
        // Both branches share the converter, so a missing polyline returns the converter's result
        // for an empty list.
        return MapModelConverter.fromNativePatternItems(mPattern);
    }

    /**
     * getPoints
     *
     * @return List
     */
    public List<LatLng> getPoints() {
        List<LatLng2> points;
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            points = new ArrayList<>(0);
        } else {
            points = polyline.getPoints();
        }
        return MapModelConverter.fromNativeLatLngs(points);
    }

    /**
     * getEndCap
     *
     * @return Cap
     */
    public Cap getEndCap() {
        LineCap endCap;
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            // As in getStartCap, a missing polyline reports a butt cap.
            endCap = new ButtLineCap();
        } else {
            endCap = polyline.getEndCap();
        }
        return toCap(endCap);
    }

    /**
     * getTag
     *
     * @return IObjectWrapper
     */
    public IObjectWrapper getTag() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            // A missing polyline wraps "" rather than null, matching PolygonDelegate.getTag.
            return ObjectWrapper.wrap("");
        }
        // A null tag from the polyline is wrapped as null, and a non-null tag is wrapped
        // unchanged.
        Object object = polyline.getTag() != null ? polyline.getTag() : null;
        return ObjectWrapper.wrap(object);
    }

    /**
     * getWidth
     *
     * @return float
     */
    public float getWidth() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return 0;
        }
        // Divides by the same factor setWidth multiplies by, so setWidth(10) stores 30 natively
        // and this returns 10.
        return polyline.getWidth() / 3f;
    }

    /**
     * getZIndex
     *
     * @return float
     */
    public float getZIndex() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return 0;
        }
        return polyline.getZIndex();
    }

    /**
     * hashCode
     *
     * @return int
     */
    public int getHashCode() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return 0;
        }
        // Uses the wrapped polyline's hash code, so delegates over the same polyline agree.
        return polyline.hashCode();
    }

    /**
     * isVisible
     *
     * @return boolean
     */
    public boolean isVisible() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return false;
        }
        return polyline.isVisible();
    }

    /**
     * isClickable
     *
     * @return boolean
     */
    public boolean isClickable() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return false;
        }
        return polyline.isClickable();
    }

    /**
     * isGeodesic
     *
     * @return boolean
     */
    public boolean isGeodesic() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return false;
        }
        return polyline.isGeodesic();
    }

    /**
     * getColorsList
     *
     * @return List<Integer>
     */
    @SuppressWarnings("rawtypes")
    public List getColorsList() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            // An empty list for a missing polyline keeps the raw return value non-null.
            return new ArrayList<Integer>(0);
        }
        return polyline.getColorsList();
    }

    /**
     * isAntimeridianWrap
     *
     * @return boolean
     */
    public boolean isAntimeridianWrap() {
        if (polyline == null) {
            LogM.w("IPolylineDelegate", "mPolyline is null");
            return false;
        }
        return polyline.isAntimeridianWrap();
    }
}
