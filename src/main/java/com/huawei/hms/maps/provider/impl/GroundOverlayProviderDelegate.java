package com.huawei.hms.maps.provider.impl;

import android.graphics.Bitmap;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.maps.BitmapDescriptor2;
import com.huawei.hms.maps.GroundOverlay;
import com.huawei.hms.maps.LatLng2;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.provider.util.ModelConverter;
import com.huawei.hms.maps.utils.LogM;

/**
 * GroundOverlay Interface RemoteView
 */
public class GroundOverlayProviderDelegate {
    /**
     * GroundOverlay object held by this delegate.
     */
    private GroundOverlay overlay;
    /**
     * Holds the tag from the most recent getTag call and is rewritten on every call.
     */
    private Object tag;
    /**
     * Holds the last bounds passed to setBounds. getBounds replaces it whenever the overlay
     * reports bounds of its own.
     */
    private LatLngBounds bounds;

    /**
     * GroundOverlayDelegate Constructor
     *
     * @param overlay GroundOverlay Object
     */
    public GroundOverlayProviderDelegate(GroundOverlay overlay) {
        // A null overlay is accepted. Every method then logs a warning and either does nothing or
        // returns a fixed value.
        this.overlay = overlay;
    }

    /**
     * Obtains the rotation angle of the ground overlay.
     *
     * @return float The rotation angle of the ground overlay.
     */
    public float getBearing() {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return 0f;
        }
        return overlay.getRotation();
    }

    /**
     * Sets the rotation angle of the ground overlay.
     *
     * @param bearing float The rotation angle of the ground overlay.
     */
    public void setBearing(float bearing) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        overlay.setRotation(bearing);
    }

    /**
     * Defines the anchor point for the ground overlay relative to the support-position point.
     *
     * @param width  float The width of the ground overlay.
     * @param height float The height of the ground overlay.
     */
    public void setDimensions(float width, float height) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        overlay.setAnchor(width, height);
    }

    /**
     * Sets the image to fit to the bounds.
     *
     * @param image IObjectWrapper Ground image
     */
    public void setImage(IObjectWrapper image) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        // The wrapper must hold a Bitmap. Any other object makes this cast throw
        // ClassCastException.
        final Bitmap bitmap = (Bitmap) ObjectWrapper.unwrap(image);
        BitmapDescriptor2 descriptor2 = new BitmapDescriptor2(bitmap);
        overlay.setIcon(descriptor2);
    }

    /**
     * Sets the position of the ground overlay.
     *
     * @param position LatLng The location of the ground overlay. Target point
     */
    public void setPosition(LatLng position) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        overlay.setPosition(ModelConverter.toLatLng2(position));
    }

    /**
     * Sets the bounds of this ground overlay.
     *
     * @param bounds LatLngBounds Used to draw ground boundaries
     */
    public void setBounds(LatLngBounds bounds) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        // The value is cached before conversion, so getBounds can still return it when the overlay
        // reports none.
        this.bounds = bounds;
        overlay.setBounds(ModelConverter.toLatLngBounds2(bounds));
    }

    /**
     * Sets the visibility of the ground overlay.
     *
     * @param visible boolean Sets the Visibility Attribute of the Element to display. False Indicates that the entry is invisible.
     */
    public void setVisible(boolean visible) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        overlay.setVisible(visible);
    }

    /**
     * Obtains the bounds of the ground overlay.
     *
     * @return LatLngBounds
     */
    public LatLngBounds getBounds() {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            // A missing overlay yields bounds with NaN corners, never null.
            return new LatLngBounds(new LatLng(Double.NaN, Double.NaN), new LatLng(Double.NaN, Double.NaN));
        }
        // The overlay's own bounds take precedence and overwrite the cache. If it has none, the
        // last value from setBounds is returned, which is null if setBounds was never called.
        if (overlay.getBounds() != null) {
            bounds = new LatLngBounds(
                ModelConverter.toLatLng(overlay.getBounds().southwest),
                ModelConverter.toLatLng(overlay.getBounds().northeast));
        }

        return bounds;
    }

    /**
     * Sets the Z-index of the ground overlay
     *
     * @param zIndex float Z Coordinate of the overlay
     */
    public void setZIndex(float zIndex) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        overlay.setAlpha(zIndex);
    }

    /**
     * Adds the custom data to the ground overlay.
     *
     * @param data IObjectWrapper The custom data
     */
    public void setTag(IObjectWrapper data) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        overlay.setTag(ObjectWrapper.unwrap(data));
    }

    /**
     * Sets the clickability of the ground overlay.
     *
     * @param clickable boolean Indicates whether to enable responses to gestures,
     *                  or false to disable responses to gestures.
     */
    public void setClickable(boolean clickable) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        overlay.setClickable(clickable);
    }

    /**
     * Obtains the transparency of the ground overlay.
     *
     * @return float Transparency, in the range [0..1].
     */
    public float getTransparency() {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return 0f;
        }
        return overlay.getScale();
    }

    /**
     * Sets the transparency of the ground overlay.
     *
     * @param transparency float Transparency, in the range [0..1].
     */
    public void setTransparency(float transparency) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        // Both 0 and 1 are accepted. The check runs after the null check, so with no overlay an
        // out-of-range value is ignored rather than rejected. NaN fails both comparisons and is
        // passed on.
        if (transparency < 0f || transparency > 1f) {
            overlay.getWidth();
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        overlay.setScale(transparency);
    }

    /**
     * Obtains the overlay ID. A unique identifier assigned to each overlay.
     *
     * @return String Unique Identifier for the overlay
     */
    public String getId() {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return "";
        }
        return overlay.getTitle();
    }

    /**
     * Sets the height of the ground overlay.
     *
     * @param height float Sets the height of the ground overlay.
     */
    public void setHeight(float height) {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return;
        }
        overlay.setZIndex(height);
    }

    /**
     * Obtains latitude and longitude of the ground overlay.
     *
     * @return LatLng Latitude and longitude of the ground overlay
     */
    public LatLng getPosition() {
        LatLng2 position;
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            // NaN coordinates go through the normal conversion, so callers get a LatLng rather
            // than null.
            position = new LatLng2(Double.NaN, Double.NaN);
        } else {
            position = overlay.getPosition();
        }
        return ModelConverter.toLatLng(position);
    }

    /**
     * Obtains the developer information of the ground overlay.
     *
     * @return IObjectWrapper Developers' information
     */
    public IObjectWrapper getTag() {
        Object ret;
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            // A missing overlay yields a wrapped "" while an overlay without a tag yields a
            // wrapped null.
            ret = "";
        } else {
            // Reset on every call so that a tag cleared on the overlay is not reported from an
            // earlier read.
            tag = null;
            if (overlay.getTag() != null) {
                tag = overlay.getTag();
            }
            ret = this.tag;
        }
        return ObjectWrapper.wrap(ret);
    }

    /**
     * Obtains the width of the ground overlay.
     *
     * @return float Width of the ground overlay
     */
    public float getWidth() {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return 0F;
        }
        return overlay.getWidth();
    }

    /**
     * Obtains the height of the ground overlay.
     *
     * @return float Height of the ground overlay.
     */
    public float getHeight() {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return 0F;
        }
        return overlay.getHeight();
    }

    /**
     * Obtains the Z-index of the ground overlay.
     *
     * @return float Z-index of the ground overlay.
     */
    public float getZIndex() {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return 0F;
        }
        return overlay.getAltitude();
    }

    /**
     * Obtains the hashcode of the ground overlay.
     *
     * @return hashcode of the ground overlay
     */
    public int getOverlayHash() {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return 0;
        }
        // This is the hash of the wrapped overlay, not of this delegate. It is 0 when there is no
        // overlay.
        return overlay.hashCode();
    }

    /**
     * Obtains the visibility of the ground overlay.
     *
     * @return true if this overlay is visible; returns false otherwise.
     */
    public boolean isVisible() {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return false;
        }
        return overlay.isVisible();
    }

    /**
     * Obtains the attribute of the clickability of the ground overlay.
     *
     * @return true if this overlay is clickable; returns false otherwise.
     */
    public boolean isClickable() {
        if (null == overlay) {
            LogM.w("GroundOverlayProviderDelegate", "overlay is null");
            return false;
        }
        return overlay.isClickable();
    }
}
