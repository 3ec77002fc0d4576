/*
 * Tints the button's left compound drawable with one color normally and another while pressed.
 * Constructors that take attributes read both colors from the ccdb styleable attributes,
 * defaulting to black. They then wrap the left drawable in a stateful layer whose state callback
 * swaps the color filter. The context-only constructor skips this, so both colors stay 0 and
 * nothing is wrapped.
 */
package ru.weldalix.chat.chatsdk.ui.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

import ru.weldalix.chat.chatsdk.R;

/**
 * Button that has colorable compound drawables states. Useful for buttons with icons, which should have colorable
 * states.
 */
public class ColorableCompoundDrawablesButton extends Button {
    private int color;
    private int colorPressed;

    public ColorableCompoundDrawablesButton(Context context) {
        super(context);
    }

    public ColorableCompoundDrawablesButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorableCompoundDrawablesButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorableCompoundDrawablesButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ColorableCompoundDrawablesButton, defStyle, 0);

        Resources resources = context.getResources();

        // getColor falls back to black when the attribute is set neither in the XML nor in the
        // default style.
        color = a.getColor(R.styleable.ColorableCompoundDrawablesButton_ccdb_color_filter,
                resources.getColor(android.R.color.black));

        colorPressed = a.getColor(R.styleable.ColorableCompoundDrawablesButton_ccdb_color_filter_pressed,
                resources.getColor(android.R.color.black));

        a.recycle();

        // getCompoundDrawables returns left, top, right and bottom; only index 0 is wrapped, and
        // the call below sets top, right and bottom to null.
        Drawable drawable = getCompoundDrawables()[0];
        if(drawable != null) {
            StateDrawable stateDrawable = new StateDrawable(new Drawable[]{drawable});
            setCompoundDrawablesWithIntrinsicBounds(stateDrawable, null, null, null);
        }
    }

    /**
     * An inner, non-static class so onStateChange can read the enclosing button's color fields
     * each time the state changes.
     */
    private class StateDrawable extends LayerDrawable {
        public StateDrawable(Drawable[] layers) {
            super(layers);
        }

        @Override
        public boolean isStateful() {
            // Reporting stateful makes the view pass its drawable state down; otherwise
            // onStateChange would not be called.
            return true;
        }

        @Override
        protected boolean onStateChange(int[] states) {
            // A pressed entry anywhere wins: {enabled, pressed} sets color, then colorPressed, and
            // stops. With no pressed entry each state reapplies color, and an empty array leaves
            // the filter as it was.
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
