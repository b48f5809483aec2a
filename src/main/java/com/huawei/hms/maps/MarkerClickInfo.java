/*
 * Handle around a RouteDelegate2 for a navigation line, in which every method except the
 * constructors is synchronized on the instance and forwards to the delegate. When the delegate is
 * null, setters do nothing and getters return an empty list, 0, false, NaN or an empty string. The
 * delegate is set only by a constructor and is cleared by dispose, so a disposed handle stays
 * inert. Setters that take point, label or guideboard lists first check each list against a 100000
 * cap; an oversized list is logged under the "Naviline" tag and is not forwarded. getLabelNumber
 * derives an int from the delegate's id string.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.adv.model.animation.LineAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class MarkerClickInfo {
    /**
     * The pattern matches zero or more ASCII digits, so it also matches an empty string;
     * getLabelNumber therefore checks for emptiness separately.
     */
    private Pattern digitPattern = Pattern.compile("[0-9]*");
    /**
     * The field is volatile and also guarded by the instance monitor. Null means no line is
     * attached, either from the no-argument constructor or after dispose.
     */
    private volatile RouteDelegate2 delegate;

    public MarkerClickInfo() {
        // This creates a detached handle whose calls all take their null-delegate fallback.
        this(null);
    }

    public MarkerClickInfo(RouteDelegate2 delegate) {
        this.delegate = delegate;
    }

    public synchronized List<LatLng2> getPoints() {
        // Without a delegate this returns a fresh empty ArrayList rather than null.
        return this.delegate != null ? this.delegate.getPoints() : new ArrayList(0);
    }

    public synchronized void setWidth(float width) {
        if (this.delegate != null) {
            this.delegate.setWidth(width);
        }
    }

    public synchronized void setColor(int i) {
        if (this.delegate != null) {
            this.delegate.setColor(i);
        }
    }

    public synchronized void setSegmentColors(int startIndex, int startColor, int endIndex, boolean z) {
        if (this.delegate != null) {
            this.delegate.setSegmentColors(startIndex, startColor, endIndex, z);
        }
    }

    public synchronized void setPoint(int index, LatLng2 latLng2, boolean needShowAnim) {
        // A null point is dropped before the delegate is consulted, so it never reaches setPoint.
        if (latLng2 == null) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.setPoint(index, latLng2, needShowAnim);
        }
    }

    public synchronized void setPointVisible(int index, boolean needShowAnim) {
        if (this.delegate != null) {
            this.delegate.setPointVisible(index, needShowAnim);
        }
    }

    public synchronized void setAnimation(LineAnimation lineAnimation) {
        if (this.delegate != null) {
            this.delegate.setAnimation(lineAnimation);
        }
    }

    public synchronized void setTag(Object obj) {
        if (this.delegate != null) {
            this.delegate.setTag(obj);
        }
    }

    public synchronized void setPoints(List<LatLng2> list) {
        // A null list is passed through to the delegate. A list of exactly 100000 points is
        // accepted, while 100001 is rejected with a log line and the delegate is left unchanged.
        if (list == null || list.size() <= 100000) {
            if (this.delegate != null) {
                this.delegate.setPoints(list);
            }
        } else {
            Logger.d("Naviline", "setPoints fail : points size must less than LIST_SIZE_MAX 100000!");
        }
    }

    public synchronized void setLabels(List<String> text, List<Integer> indexes, String colorStr, String strokeColorStr, boolean needShowAnim) {
        // If either list is null, the call does nothing and logs nothing. text is checked before
        // indexes, so when both are oversized only the text message is logged.
        if (text != null && indexes != null) {
            if (text.size() > 100000) {
                Logger.d("Naviline", "setNavilineLabels fail : text size must less than LIST_SIZE_MAX 100000!");
                return;
            }
            if (indexes.size() > 100000) {
                Logger.d("Naviline", "setNavilineLabels fail : indexes size must less than LIST_SIZE_MAX 100000!");
                return;
            }
            if (this.delegate != null) {
                this.delegate.setLabels(text, indexes, colorStr, strokeColorStr, needShowAnim);
            }
        }
    }

    /**
     * This overload applies the same null and size checks as the five-argument one but forwards no
     * stroke color string.
     */
    public synchronized void setLabels(List<String> text, List<Integer> indexes, String colorStr, boolean needShowAnim) {
        if (text != null && indexes != null) {
            if (text.size() > 100000) {
                Logger.d("Naviline", "setNavilineLabels fail : text size must less than LIST_SIZE_MAX 100000!");
                return;
            }
            if (indexes.size() > 100000) {
                Logger.d("Naviline", "setNavilineLabels fail : indexes size must less than LIST_SIZE_MAX 100000!");
                return;
            }
            if (this.delegate != null) {
                this.delegate.setLabels(text, indexes, colorStr, needShowAnim);
            }
        }
    }

    public synchronized void setGuideboards(List<String> code, List<Integer> shieldType, List<Integer> indexes, boolean needShowAnim) {
        // All three lists must be non-null. They are checked in the order code, shieldType,
        // indexes, and the first list over 100000 aborts the call with its own log message.
        if (code != null && shieldType != null && indexes != null) {
            if (code.size() > 100000) {
                Logger.d("Naviline", "setNavilineGuideboards fail : code size must less than LIST_SIZE_MAX 100000!");
                return;
            }
            if (shieldType.size() > 100000) {
                Logger.d("Naviline", "setNavilineGuideboards fail : shieldType size must less than LIST_SIZE_MAX 100000!");
                return;
            }
            if (indexes.size() > 100000) {
                Logger.d("Naviline", "setNavilineGuideboards fail : indexes size must less than LIST_SIZE_MAX 100000!");
                return;
            }
            if (this.delegate != null) {
                this.delegate.setGuideboards(code, shieldType, indexes, needShowAnim);
            }
        }
    }

    public synchronized void setVisible(boolean z) {
        if (this.delegate != null) {
            this.delegate.setVisible(z);
        }
    }

    public synchronized void setOpacity(float opacity) {
        if (this.delegate != null) {
            this.delegate.setOpacity(opacity);
        }
    }

    public synchronized void setStrokeColor(int i) {
        if (this.delegate != null) {
            this.delegate.setStrokeColor(i);
        }
    }

    public synchronized void setSegmentWidths(int startIndex, int startWidth, int endIndex, boolean needShowAnim) {
        if (this.delegate != null) {
            this.delegate.setSegmentWidths(startIndex, startWidth, endIndex, needShowAnim);
        }
    }

    public synchronized void setPointEnabled(int index, boolean needShowAnim) {
        if (this.delegate != null) {
            this.delegate.setPointEnabled(index, needShowAnim);
        }
    }

    public synchronized void setDashed(boolean z) {
        if (this.delegate != null) {
            this.delegate.setDashed(z);
        }
    }

    // Returns the previous state and sets it to true
    public synchronized boolean takeFlag() {
        // Without a delegate, nothing is read or written and the result stays false.
        boolean z = false;
        if (this.delegate != null) {
            // The state is read before it is overwritten, so the return value reflects the state
            // before this call. Both steps run under the same lock, so no other call on this
            // handle can run between them.
            z = this.delegate.isDashed();
            this.delegate.setDashed(true);
        }
        return z;
    }

    public synchronized void clear() {
        if (this.delegate != null) {
            this.delegate.clear();
        }
    }

    public synchronized void setDashLength(float f) {
        if (this.delegate != null) {
            this.delegate.setDashLength(f);
        }
    }

    public synchronized void setFillColor(int i) {
        if (this.delegate != null) {
            this.delegate.setFillColor(i);
        }
    }

    public synchronized void setPointSelected(int index, boolean needShowAnim) {
        if (this.delegate != null) {
            this.delegate.setPointSelected(index, needShowAnim);
        }
    }

    public synchronized void setShowArrow(boolean z) {
        if (this.delegate != null) {
            this.delegate.setShowArrow(z);
        }
    }

    public synchronized int getZIndex() {
        return this.delegate != null ? this.delegate.getZIndex() : 0;
    }

    public synchronized void setPointHighlighted(int index, boolean needShowAnim) {
        if (this.delegate != null) {
            this.delegate.setPointHighlighted(index, needShowAnim);
        }
    }

    public synchronized boolean isVisible() {
        return this.delegate != null ? this.delegate.isVisible() : false;
    }

    @Override
    public synchronized boolean equals(Object obj) {
        // Identity always counts as equal. Otherwise a disposed handle equals nothing else, and
        // two live handles are equal when their delegates report isSameAs, whether or not the
        // handle objects are the same.
        return obj == this ? true : this.delegate == null ? false : !(obj instanceof MarkerClickInfo) ? false : this.delegate.isSameAs(((MarkerClickInfo) obj).delegate);
    }

    public synchronized int getLabelId() {
        return this.delegate != null ? this.delegate.getLabelId() : 0;
    }

    public synchronized float getStrokeWidth() {
        // NaN marks a missing line; test it with Float.isNaN, because NaN never compares equal to
        // itself.
        return this.delegate != null ? this.delegate.getStrokeWidth() : Float.NaN;
    }

    public synchronized float getRotation() {
        return this.delegate != null ? this.delegate.getRotation() : Float.NaN;
    }

    @Override
    public synchronized int hashCode() {
        // The hash comes from the delegate's getHashCode, and every detached handle hashes to 0.
        return this.delegate != null ? this.delegate.getHashCode() : 0;
    }

    public synchronized Object getTag() {
        // The fallback tag is an empty string, not null.
        return this.delegate != null ? this.delegate.getTag() : "";
    }

    public synchronized void dispose() {
        if (this.delegate != null) {
            // The delegate is removed first and then dropped, so a second dispose finds null and
            // does nothing.
            this.delegate.remove();
            this.delegate = null;
        }
    }

    public synchronized boolean isShowArrow() {
        return this.delegate != null ? this.delegate.isShowArrow() : false;
    }

    public synchronized float getOpacity() {
        return this.delegate != null ? this.delegate.getOpacity() : Float.NaN;
    }

    public synchronized String getLabel() {
        // The label is the delegate's id string, the same string that getLabelNumber parses.
        return this.delegate != null ? this.delegate.getId() : "";
    }

    // Numeric suffix of the "NaviLine<n>" id, or 0 if there is none
    public synchronized int getLabelNumber() {
        if (this.delegate != null) {
            // replace removes every occurrence of "NaviLine", not only a leading one. For example,
            // "NaviLine42" becomes "42" and returns 42. "NaviLine" becomes "" and returns 0
            // through the isEmpty check. "NaviLineA" fails the digit match and returns 0.
            String replace = this.delegate.getId().replace("NaviLine", "");
            if (this.digitPattern.matcher(replace).matches() && !replace.isEmpty()) {
                return Integer.parseInt(replace);
            }
        }
        return 0;
    }

    public synchronized int getPointCount() {
        return this.delegate != null ? this.delegate.getPointCount() : 0;
    }
}
