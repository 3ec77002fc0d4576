/*
 * Data binding conversions that turn a colour int from a layout expression into either a
 * ColorStateList or a ColorDrawable, chosen by the type the target setter takes.
 */
package app.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import androidx.databinding.BindingConversion;

public class TintBinder {
    @BindingConversion
    public static ColorStateList getColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    @BindingConversion
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
