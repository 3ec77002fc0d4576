/*
 * Binding for a list screen with a linear container, a recycler view and an empty-state text view;
 * it has no bindable values and only exposes the three views, which RecyclerListBindingImpl
 * locates by id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final AppCompatTextView emptyText;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container,
                                  RecyclerView recyclerView, AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

}
