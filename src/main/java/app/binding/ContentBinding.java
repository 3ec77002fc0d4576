/*
 * Maps a coordinator layout and the frame with id mainContainer into the parent's two fields.
 * Since nothing is bound, hasPendingBindings reports true from construction until the first
 * executeBindings run.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContentBinding extends CoordinatorBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // The container is looked up by id into slot 1, while slot 0, the coordinator, is the
        // tagged root of the two slots.
        VIEW_IDS.put(R.id.mainContainer, 1);
    }

    public ContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }
    private ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            );
        // Only the coordinator's tag is cleared; the container was found by id, not by tag.
        this.coordinator.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding ever sets, and executeBindings resets it to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag values
    private long dirtyFlags = 0xffffffffffffffffL;
    // Methods

    @Override
    protected void executeBindings() {
        // no bound variables; only clears the pending state
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
