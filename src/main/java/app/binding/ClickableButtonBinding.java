/*
 * Binding for a layout with a button and a text view; it exposes both and holds one bindable click
 * listener, which ClickableButtonBindingImpl attaches to the button.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableButtonBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final AppCompatTextView textView;
    protected View.OnClickListener listener;

    protected ClickableButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatButton button, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.button = button;
        this.textView = textView;
    }

    public abstract void setListener(@Nullable View.OnClickListener listener);

}
