/*
 * Holds references to a RecyclerView between two buttons, with a single bindable click listener
 * that subclasses set through setClickListener.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerActionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatButton secondaryButton;
    @Bindable
    protected View.OnClickListener clickListener;

    protected RecyclerActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton primaryButton, RecyclerView recyclerView,
            AppCompatButton secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.recyclerView = recyclerView;
        this.secondaryButton = secondaryButton;
    }

    /**
     * Accepts null. The subclass decides whether that clears the buttons' click handlers.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
