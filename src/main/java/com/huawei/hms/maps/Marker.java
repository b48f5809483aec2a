/*
 * Wraps an OverlayDelegate and forwards each call to it when present; without a delegate, setters
 * do nothing and getters return an empty string, false or NaN. Unlike CircleClickEvent, remove
 * keeps the reference, so calls after it still reach the delegate.
 */
package com.huawei.hms.maps;

public final class Marker {
    private OverlayDelegate marker;

    public Marker() {
        this((OverlayDelegate)null);
    }

    public Marker(OverlayDelegate marker) {
        this.marker = marker;
    }

    public void remove() {
        if(this.marker != null) {
            this.marker.remove();
        }

    }

    public void setAltitude(double altitude) {
        if(this.marker != null) {
            // The double is narrowed to float and passed as both the second and third argument,
            // with 0 first.
            this.marker.setAltitude(0, (float)altitude, (float)altitude);
        }

    }

    public void setAlpha(float alpha) {
        if(this.marker != null) {
            this.marker.setAlpha(alpha);
        }

    }

    public void setAnchor(int x, int y) {
        if(this.marker != null) {
            this.marker.setAnchor(x, y);
        }

    }

    public void setIcon(int index, BitmapDescriptor2 icon) {
        if(this.marker != null) {
            this.marker.setIcon(index, icon);
        }

    }

    public void setId(String id) {
        // The numeric part of the id follows a six-character prefix.
        if(this.marker != null && id != null && id.length() > 6) {
            // Example: "marker42" gives substring "42" and id 42; ids of six characters or fewer
            // are ignored, and a non-numeric suffix makes parseInt throw NumberFormatException.
            this.marker.setId(Integer.parseInt(id.substring(6)));
        }

    }

    public void setVisible(boolean visible) {
        if(this.marker != null) {
            this.marker.setVisible(visible);
        }

    }

    public String getId() {
        return this.marker != null?this.marker.getId():"";
    }

    public void setClickable(boolean clickable) {
        if(this.marker != null) {
            this.marker.setClickable(clickable);
        }

    }

    public boolean isVisible() {
        return this.marker != null?this.marker.isVisible():false;
    }

    public boolean isClickable() {
        return this.marker != null?this.marker.isClickable():false;
    }

    public float getRotation() {
        return this.marker != null?this.marker.getRotation():Float.NaN;
    }

    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(object != null && object.getClass().equals(this.getClass()) && object instanceof Marker) {
            Marker other = (Marker)object;
            return this.marker != null?this.marker.equals(other.marker):other.marker == null;
        } else {
            return false;
        }
    }

    public void refresh() {
        if(this.marker != null) {
            this.marker.refresh();
        }

    }

    public int hashCode() {
        // A marker without a delegate hashes to 0.
        return this.marker != null?this.marker.getHashCode():0;
    }
}
