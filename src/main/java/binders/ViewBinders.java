/*
 * Static binding adapters behind the imageUrl, visible, overlay and enabledAlpha layout
 * attributes.
 */
package binders;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.library.nicklibrary.view.ScratchView;

/** Binding adapters of the gift and challenge screens. */
public final class ViewBinders {
    private ViewBinders() {
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView view, String url) {
        // A null or empty URL clears the image without calling Glide, so the view does not keep a
        // previous picture.
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(null);
        } else {
            Glide.with(view).load(url).into(view);
        }
    }

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no room in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("overlay")
    public static void setBitmap(ScratchView view, Bitmap overlay) {
        // setOverlayImage also resets the card, so binding a new bitmap covers it fully again.
        view.setOverlayImage(overlay);
    }

    /** Dims a view that can't be used yet. */
    @BindingAdapter("enabledAlpha")
    public static void setEnabledAlpha(View view, boolean enabled) {
        // Only the alpha changes; the view still takes clicks.
        view.setAlpha(enabled ? 1f : 0.5f);
    }
}
