/*
 * Image button whose image is tinted one color normally and another while pressed. The
 * three-argument constructor, also reached from the two-argument one, reads both colors from the
 * cib styleable attributes, defaulting to black. It then takes the image from android:src, or else
 * from srcCompat, and replaces the shown drawable with a stateful layer that swaps the color
 * filter. The context-only constructor skips init, so the colors stay 0 and the image is not
 * wrapped.
 */
package ru.weldalix.chat.chatsdk.ui.internal;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.appcompat.content.res.AppCompatResources;

import ru.weldalix.chat.chatsdk.R;

/**
 * Button that has colorable states. Useful for buttons that should have colorable states.
 */
public class ColorableImageButton extends AppCompatImageButton {
    private int color;
    private int colorPressed;

    public ColorableImageButton(Context context) {
        super(context);
    }

    public ColorableImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorableImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * android:src takes priority and srcCompat is read only when src gives no drawable; null is
     * returned when neither is set.
     */
    private static Drawable getImage(Context context, AttributeSet set, int defStyle) {
        Drawable image = getImageByAttr(context, set, defStyle, android.R.attr.src);
        if (image == null) {
            image = getImageByAttr(context, set, defStyle, R.attr.srcCompat);
        }
        return image;
    }

    @Nullable
    private static Drawable getImageByAttr(Context context, AttributeSet set, int defStyle,
                                           int idResId) {
        // A one-entry attribute array, so the value sits at index 0; getIndexCount above 0 means
        // the attribute was given in the XML or the default style.
        TypedArray a = context.obtainStyledAttributes(set, new int[]{idResId}, defStyle, 0);
        if (a.getIndexCount() > 0) {
            int resourceId = a.getResourceId(0, 0);
            // Recycled before the drawable is resolved, since only the resource id is needed from
            // the array.
            a.recycle();
            // AppCompatResources also resolves vector and compat drawables that the framework
            // loader may not handle on older platform versions.
            return AppCompatResources.getDrawable(context, resourceId);
        } else {
            a.recycle();
            return null;
        }
    }

    private void init(Context context, AttributeSet set, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.ColorableImageButton, defStyle,
                0);

        Resources resources = context.getResources();

        color = a.getColor(R.styleable.ColorableImageButton_cib_color_filter,
                resources.getColor(android.R.color.black));

        colorPressed = a.getColor(R.styleable.ColorableImageButton_cib_color_filter_pressed,
                resources.getColor(android.R.color.black));

        a.recycle();

        Drawable image = getImage(context, set, defStyle);
        if (image != null) {
            StateDrawable stateDrawable = new StateDrawable(new Drawable[]{image});
            // Replaces the drawable the superclass constructor set from the same attribute with
            // the stateful wrapper.
            setImageDrawable(stateDrawable);
        }
    }

    private class StateDrawable extends LayerDrawable {
        public StateDrawable(Drawable[] layers) {
            super(layers);
        }

        @Override
        public boolean isStateful() {
            return true;
        }

        @Override
        protected boolean onStateChange(int[] states) {
            // Same rule as the compound drawable button: a pressed entry wins and stops the loop,
            // otherwise color is applied, and an empty array keeps the previous filter.
            for (int state : states) {
                if (state == android.R.attr.state_pressed) {
                    super.setColorFilter(colorPressed, PorterDuff.Mode.SRC_ATOP);
                    break;
                } else {
                    super.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
            }
            return super.onStateChange(states);
        }
    }
}
