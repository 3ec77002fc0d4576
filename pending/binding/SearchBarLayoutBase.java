/*
 * Base binding exposing the FloatingSearchView as a final public field set once by the
 * constructor, passing the rest to ViewDataBinding.
 */
package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.arlib.floatingsearchview.FloatingSearchView;

public abstract class SearchBarLayoutBase extends ViewDataBinding {
    public final FloatingSearchView searchView;
    protected SearchBarLayoutBase(Object bindingComponent, View root, int localFieldCount
            , FloatingSearchView searchView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchView = searchView;
    }
}
