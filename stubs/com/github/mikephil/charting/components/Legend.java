/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart's legend (a colour box and the label of each data set), drawn at its bottom
 * left when enabled.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
