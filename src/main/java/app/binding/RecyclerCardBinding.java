/*
 * Concrete recycler binding whose root is a constraint layout. Slot 1 of a two-slot bindings array
 * becomes the inherited list. With no bound variables, executeBindings only clears the dirty mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public class RecyclerCardBinding extends BaseRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // list_layout is the only id-mapped view; the root in slot 0 has no entry.
        sViewsWithIds.put(R.id.list_layout, 1);
    }

    // views
    private final ConstraintLayout mConstraintLayout;
    // bits of the values changed since the last executeBindings()
    private long mDirtyFlags = -1L;

    public RecyclerCardBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mConstraintLayout = (ConstraintLayout) bindings[0];
        this.mConstraintLayout.setTag(null);
        setRootTag(root);
        // Mask 0x1 marks a full rebind; hasPendingBindings reports true until the scheduled pass
        // resets it to 0.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
