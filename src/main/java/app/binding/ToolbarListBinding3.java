/*
 * Declares an abstract binding with a toolbar, a NestedScrollView, a list, a title TextView and a
 * LinearLayout as public fields, plus one bindable ItemHeader. The header reaches the views only
 * through setHeader, which a concrete subclass implements. No inflate helper is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarListBinding3 extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * The last header passed to setHeader, or null before any call.
     */
    @Bindable
    protected app.view.contract.ItemHeader mHeader;

    protected ToolbarListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , androidx.appcompat.widget.AppCompatTextView titleView
        , androidx.recyclerview.widget.RecyclerView listView
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleView = titleView;
        this.listView = listView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
    public abstract void setHeader(@Nullable app.view.contract.ItemHeader Header);
}
