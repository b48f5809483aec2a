package com.huawei.hms.maps;

/**
 * A GroundOverlay refers to images drawn to a map.
 *
 */

public class GroundOverlay {
    private Circle delegate;

    public GroundOverlay() {
        this(null);
    }

    /**
     * GroundOverlay, a wrapper for a delegate
     *
     * @param delegate The real character that executes the real behavior of a GroundOverlay
     */
    public GroundOverlay(Circle delegate) {
        this.delegate = delegate;
    }

    /**
     * getRotation, wrapper for {@link Circle#getRadius()}
     *
     * @return rotation value of the delegate
     */
    public float getRotation() {
        if (delegate == null) {
            return 0.0f;
        }
        return delegate.getRadius();
    }

    /**
     * setRotation, wrapper for {@link Circle#setRadius(float)}
     *
     * @param rotation Value of the rotation angle
     */
    public void setRotation(float rotation) {
        if (delegate == null) {
            return;
        }
        delegate.setRadius(rotation);
    }

    /**
     * setAnchor, wrapper for {@link Circle#setAnchor(float, float)}
     *
     * @param anchorU Value of anchor U axis that is interpreted within setter method
     * @param anchorV Value of anchor V axis that is interpreted within setter method
     */
    public void setAnchor(float anchorU, float anchorV) {
        if (delegate == null) {
            return;
        }
        delegate.setAnchor(anchorU, anchorV);
    }

    /**
     * setImage, wrapper for {@link Circle#setIcon(BitmapDescriptor2)}
     *
     * @param image The BitmapDescriptor to set to the delegate
     */
    public void setIcon(BitmapDescriptor2 image) {
        if (delegate == null) {
            return;
        }
        delegate.setIcon(image);
    }

    /**
     * setPosition, wrapper for {@link Circle#setCenter(LatLng2)}
     *
     * @param position The LatLng to set to the delegate Center
     */
    public void setPosition(LatLng2 position) {
        if (delegate == null) {
            return;
        }
        if (position != null) {
            delegate.setCenter(position);
        }
    }

    /**
     * setBounds, wrapper for {@link Circle#setBounds(LatLngBounds2)}
     *
     * @param bounds the LatLngBounds to set to the delegate Bound
     */
    public void setBounds(LatLngBounds2 bounds) {
        if (delegate == null) {
            return;
        }
        delegate.setBounds(bounds);
    }

    /**
     * setTag, wrapper for {@link Circle#setTag(Object)}
     *
     * @param tag the tag to set to the delegate Tag
     */
    public void setTag(Object tag) {
        if (delegate == null) {
            return;
        }
        delegate.setTag(tag);
    }

    /**
     * setVisible, wrapper for {@link Circle#setVisible(boolean)}
     *
     * @param visible whether to set this GroundOverlay to visible
     */
    public void setVisible(boolean visible) {
        if (delegate == null) {
            return;
        }
        delegate.setVisible(visible);
    }

    /**
     * getBounds, wrapper for {@link Circle#getBounds()}
     *
     * @return the delegate boundaries
     */
    public LatLngBounds2 getBounds() {
        if (delegate == null) {
            return new LatLngBounds2(new LatLng2(Double.NaN, Double.NaN), new LatLng2(Double.NaN, Double.NaN));
        }
        return delegate.getBounds();
    }

    /**
     * setAlpha, wrapper for {@link Circle#setAlpha(float)}
     *
     * @param alpha The alpha to set
     */
    public void setAlpha(float alpha) {
        if (delegate == null) {
            return;
        }
        delegate.setAlpha(alpha);
    }

    /**
     * setClickable, wrapper for {@link Circle#setClickable(boolean)}
     *
     * @param clickable whether to set the GroundOverlay clickable
     */
    public void setClickable(boolean clickable) {
        if (delegate == null) {
            return;
        }
        delegate.setClickable(clickable);
    }

    /**
     * getScale, wrapper for {@link Circle#getScale()}
     *
     * @return the scale of the delegate
     */
    public float getScale() {
        if (delegate == null) {
            return 0.0f;
        }
        return delegate.getScale();
    }

    /**
     * setScale, wrapper for {@link Circle#setScale(float)}
     *
     * @param scale the scale to set
     */
    public void setScale(float scale) {
        if (delegate == null) {
            return;
        }
        delegate.setScale(scale);
    }

    /**
     * getTitle, wrapper for {@link Circle#getId()}
     *
     * @return the id of the delegate
     */
    public String getTitle() {
        if (delegate == null) {
            return "";
        }
        return delegate.getId();
    }

    /**
     * setZIndex, wrapper for {@link Circle#setZIndex(float)}
     *
     * @param zIndex the value to set to the zIndex
     */
    public void setZIndex(float zIndex) {
        if (delegate == null) {
            return;
        }
        delegate.setZIndex(zIndex);
    }

    /**
     * getPosition, wrapper for {@link Circle#getCenter()}
     *
     * @return the center of the delegate
     */
    public LatLng2 getPosition() {
        if (delegate == null) {
            return new LatLng2(Double.NaN, Double.NaN);
        }
        return delegate.getCenter();
    }

    /**
     * equals, compare two GroundOverlays through their delegates
     *
     * @param other the object to compare with
     * @return true if other and this GroundOverlay equals
     */
    @Override
    public boolean equals(Object other) {
        if (delegate != null) {
            return this == other || other instanceof GroundOverlay && delegate
                    .equalsDelegate(((GroundOverlay) other).delegate);
        }
        return this == other;
    }

    /**
     * getTag, wrapper for {@link Circle#getTag()}
     *
     * @return the tag bound to the delegate
     */
    public Object getTag() {
        if (delegate == null) {
            return "";
        }
        return delegate.getTag();
    }

    /**
     * getWidth, wrapper for {@link Circle#getStrokeWidth()}
     *
     * @return the image width of the delegate
     */
    public float getWidth() {
        if (delegate == null) {
            return 0.0f;
        }
        return this.delegate.getStrokeWidth();
    }

    /**
     * getHeight, wrapper for {@link Circle#getFillOpacity()}
     *
     * @return the image height of the delegate
     */
    public float getHeight() {
        if (delegate == null) {
            return 0.0f;
        }
        return this.delegate.getFillOpacity();
    }

    /**
     * hashCode, delegates to the hash value of the delegate so that equal GroundOverlays share a hash
     *
     * @return the hash value of <Code>this.delegate<Code>
     */
    @Override
    public int hashCode() {
        if (delegate != null) {
            return this.delegate.hashCodeDelegate();
        }
        return 0;
    }

    /**
     * getAltitude, wrapper for {@link Circle#getFillColor()}
     *
     * @return the altitude of the delegate
     */
    public float getAltitude() {
        if (delegate == null) {
            return 0.0f;
        }
        return delegate.getFillColor();
    }

    /**
     * isVisible, wrapper for {@link Circle#isVisible3()}
     *
     * @return true if the delegate is visible.
     */
    public boolean isVisible() {
        if (delegate == null) {
            return true;
        }
        return delegate.isVisible3();
    }

    /**
     * isClickable, wrapper for {@link Circle#isClickable()}
     *
     * @return true if the delegate is clickable
     */
    public boolean isClickable() {
        if (delegate == null) {
            return true;
        }
        return delegate.isClickable();
    }

    /**
     * remove, wrapper for {@link Circle#remove()}
     */
    public void remove() {
        if (delegate == null) {
            return;
        }
        delegate.remove();
    }
}
