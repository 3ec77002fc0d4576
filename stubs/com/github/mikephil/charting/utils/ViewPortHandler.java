/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart's size and the content rectangle left after the offsets.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * setChartDimens resets the content rectangle to the whole chart, where MPAndroidChart keeps the
 * current offsets.
 */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(0f, 0f, width, height);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }
}
