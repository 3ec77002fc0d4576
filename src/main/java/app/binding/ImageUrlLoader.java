/*
 * Binding adapters that map layout attributes onto image loading and simple view state. URL
 * loading goes through Glide, which ties each request to the view it targets.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

public class ImageUrlLoader {
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String url) {
        // Glide loads asynchronously, so the image appears later; a new load into the same view
        // replaces its pending request.
        Glide.with(view).load(url).into(view);
    }

    @BindingAdapter("iconResource")
    public static void setIconResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    @BindingAdapter("enabledState")
    public static void setEnabledState(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    @BindingAdapter("state")
    public static void setState(View view, boolean shown) {
        // state true shows the view while collapse true hides it, so the two attributes work in
        // opposite senses; both use GONE, which also frees the layout space.
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("expanded")
    public static void setExpanded(View view, boolean expanded) {
        view.setActivated(expanded);
    }

    @BindingAdapter("collapse")
    public static void collapse(View view, boolean collapsed) {
        view.setVisibility(collapsed ? View.GONE : View.VISIBLE);
    }
}
