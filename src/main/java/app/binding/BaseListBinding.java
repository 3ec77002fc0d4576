/*
 * Holds the title text and list view of a simple list layout for subclasses. It declares no
 * variables, so binding it only locates the two views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final RecyclerView recyclerView;

    protected BaseListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, RecyclerView recyclerView){
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
}
