/*
 * Handle around a PolylineDelegate that forwards each setter and getter, doing nothing or
 * returning a default when no delegate is attached. remove detaches the delegate for good, after
 * which getters return an empty list, 0, NaN, false or an empty string. No method is synchronized
 * and the field is not volatile, so this class adds no locking for calls from several threads.
 */
package com.huawei.hms.maps;

import java.util.ArrayList;
import java.util.List;

public final class NaviLineProxy {
    private PolylineDelegate delegate;

    public NaviLineProxy() {
        this(null);
    }

    public NaviLineProxy(PolylineDelegate delegate) {
        this.delegate = delegate;
    }

    public void remove() {
        if (this.delegate != null) {
            // The delegate is removed first and then dropped, so a later remove or setter finds
            // null and does nothing.
            this.delegate.remove();
            this.delegate = null;
        }
    }

    public void setWidth(float f) {
        if (this.delegate != null) {
            this.delegate.setWidth(f);
        }
    }

    public void setColor(int i) {
        if (this.delegate != null) {
            this.delegate.setColor(i);
        }
    }

    public void setRange(int startIndex, int endIndex) {
        if (this.delegate != null) {
            this.delegate.setRange(startIndex, endIndex);
        }
    }

    public void setRotation(Float f) {
        if (this.delegate != null) {
            this.delegate.setRotation(f);
        }
    }

    public void setTag(Object obj) {
        if (this.delegate != null) {
            this.delegate.setTag(obj);
        }
    }

    public void setLabelId(String labelId) {
        if (this.delegate != null) {
            // A null label becomes 0; otherwise IdUtil.parseTrailingInt converts it using the
            // "NaviLine" prefix.
            this.delegate.setLabelId(labelId == null ? 0 : IdUtil.parseTrailingInt("NaviLine", labelId));
        }
    }

    public void setPoints(List<LatLng2> list) {
        if (this.delegate == null) {
            return;
        }
        // Oversized lists are truncated instead of rejected
        if (list == null || list.size() < 100000) {
            this.delegate.setPoints(list);
        } else {
            this.delegate.setPoints(list.subList(0, 99999));
        }
    }

    public void setVisible(boolean z) {
        if (this.delegate != null) {
            this.delegate.setVisible(z);
        }
    }

    public String getLabel() {
        return this.delegate != null ? this.delegate.getId() : "";
    }

    public void setOpacity(float f) {
        if (this.delegate != null) {
            this.delegate.setOpacity(f);
        }
    }

    public List<LatLng2> getPoints() {
        // Without a delegate this returns a fresh empty list rather than null.
        return this.delegate != null ? this.delegate.getPoints() : new ArrayList(0);
    }

    public void setDashLength(float f) {
        if (this.delegate != null) {
            this.delegate.setDashLength(f);
        }
    }

    public int getColor() {
        return this.delegate != null ? this.delegate.getColor() : 0;
    }

    public float getWidth() {
        return this.delegate != null ? this.delegate.getWidth() : Float.NaN;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity always counts as equal. Otherwise a detached proxy equals nothing else, and two
        // live proxies are equal when their delegates report isSameAs.
        return obj == this || this.delegate != null && obj instanceof NaviLineProxy && this.delegate.isSameAs(((NaviLineProxy) obj).delegate);
    }

    public boolean isVisible() {
        return this.delegate != null ? this.delegate.isVisible() : false;
    }

    public Object getTag() {
        return this.delegate != null ? this.delegate.getTag() : "";
    }

    public Float getRotation() {
        // The fallback here is a boxed 0.0, whereas getWidth falls back to NaN.
        return this.delegate != null ? this.delegate.getRotation() : 0.0f;
    }

    @Override
    public int hashCode() {
        // Every detached proxy hashes to 0.
        return this.delegate != null ? this.delegate.getHashCode() : 0;
    }
}
