/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the chart's description text, drawn at its bottom right when enabled.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "Description Label";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
