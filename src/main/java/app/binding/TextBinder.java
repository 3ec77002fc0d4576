/*
 * Binds a layout's text attribute by handing the value straight to TextView.setText.
 */
package app.binding;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextBinder {
    @BindingAdapter("text")
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
