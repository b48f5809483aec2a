/*
 * Draws a map scale bar as its own view: a distance label above a bracket-shaped line whose width
 * comes from ScaleBarCalculator. attachTo computes the first scale from a camera position, adds
 * the view to a parent frame at a density-scaled bottom corner and registers for camera moves.
 * Each move recomputes metres per pixel from zoom and latitude, and the view repaints only when
 * the label or width changes. The listener is dropped on detach or when the view is set GONE, and
 * it is re-added when the view becomes visible.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.maps.provider.huawei.adv.R;
import com.huawei.map.mapapi.HWMap;

public class ScaleBarView extends View implements HWMap.OnCameraMoveListener {
    private HWMapImpl map;

    private Paint linePaint;

    private TextPaint textPaint;

    private int barLength = 100;

    private int xPosition;

    /**
     * The fields from here down to rightMargin hold dp values until init multiplies them by
     * density.
     */
    private int bottomPadding = 4;

    private ScaleBarCalculator scaleLevel;

    private String scaleText = "";

    private int textSize = 10;

    private int textStrokeWidth = 3;

    private int thinStrokeWidth = 1;

    private int margin = 3;

    private int spacing = 3;

    private float edgePadding = 2.0f;

    private float rightMargin = 2.0f;

    private Rect textBounds = new Rect();

    private int scaleColor = Color.BLACK;

    private int scaleGravity = Gravity.LEFT;

    /**
     * Falls back to 4.0 when there are no resources; field initializers run before the constructor
     * body, so init already sees this value.
     */
    private float density = getResources() != null ? getResources().getDisplayMetrics().density : 4.0F;

    ScaleBarView(Context context, AttributeSet attrs, int defStyleAttr, HWMapImpl map) {
        super(context, attrs, defStyleAttr);
        this.map = map;
        this.init();
    }

    /**
     * Gives metres per pixel at the equator: the Web Mercator equatorial circumference, divided by
     * a 256-pixel world width times the density truncated to an int, then halved for each zoom
     * step. With density 3 at zoom 10 this is 40075016.69 / 768 / 1024 ≈ 50.96. Returns -1 when
     * there is no map or the result is effectively 0, and callers multiply the result by
     * cos(latitude).
     */
    private float getMetersPerPixel(double output) {
        if (map == null) {
            return -1;
        }
        float f = Double.valueOf(40075016.68557849d / (256 * ((int) density)) / Math.pow(2, output)).floatValue();
        if (MapUtils.isSameFloat(0f, f)) {
            return -1;
        }

        return f;
    }

    private FrameLayout.LayoutParams createLeftLayoutParams(int x, int y) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
        layoutParams.leftMargin = Float.valueOf(x * density).intValue();
        layoutParams.bottomMargin = Float.valueOf(y * density).intValue();
        return layoutParams;
    }

    private FrameLayout.LayoutParams createRightLayoutParams(int x, int y) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.rightMargin = Float.valueOf(x * density).intValue();
        layoutParams.bottomMargin = Float.valueOf(y * density).intValue();

        return layoutParams;
    }

    /**
     * Must run once, from the constructor, because each call multiplies the dp fields by density
     * again. With density 3, textSize becomes 30 px, margin 9, spacing 9 and bottomPadding 12.
     */
    private void init() {
        this.textSize = (int) (this.textSize * this.density);
        this.textStrokeWidth = (int) (this.textStrokeWidth * this.density);
        this.thinStrokeWidth = (int) (this.thinStrokeWidth * this.density);
        this.margin = (int) (this.margin * this.density);
        this.spacing = (int) (this.spacing * this.density);
        this.bottomPadding = (int) (this.bottomPadding * this.density);
        this.edgePadding = this.edgePadding * this.density;
        this.rightMargin = this.rightMargin * this.density;

        linePaint = new Paint();
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(textSize);

        textPaint = new TextPaint();
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
    }

    /**
     * Creates the calculator lazily and then reuses it, so its density is fixed at the first call.
     */
    private ScaleBarCalculator getScaleLevel() {
        if (scaleLevel == null) {
            scaleLevel = new ScaleBarCalculator(this.density);
        }

        return scaleLevel;
    }

    /**
     * Recomputes the scale for a camera position and repaints only when something visible changed.
     */
    private void updateScale(CameraPosition2 cameraPosition2) {
        if (cameraPosition2 == null) {
            return;
        }
        double zoom = Double.parseDouble(String.valueOf(cameraPosition2.zoom));
        scaleLevel = getScaleLevel();
        double latitude;
        // In sphere mode the latitude counts as 0, so cos is 1 and the bar gets no latitude
        // correction.
        if (!map.isSphere()) {
            latitude = cameraPosition2.target.latitude;
        } else {
            latitude = 0.0d;
        }
        double radians = Math.cos(Math.toRadians(latitude));
        float metersPerPixel = (float) (getMetersPerPixel(zoom) * radians);
        Pair pair = scaleLevel.getScaleBar(zoom, metersPerPixel);
        String text = (String) pair.second;
        int width = (int) pair.first;
        // A new label always repaints; a new width repaints unless it is -1.
        if (!scaleText.equals(text) || (width != barLength && -1 != width)) {
            this.scaleText = text;
            this.barLength = width;
            invalidate();
        }
    }

    /**
     * Sets the initial scale from the given camera, then adds the view to the parent. Removing it
     * first lets a repeated call on the same parent avoid adding a child that already has a
     * parent.
     */
    ScaleBarView attachTo(FrameLayout parent, CameraPosition2 cameraPosition2, int x, int y) {
        double radians = Math.cos(Math.toRadians(cameraPosition2.target.latitude));
        float metersPerPixel = (float) (getMetersPerPixel(cameraPosition2.zoom) * radians);
        scaleLevel = getScaleLevel();
        Pair pair = scaleLevel.getScaleBar(cameraPosition2.zoom, metersPerPixel);
        xPosition = x;
        scaleText = (String) pair.second;
        barLength = (int) pair.first;

        parent.removeView(this);

        // x and y are in dp; the layout-params helpers multiply them by density to get the
        // margins.
        parent.addView(this, scaleGravity == Gravity.LEFT ? createLeftLayoutParams(x, y) : createRightLayoutParams(xPosition, y));

        // onDetachedFromWindow and setVisibility(GONE) undo this registration.
        if (map != null) {
            map.addCameraMoveListener(this);
        }

        return this;
    }

    /**
     * Moves an already attached view to new dp margins and keeps the current scale; the parent
     * must already contain this view.
     */
    ScaleBarView updateLayout(FrameLayout parent, CameraPosition2 cameraPosition2, int x, int y) {
        parent.updateViewLayout(this,
                scaleGravity == Gravity.LEFT ? createLeftLayoutParams(x, y) : createRightLayoutParams(x, y));

        return this;
    }

    @Override
    public void onCameraMove() {
        updateScale(map.getCameraPosition());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (map != null) {
            map.removeCameraMoveListener(this);
        }
    }

    /**
     * Each part is drawn twice: first as a wide stroke in a contrast colour, then thin in
     * scaleColor, which gives an outline. The contrast colour is scale_cheek_black when scaleColor
     * is white and scale_cheek_white otherwise. The label baseline is at textSize, and the bar
     * sits near valueAdd, the same content height that computeHeight uses.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        float startX;
        float startY;
        float stopX;
        float stopY;
        float interval = margin;

        if (scaleGravity == Gravity.LEFT) {
            textPaint.setStrokeWidth(textStrokeWidth);
            textPaint.setColor(scaleColor == Color.WHITE ? getResources().getColor(R.color.scale_cheek_black)
                    : getResources().getColor(R.color.scale_cheek_white));
            textPaint.getTextBounds(scaleText, 0, scaleText.length(), textBounds);
            // This is the outline pass for the label, at stroke width textStrokeWidth; the
            // drawText after it uses stroke 0 and fills the label in scaleColor on top.
            canvas.drawText(scaleText, edgePadding, textSize, textPaint);
            textPaint.setStrokeWidth(0);
            textPaint.setColor(scaleColor);
            canvas.drawText(scaleText, edgePadding, textSize, textPaint);

            linePaint.setStrokeWidth(margin);
            linePaint.setColor(scaleColor == Color.WHITE ? getResources().getColor(R.color.scale_cheek_black)
                    : getResources().getColor(R.color.scale_cheek_white));
            float valueAdd = textSize + spacing + bottomPadding;
            stopX = startX = margin;
            // Outline ticks rise 4 × density from valueAdd − density and thin ticks rise 3 ×
            // density, so the outline shows above and around each thin tick; the outline line also
            // overhangs each end by 1.5 × density.
            stopY = valueAdd - 4 * density;
            startY = valueAdd;
            canvas.drawLine(startX, startY - density, stopX, stopY - density, linePaint);

            startX = margin - 1.5f * density;
            stopX = barLength + 1.5f * density;
            stopY = startY = valueAdd - density - 1;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            startX = stopX = barLength;
            stopY = valueAdd - 4 * density - density;
            startY = valueAdd - density;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            linePaint.setStrokeWidth(thinStrokeWidth);
            linePaint.setColor(scaleColor);
            valueAdd = textSize + spacing + bottomPadding;
            stopX = startX = margin;
            stopY = valueAdd - 3 * density - density;

            startY = valueAdd - density;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            startX = margin;
            stopX = barLength;
            stopY = startY = valueAdd - density - 1;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            startX = stopX = barLength;
            stopY = valueAdd - 3 * density - density;

            startY = valueAdd - density;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);
        } else {
            textPaint.setStrokeWidth(textStrokeWidth);
            textPaint.setColor(scaleColor == Color.WHITE ? getResources().getColor(R.color.scale_cheek_black)
                    : getResources().getColor(R.color.scale_cheek_white));
            textPaint.getTextBounds(scaleText, 0, scaleText.length(), textBounds);
            canvas.drawText(scaleText, getWidth() - barLength - interval * rightMargin, textSize, textPaint);
            textPaint.setStrokeWidth(0);
            textPaint.setColor(scaleColor);
            canvas.drawText(scaleText, getWidth() - barLength - interval * rightMargin, textSize, textPaint);

            linePaint.setStrokeWidth(margin);
            linePaint.setColor(scaleColor == Color.WHITE ? getResources().getColor(R.color.scale_cheek_black)
                    : getResources().getColor(R.color.scale_cheek_white));
            float valueAdd = textSize + spacing + bottomPadding;
            startY = valueAdd - density;
            stopY = valueAdd - 4 * density - density;
            startX = stopX = getWidth() - interval * rightMargin;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            startX = getWidth() - barLength - interval * rightMargin - 1.5f * density;
            stopX = getWidth() - interval * rightMargin + 1.5f * density;
            stopY = startY = valueAdd - density - 1;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            startX = stopX = getWidth() - barLength - interval * rightMargin;
            startY = valueAdd - density;
            stopY = valueAdd - 4 * density - density;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            linePaint.setStrokeWidth(thinStrokeWidth);
            linePaint.setColor(scaleColor);
            valueAdd = textSize + spacing + bottomPadding;
            startY = valueAdd - density;
            stopY = valueAdd - 3 * density - density;
            startX = stopX = getWidth() - interval * rightMargin;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            startX = getWidth() - barLength - interval * rightMargin;
            stopX = getWidth() - interval * rightMargin;
            stopY = startY = valueAdd - density - 1;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);

            startX = stopX = getWidth() - barLength - interval * rightMargin;
            startY = valueAdd - density;
            stopY = valueAdd - 3 * density - density;
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);
        }

    }

    /**
     * Width is the offered size plus margin, and margin is also added to the height that
     * computeHeight picks.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(computeWidth(widthMeasureSpec), computeHeight(heightMeasureSpec));
    }

    private int computeWidth(int widthMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) + margin;
        return width;
    }

    /**
     * Under AT_MOST the height is the content height; with density 3 that is 30 + 9 + 12 = 51,
     * plus margin 9, giving 60 px. UNSPECIFIED takes the larger of the content height and the spec
     * size, and an unknown mode gives 0.
     */
    private int computeHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.AT_MOST:
                height = textSize + spacing + bottomPadding;
                break;
            case MeasureSpec.UNSPECIFIED:
                height = Math.max(textSize + spacing + bottomPadding, MeasureSpec.getSize(heightMeasureSpec));
                break;
            default:
                return 0;
        }

        return height + margin;
    }

    /**
     * onDraw reapplies scaleColor to both paints on every pass, so the stored field is what
     * matters.
     */
    public void setScaleColor(int color) {
        this.scaleColor = color;
        linePaint.setColor(color);
        invalidate();
    }

    /**
     * Neither repaints nor relays out: the new gravity selects the layout params on the next
     * attachTo or updateLayout, and the drawing branch on the next onDraw.
     */
    public void setScaleGravity(int scaleGravity) {
        this.scaleGravity = scaleGravity;
    }

    /**
     * isShown() is read before super.setVisibility, so it reflects the old state. Becoming VISIBLE
     * while not shown re-registers the listener and refreshes the scale at once, going GONE while
     * shown unregisters it, and INVISIBLE keeps the listener.
     */
    @Override
    public void setVisibility(int visibility) {
        if (map != null) {
            if (visibility == View.VISIBLE && !isShown()) {
                map.addCameraMoveListener(this);
                updateScale(map.getCameraPosition());
            } else if (visibility == View.GONE && isShown()) {
                map.removeCameraMoveListener(this);
            }
        }
        super.setVisibility(visibility);
    }
}
