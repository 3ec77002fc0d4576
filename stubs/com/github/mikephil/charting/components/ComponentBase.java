/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): what every chart component (description, legend, axis) has: whether it is drawn.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
