/*
 * Draws a full track ring and, over it, a progress arc that starts at the top and runs clockwise
 * for progress/max of a circle. The arc's colour is a sweep gradient rotated to begin at the top.
 * The setters keep progress within 0 to max and max above zero, then redraw.
 */
package com.library.nicklibrary.view.progress_circular;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/** A ring showing progress out of max, its arc painted from the gradient's start colour to its end colour. */
public class CircularProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int gradientStartColor = Color.GRAY;
    private int gradientEndColor = Color.DKGRAY;
    private float progress;
    private float max = 100f;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six density-independent pixels in pixels, e.g. 12 px at density 2.
        float stroke = 6f * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x22000000);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setGradientStartColor(int color) {
        gradientStartColor = color;
        invalidate();
    }

    public int getGradientStartColor() {
        return gradientStartColor;
    }

    public void setGradientEndColor(int color) {
        gradientEndColor = color;
        invalidate();
    }

    public int getGradientEndColor() {
        return gradientEndColor;
    }

    public void setProgress(float progress) {
        // Clamped to the range 0 to max; with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(progress, max));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setMax(float max) {
        // A max of zero or less becomes 1, which keeps the division in onDraw valid. Re-clamping
        // means progress 80 with setMax(50) becomes 50.
        this.max = max <= 0f ? 1f : max;
        setProgress(progress);
    }

    public float getMax() {
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by half its width keeps the ring inside
        // the padding.
        float inset = trackPaint.getStrokeWidth() / 2f;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // A view too small for the ring draws nothing.
        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return;
        }
        SweepGradient gradient = new SweepGradient(bounds.centerX(), bounds.centerY(),
                new int[]{gradientStartColor, gradientEndColor}, null);
        Matrix gradientMatrix = new Matrix();
        // A sweep gradient begins at the 3 o'clock angle, and turning it -90° moves that start to
        // 12 o'clock, where the arc begins.
        gradientMatrix.setRotate(-90f, bounds.centerX(), bounds.centerY());
        gradient.setLocalMatrix(gradientMatrix);
        progressPaint.setShader(gradient);
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint);
        // For example, progress 25 with max 100 sweeps 90°, a quarter turn clockwise from the top.
        canvas.drawArc(bounds, -90f, 360f * progress / max, false, progressPaint);
    }
}
