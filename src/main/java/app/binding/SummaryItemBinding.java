/*
 * Binds a summary item whose ConstraintLayout root contains a guideline, a close icon, a
 * LinearLayout, two text views and an image, all found by id and handed to the parent. No variable
 * feeds any view, so executeBindings only clears mDirtyFlags. invalidateAll's bit 0x1 only keeps
 * hasPendingBindings true until that first pass.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class SummaryItemBinding extends SummaryBindingBase {

    private long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Slots 1 to 6 come from these ids and slot 0 is the root, giving the size 7 passed to
        // mapBindings. A new child needs both an entry here and a larger size.
        VIEW_IDS.put(R.id.guide, 1);
        VIEW_IDS.put(R.id.closeIcon, 2);
        VIEW_IDS.put(R.id.fragment_splash_screen_view3, 3);
        VIEW_IDS.put(R.id.fragment_splash_screen_view4, 4);
        VIEW_IDS.put(R.id.fragment_splash_screen_view5, 5);
        VIEW_IDS.put(R.id.fragment_splash_screen_view6, 6);
    }

    public SummaryItemBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                              final android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, INCLUDES,
                VIEW_IDS));
    }

    private SummaryItemBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                               final android.view.View view, final java.lang.Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: the close icon (slot 2),
        // then slots 5 and 4, the guideline (slot 1), then slots 3 and 6.
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
