/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a bar for each entry of each data set, as high as its value against the left axis's
 * maximum (taken from the data), with the values drawn over the bars through the set's
 * formatter.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class BarChart extends Chart<ChartData<?>> {
    private final YAxis mAxisLeft = new YAxis();

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    @Override
    protected void onDataChanged() {
        if (mData != null) mAxisLeft.calculate(Math.min(0f, mData.getYMin()), mData.getYMax());
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        int slots = 0;
        for (DataSet<? extends Entry> set : sets) slots = Math.max(slots, set.getEntryCount());
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        if (slots == 0 || sets.isEmpty() || range <= 0f) return;

        float slotWidth = content.width() / slots;
        float barWidth = slotWidth * 0.85f / sets.size();
        float zeroY = content.bottom + mAxisLeft.getAxisMinimum() / range * content.height();
        for (int s = 0; s < sets.size(); s++) {
            DataSet<? extends Entry> set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                // Bars go by entry index here, where the library places each bar at its entry's x
                // value.
                float left = content.left + i * slotWidth + slotWidth * 0.075f + s * barWidth;
                float top = zeroY - e.getY() * mPhaseY / range * content.height();
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zeroY), left + barWidth, Math.max(top, zeroY), mRenderPaint);
                if (set.isDrawValuesEnabled()) {
                    String text = set.getValueFormatter().getFormattedValue(e.getY(), e, s, mViewPortHandler);
                    // Value text is always black in this stub, where the library uses the data
                    // set's value text colour.
                    mValuePaint.setColor(Color.BLACK);
                    canvas.drawText(text, left + barWidth / 2f, Math.min(top, zeroY) - dp(2f), mValuePaint);
                }
            }
        }
    }
}
