/*
 * Adapts a CircleClickEvent to the public circle API. Each property call is forwarded, and model
 * types are converted on the way in and out: LatLng to LatLng2 and PatternItem lists to
 * PatternItem2 lists. Every method that touches the wrapped circle first checks it for null and
 * logs. Setters then do nothing, and getters return a fallback: NaN for the center and radius, 0
 * for colors and sizes, false for flags, "" for the id and tag, an empty list for the pattern.
 * Animation listeners are queued independently and attached whenever an animation is set.
 */
package com.huawei.hms.maps.provider.impl;

import com.huawei.hms.maps.CircleClickEvent;
import com.huawei.hms.maps.LatLng2;
import com.huawei.hms.maps.PatternItem2;
import com.huawei.hms.maps.internal.IAnimationListener;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.model.animation.Animation;
import com.huawei.hms.maps.provider.util.AnimationHelper;
import com.huawei.hms.maps.provider.util.ModelConverter;
import com.huawei.hms.maps.utils.LogM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CircleProviderDelegate {

    private CircleClickEvent circle;

    /**
     * Collects listeners from addAnimationListener even while the circle is null. The whole queue
     * is passed to AnimationHelper.attachListeners on every setAnimation call, and no shown method
     * removes entries.
     */
    private Queue<IAnimationListener> listeners = new LinkedList<>();

    /**
     * CircleOption Property Delegate Constructor
     *
     * @param circle Circle
     */
    public CircleProviderDelegate(CircleClickEvent circle) {
        this.circle = circle;
    }

    public LatLng getCenter() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            // NaN coordinates mark an unknown center rather than throwing.
            return new LatLng(Double.NaN, Double.NaN);
        }
        LatLng2 latLng2 = circle.getCenter();
        return new LatLng(latLng2.latitude, latLng2.longitude);
    }

    public void setRadius(double radius) {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return;
        }
        // The null check runs first, so a negative radius on a null circle is silently ignored
        // instead of throwing. Zero is accepted.
        if (radius < 0) {
            throw new IllegalArgumentException("Circle radius value is illegal ,this value must be non-negative");
        }
        circle.setRadius(radius);
    }


    public void setStrokeWidth(float width) {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return;
        }
        circle.setStrokeWidth(width);
    }

    public void setStrokeColor(int color) {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return;
        }
        circle.setStrokeColor(color);
    }

    /**
     * No null check on the circle, so listeners can be added before or without a wrapped circle.
     */
    public void addAnimationListener(IAnimationListener listener) {
        LogM.v("CircleProviderDelegate", "setAnimationListener:");
        listeners.add(listener);
    }

    /**
     * Sets the circle-centre coordinates.
     *
     * @param center the circle-centre
     */
    public void setCenter(LatLng center) {
        if (circle == null) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return;
        }
        // Fields are copied into a new LatLng2 because the wrapped circle takes the internal
        // coordinate type. The center itself must not be null.
        LatLng2 latLng = new LatLng2(center.latitude, center.longitude);
        circle.setCenter(latLng);
    }

    /**
     * Sets the start animation of the circle.
     *
     * @param animation the animation of the circle
     */
    public void setAnimation(Animation animation) {
        LogM.v("CircleProviderDelegate", "setAnimation:");
        if (circle == null) {
            LogM.w("CircleProviderDelegate", "circle is null");
            return;
        }
        // Listeners queued so far are attached to the animation before it is handed over.
        // Listeners added after this call only reach later setAnimation calls.
        Animation animation1 = AnimationHelper.attachListeners(animation, listeners);

        circle.setAnimation(animation1);
    }

    /**
     * This method sets the circle tag.
     *
     * @param tag Object Sets this round of data.
     */
    public void setTag(Object tag) {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return;
        }
        circle.setTag(tag);
    }

    public void setStrokePattern(List<PatternItem> list) {
        if (circle == null) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return;
        }
        // Converted with ModelConverter because the wrapped circle stores PatternItem2 values.
        List<PatternItem2> patterns = ModelConverter.toPatternItem2List(list);
        circle.setStrokePattern(patterns);
    }

    public void setClickable(boolean clickable) {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return;
        }
        circle.setClickable(clickable);
    }

    /**
     * The id is compared as text via String.valueOf. A null argument or null circle yields false,
     * so, for example, "7" matches only a circle whose getId() renders as "7".
     */
    public boolean isSameId(String circleId) {
        LogM.d("CircleProviderDelegate", "equalsRemote: ");
        if (circle == null) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return false;
        }
        if (circleId == null) {
            return false;
        } else {
            return circleId.equals(String.valueOf(circle.getId()));
        }
    }

    public int getFillColor() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return 0;
        }
        return circle.getFillColor();
    }

    public void setZIndex(float zIndex) {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return;
        }
        circle.setZIndex(zIndex);
    }

    public void setFillColor(int color) {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return;
        }
        circle.setFillColor(color);
    }

    public void setVisible(boolean visible) {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return;
        }
        circle.setVisible(visible);
    }

    public String getId() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return "";
        }
        return circle.getId();
    }

    public double getRadius() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return Double.NaN;
        }
        return circle.getRadius();
    }

    public int getStrokeColor() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return 0;
        }
        return circle.getStrokeColor();
    }

    public List<PatternItem> getStrokePattern() {
        List<PatternItem2> stroke;
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            // An empty list is still run through the converter, so callers get a converted, empty
            // result rather than null.
            stroke = new ArrayList<>(0);
        } else {
            stroke = circle.getStrokePattern();
        }
        return ModelConverter.toPatternItems(stroke);
    }

    public float getStrokeWidth() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return 0f;
        }
        return circle.getStrokeWidth();
    }

    /**
     * A null circle yields "", while a circle with no tag yields null, so callers can tell the two
     * cases apart.
     */
    public Object getTag() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return "";
        }

        return null != circle.getTag() ? circle.getTag() : null;
    }

    public float getZIndex() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return 0f;
        }
        return circle.getZIndex();
    }

    /**
     * Uses the wrapped circle's own hashCode, not this delegate's; 0 is returned when there is no
     * circle.
     */
    public int getCircleHash() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return 0;
        }
        return circle.hashCode();
    }

    public boolean isVisible() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return false;
        }
        return circle.isVisible();
    }

    public boolean isClickable() {
        if (null == circle) {
            LogM.w("CircleProviderDelegate", "mCircle is null");
            return false;
        }
        return circle.isClickable();
    }

    /**
     * Starts with the animation.
     */
    public void startAnimation() {
        LogM.v("CircleProviderDelegate", "startAnimation:");
        if (circle == null) {
            LogM.w("CircleProviderDelegate", "circle is null");
            return;
        }
        circle.startAnimation();
    }

    /**
     * Checks whether the animation is started.
     *
     * @return true The started animation is ongoing.
     */
    public boolean isAnimationRunning() {
        if (circle == null) {
            LogM.w("CircleProviderDelegate", "circle is null");
            return false;
        }
        return circle.isAnimationRunning();
    }
}
