package adapters;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/** Flags a text (an account's code) as one that needs attention: bold while flagged. */
public class FlagAdapter {
    @BindingAdapter("flagged")
    public static void bind(TextView view, boolean flagged) {
        view.setTypeface(null, flagged ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        view.setActivated(flagged);
    }
}
