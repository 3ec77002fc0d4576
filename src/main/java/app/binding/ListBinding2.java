/*
 * Declares the typed views of a list screen, namely an add button, a list and an empty-state text,
 * plus an abstract click-handler setter whose value subclasses keep in mClickHandler.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {

    //  Bindings

    public final AppCompatImageView addButton;
    public final RecyclerView recyclerView;
    public final AppCompatTextView emptyText;

    protected ListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView addButton
        , RecyclerView recyclerView
        , AppCompatTextView emptyText
    ) {
        // The three views are final and assigned once, so a subclass must have all of them before
        // calling this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setClickHandler(android.view.View.OnClickListener clickHandler);
    protected android.view.View.OnClickListener mClickHandler;
}
