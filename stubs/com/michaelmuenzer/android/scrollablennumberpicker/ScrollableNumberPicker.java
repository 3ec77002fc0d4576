// Stand-in for michaelmuenzer's ScrollableNumberPicker (android-scrollable-number-picker, not served):
// a row of a minus button, the value and a plus button, with the members the app calls
// (value, min, max, step and a value-changed listener).
package com.michaelmuenzer.android.scrollablennumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScrollableNumberPicker extends LinearLayout {

    public interface ScrollableNumberPickerListener {
        void onNumberPicked(int value);
    }

    private final TextView valueView;
    private final Button minusButton;
    private final Button plusButton;
    private int value;
    private int minValue = 0;
    private int maxValue = 10;
    private int stepSize = 1;
    private ScrollableNumberPickerListener listener;

    public ScrollableNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollableNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusButton = new Button(context);
        minusButton.setText("-");
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        plusButton = new Button(context);
        plusButton.setText("+");
        addView(minusButton);
        addView(valueView);
        addView(plusButton);
        // Each tap moves one step; unlike the library, holding a button does not repeat.
        minusButton.setOnClickListener(v -> setValue(value - stepSize));
        plusButton.setOnClickListener(v -> setValue(value + stepSize));
        setValue(minValue);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int newValue) {
        int clamped = Math.max(minValue, Math.min(maxValue, newValue));
        boolean changed = clamped != value;
        value = clamped;
        valueView.setText(String.valueOf(value));
        minusButton.setEnabled(value > minValue);
        plusButton.setEnabled(value < maxValue);
        if (changed && listener != null) {
            listener.onNumberPicked(value);
        }
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setValue(value);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public int getStepSize() {
        return stepSize;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = Math.max(1, stepSize);
    }

    public void setListener(ScrollableNumberPickerListener listener) {
        this.listener = listener;
    }

    public TextView getTextValueView() {
        return valueView;
    }
}
