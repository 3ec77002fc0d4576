/*
 * Image view that applies one fixed color filter, read from the civ_color_filter attribute
 * (default black) when built with attributes. setColorFilterColor changes it later by storing the
 * new color and reapplying it. The context-only constructor skips init, so the stored color stays
 * 0 and no filter is set.
 */
package ru.weldalix.chat.chatsdk.ui.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import ru.weldalix.chat.chatsdk.R;

/**
 * ImageView that has a colorable color filter.
 */
public class ColorableImageView extends ImageView {
    private int colorFilterColor;

    public ColorableImageView(Context context) {
        super(context);
    }

    public ColorableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorableImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ColorableImageView, defStyle, 0);

        Resources resources = context.getResources();

        colorFilterColor = a.getColor(R.styleable.ColorableImageView_civ_color_filter,
                resources.getColor(android.R.color.black));

        a.recycle();

        // setColorFilter(int) applies the color in SRC_ATOP mode, so the drawable's visible pixels
        // take the color.
        setColorFilter(colorFilterColor);
    }

    public int getColorFilterColor() {
        return colorFilterColor;
    }

    /**
     * Stores the color before applying it so getColorFilterColor always returns the color being
     * drawn.
     */
    public void setColorFilterColor(int colorFilterColor) {
        this.colorFilterColor = colorFilterColor;
        setColorFilter(colorFilterColor);
    }
}
