package images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

/** Loads [url] into the image; while it loads, or when there is none, shows [placeholder] tinted [placeholderTint]. */
@BindingAdapter("imageUrl", "placeholder", "placeholderTint")
fun ImageView.loadImage(url: String?, placeholder: Drawable?, @ColorInt placeholderTint: Int) {
    val tinted = placeholder?.mutate()?.let { DrawableCompat.wrap(it).apply { DrawableCompat.setTint(this, placeholderTint) } }
    if (url.isNullOrEmpty()) {
        setImageDrawable(tinted)
    } else {
        Glide.with(this).load(url).placeholder(tinted).error(tinted).into(this)
    }
}
