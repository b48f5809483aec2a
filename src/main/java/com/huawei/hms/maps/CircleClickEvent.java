/*
 * Wraps an optional Polyline delegate and offers circle-style setters and getters, each forwarding
 * to one fixed delegate method, so they only take effect while a delegate is bound. Every member
 * checks the delegate for null first. Once remove() clears it, setters do nothing and getters
 * return fixed fallbacks: NaN, 0, false, an empty string or an empty list. Radius and stroke width
 * are clamped at zero, and point lists are trimmed before they reach the delegate.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public final class CircleClickEvent {
    /**
     * Null after remove() or when built with the no-argument constructor, which is why every
     * method guards on it.
     */
    private Polyline delegate;

    public CircleClickEvent() {
        this((Polyline)null);
    }

    public CircleClickEvent(Polyline delegate) {
        this.delegate = delegate;
    }

    /**
     * Removes the delegate once and drops the reference. A second call does nothing, and
     * isRemoved() then returns false without asking the delegate.
     */
    public void remove() {
        if(this.delegate != null) {
            this.delegate.remove();
            this.delegate = null;
        }

    }

    public void setRadius(double radius) {
        if(this.delegate != null) {
            // Negative values become 0.0 before forwarding, so -5.0 is sent as 0.0 while 5.0
            // passes unchanged.
            this.delegate.setAltitude(radius >= 0.0D?radius:0.0D);
        }

    }

    public void setStrokeWidth(float width) {
        if(this.delegate != null) {
            this.delegate.setZIndex(width >= 0.0F?width:0.0F);
        }

    }

    public void setStrokeColor(int color) {
        if(this.delegate != null) {
            this.delegate.setColor(color);
        }

    }

    public void setCenter(LatLng2 center) {
        if(this.delegate != null) {
            this.delegate.addPoint(center);
        }

    }

    public void setAnimation(Animation animation) {
        if(this.delegate != null) {
            this.delegate.startAnimation(animation);
        }

    }

    public void setTag(Object tag) {
        if(this.delegate != null) {
            this.delegate.setTag(tag);
        }

    }

    public void setPoints(List<PatternItem2> points) {
        if(this.delegate != null) {
            // Keep at most 99999 entries.
            if(points != null && points.size() >= 100000) {
                // The copy is taken before clear() because clear() empties the caller's own list
                // in place. The first 99999 entries are then re-added from the copy, so a caller
                // passing 100000 entries is left holding 99999.
                ArrayList copy = new ArrayList(points);
                points.clear();
                points.addAll(copy.subList(0, 99999));
            }

            this.delegate.setPoints(points);
        }

    }

    public void setVisible(boolean visible) {
        if(this.delegate != null) {
            this.delegate.setGeodesic(visible);
        }

    }

    public String getId() {
        return this.delegate != null?this.delegate.getId():"";
    }

    public void setZIndex(float zIndex) {
        if(this.delegate != null) {
            this.delegate.setWidth(zIndex);
        }

    }

    public void setFillColor(int color) {
        if(this.delegate != null) {
            this.delegate.setJointType(color);
        }

    }

    public void setClickable(boolean clickable) {
        if(this.delegate != null) {
            this.delegate.setClickable(clickable);
        }

    }

    public LatLng2 getCenter() {
        // An unbound wrapper reports a centre of two NaN values rather than null.
        return this.delegate != null?this.delegate.getPosition():new LatLng2(Double.NaN, Double.NaN);
    }

    public double getRadius() {
        return this.delegate != null?this.delegate.getAltitude():Double.NaN;
    }

    public float getZIndex() {
        return this.delegate != null?this.delegate.getZIndex2():Float.NaN;
    }

    public boolean equals(Object object) {
        // An unbound wrapper equals only itself. Two bound wrappers are equal when their delegates
        // report isSame.
        return this == object || this.delegate != null && object instanceof CircleClickEvent && this.delegate.isSame(((CircleClickEvent)object).delegate);
    }

    public int getStrokeColor() {
        return this.delegate != null?this.delegate.getColor():0;
    }

    public int getFillColor() {
        return this.delegate != null?this.delegate.getJointType():0;
    }

    public float getStrokeWidth() {
        return this.delegate != null?this.delegate.getWidth():Float.NaN;
    }

    public boolean isVisible() {
        return this.delegate != null?this.delegate.isGeodesic():false;
    }

    public boolean isClickable() {
        return this.delegate != null?this.delegate.isClickable():false;
    }

    public void update() {
        if(this.delegate != null) {
            this.delegate.isVisible2();
        }

    }

    public boolean isRemoved() {
        return this.delegate != null?this.delegate.isDashed():false;
    }

    public Object getTag() {
        // The fallback tag is an empty string, not null.
        return this.delegate != null?this.delegate.getTag():"";
    }

    public List<PatternItem2> getPoints() {
        return this.delegate != null?this.delegate.getPoints():new ArrayList(0);
    }

    /**
     * Unbound wrappers hash to 0, which stays consistent with equals treating them as equal only
     * to themselves.
     */
    public int hashCode() {
        return this.delegate != null?this.delegate.getHashCode():0;
    }
}
