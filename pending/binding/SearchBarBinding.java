/*
 * Binds a layout whose only views are a root FrameLayout and a FloatingSearchView, with no
 * bindable values to apply. executeBindings only clears dirtyFlags, so a pass triggered by
 * invalidateAll or the initial -1L does no view work and hasPendingBindings then reports false.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.arlib.floatingsearchview.FloatingSearchView;

import res.IdRes;

public class SearchBarBinding extends SearchBarLayoutBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // searchView is found by id into slot 1; slot 0 is the root FrameLayout.
        viewsWithIds.put(IdRes.searchView, 1);
    }
    private long dirtyFlags = -1L;

    /**
     * Kept private; the base class exposes only searchView.
     */
    private final FrameLayout rootLayout;
    public SearchBarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }
    @Override
    protected void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0L;
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * Clears the root layout's tag, registers the binding on the root view and schedules the first
     * pass.
     */
    private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatingSearchView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
