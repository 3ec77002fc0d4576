/*
 * Lets layouts set any view's background to a drawable through the data-binding attribute
 * "background".
 */
package adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BindingAdapter;

public class BackgroundAdapters {
    @BindingAdapter("background")
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
