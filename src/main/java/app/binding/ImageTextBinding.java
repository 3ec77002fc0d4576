/*
 * Binding for a row with a label, left and right icons and a badge image; it has no bindable
 * values and only exposes the four views, which ImageTextBindingImpl locates by id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatImageView badge;
    public final AppCompatTextView label;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView leftIcon,
                               AppCompatImageView rightIcon, AppCompatTextView label, AppCompatImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);

        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
        this.badge = badge;
    }

}
