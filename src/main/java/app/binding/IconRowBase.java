/*
 * Abstract binding base for a row with an icon. It stores the icon image and row layout views
 * passed to its constructor and keeps an icon resource variable for binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBase extends ViewDataBinding {
    protected int iconResource;
    public final ImageView iconImage;
    public final RelativeLayout rowLayout;
    protected IconRowBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage, RelativeLayout rowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
    }
}
