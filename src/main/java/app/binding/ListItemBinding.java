/*
 * Gives a list row its icon, title, subtitle and arrow views, plus title, subtitle and click
 * listener state that the abstract setters leave to a subclass. Instances come from the static
 * inflate methods, which build the layout_attach_request layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public abstract class ListItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView arrow;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;
    // variables
    @Nullable
    protected String subtitle;
    @Nullable
    protected String title;
    // listeners
    @Nullable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Arguments arrive as icon, title, arrow, subtitle and are assigned by name, so the field
     * order below does not follow the argument order.
     */
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , AppCompatTextView titleView
        , AppCompatImageView arrow
        , AppCompatTextView subtitleView
        ) {
            super(_bindingComponent, _root, _localFieldCount);

        this.arrow = arrow;
        this.icon = icon;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
    // setters
    public abstract void setSubtitle(@Nullable String Subtitle);
    public abstract void setTitle(@Nullable String Title);
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener ClickListener);
    // Methods
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched and discarded, then the four-argument overload runs
        // with a null component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the inflated layout's binding is of another type.
        return (ListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_attach_request, root, attachToRoot, bindingComponent);
    }

}
