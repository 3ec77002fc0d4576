/*
 * Binding adapters that let layouts set an ImageView's drawable or any View's background from a
 * bound Drawable; passing null clears it.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class DrawableBinder {
    @BindingAdapter("drawable")
    public static void setDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @BindingAdapter("background")
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
