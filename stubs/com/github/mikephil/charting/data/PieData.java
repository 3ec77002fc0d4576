/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the one data set of a pie chart.
 */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }

    public float getYValueSum() {
        PieDataSet set = getDataSet();
        float sum = 0f;
        if (set != null) for (PieEntry e : set.getValues()) sum += e.getY();
        return sum;
    }
}
