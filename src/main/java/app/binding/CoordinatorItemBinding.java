/*
 * Holds typed references to the views of a coordinator-rooted item layout and declares the two
 * inputs a concrete binding must apply: a label string and a click listener. A subclass such as
 * SwitchItemBinding passes the views it finds in the inflated layout to the constructor, which
 * stores them in final fields. It then implements the setters to record the value, mark it dirty
 * and request a rebind. The protected label and clickListener fields hold the latest values until
 * that rebind applies them to the views.
 */
package app.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatImageView primaryImage;
    @NonNull
    public final AppCompatSpinner spinner;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Latest value handed to setLabel, read by the subclass during its binding pass; it is null
     * until a setter call stores something.
     */
    protected String label;
    protected OnClickListener clickListener;

    protected CoordinatorItemBinding(Object bindingComponent, View root, int localFieldCount,
                                     AppCompatImageView icon, AppCompatImageView primaryImage,
                                     AppCompatButton actionButton, AppCompatImageView closeImage,
                                     CoordinatorLayout coordinatorRoot, AppCompatSpinner spinner,
                                     AppCompatTextView titleView, AppCompatTextView subtitleView,
                                     FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.primaryImage = primaryImage;
        this.actionButton = actionButton;
        this.closeImage = closeImage;
        this.coordinatorRoot = coordinatorRoot;
        this.spinner = spinner;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
    }

    public abstract void setLabel(@Nullable String value);

    public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
