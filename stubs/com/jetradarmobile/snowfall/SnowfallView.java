/*
 * Stand-in for android-snowfall's SnowfallView (com.jetradarmobile:android-snowfall, not served):
 * a plain View that draws no snow; the app only shows or hides it.
 */
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SnowfallView extends View {
    public SnowfallView(Context context) {
        super(context);
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
