/*
 * Binds a list screen with two action buttons. setClickListener stores a single listener, marks
 * bit 1 and requests a rebind. executeBindings attaches that listener to both buttons whenever bit
 * 1 or the invalidate-all bit 2 is set. The RecyclerView is only mapped by id and gets no bound
 * values here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import md.esempla.mtc.R;

public class ListActionsBinding extends RecyclerActionBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Lists recyclerView at slot 3, so mapBindings resolves it by id even though it has no binding
     * expression.
     */
    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout rootLayout;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.recyclerView, 3);
    }

    public ListActionsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the bits under the same lock the setter uses, so a concurrent
            // change is not dropped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.clickListener;
        // Both buttons share one listener, so it must tell them apart by the clicked view; a null
        // listener is set on both just the same.
        if ((dirtyFlags & 3) != 0) {
            this.primaryButton.setOnClickListener(onClickListener);
            this.secondaryButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 falls inside mask 3, so a full pass rebinds both buttons.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    private ListActionsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots 1 and 2 are the two buttons, 3 is the RecyclerView and 0 is the root
        // CoordinatorLayout kept in rootLayout.
        super(bindingComponent, view, 0, (AppCompatButton) objArr[1], (RecyclerView) objArr[3], (AppCompatButton) objArr[2]);
        this.mDirtyFlags = -1;
        this.primaryButton.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) objArr[0];
        this.rootLayout = coordinatorLayout;
        coordinatorLayout.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
