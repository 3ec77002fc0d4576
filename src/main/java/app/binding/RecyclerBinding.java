/*
 * Holds a titled list section: a root linear layout, a title view and a recycler view, with a
 * title string that the abstract setTitle leaves to a subclass. The static inflate methods build
 * it from the package_parent_item layout resource and cast the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import md.esempla.mtc.R;

public abstract class RecyclerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleView;
    // variables
    @Nullable
    protected String title;

    /**
     * Arguments come as root, title view and recycler view and are stored in the final fields of
     * the same names.
     */
    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , AppCompatTextView titleView
        , RecyclerView recyclerView
        ) {
            super(_bindingComponent, _root, _localFieldCount);

        this.root = root;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
    // setters
    public abstract void setTitle(@Nullable String Title);
    // Methods
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned default component is not kept; the call then delegates with a null binding
        // component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the inflated layout's binding is not a
        // RecyclerBinding.
        return (RecyclerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.package_parent_item, root, attachToRoot, bindingComponent);
    }

}
