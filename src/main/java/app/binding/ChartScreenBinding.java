/*
 * Connects a chart screen layout, rooted in a CoordinatorLayout, to its view fields and keeps the
 * click listener of its two icons in step with the clickHandler variable. The public constructor
 * has mapBindings collect the views into a twelve-slot array. The private constructor hands those
 * views to the parent and calls invalidateAll, and executeBindings later applies whatever
 * mDirtyFlags marks as changed. Bit 0x1 marks clickHandler and 0x4 marks a full refresh; the flags
 * are read and written under the object's lock.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public class ChartScreenBinding extends ChartToolbarBinding {

    /**
     * Pending-change bitmask. Its all-ones start value is replaced by 0x4 in the constructor's
     * invalidateAll call, so the first pass applies clickHandler even while it is still null.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 are absent because mapBindings
     * fills them from the root and the two icon views by their binding tags.
     */
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.emptyText, 4);
        VIEW_IDS.put(R.id.chartContainer, 5);
        VIEW_IDS.put(R.id.bottomBar, 6);
        VIEW_IDS.put(R.id.titleView3, 7);
        VIEW_IDS.put(R.id.valueView, 8);
        VIEW_IDS.put(R.id.unitView, 9);
        VIEW_IDS.put(R.id.container, 10);
        VIEW_IDS.put(R.id.chart, 11);
    }

    public ChartScreenBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                              final android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, INCLUDES,
                VIEW_IDS));
    }

    private ChartScreenBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                               final android.view.View view, final java.lang.Object[] bindings) {
        // The parent's fields take slots by position, not by id name: root gets the view with id
        // container (slot 10), titleView gets titleView3 (slot 7) and subtitleView gets emptyText
        // (slot 4).
        super(bindingComponent, view, 0
                , (android.widget.LinearLayout) bindings[10]
                , (com.github.mikephil.charting.charts.BarChart) bindings[11]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        this.actionIcon.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoIcon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(app.view.contract.ChartViewModel viewModel) {
        // Only stores the model: no flag is raised, no rebind is requested, and executeBindings
        // never reads it.
        this.viewModel = viewModel;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        // The bit is raised before the rebind request, so the scheduled executeBindings sees it; a
        // call that races with a running pass leaves the bit set for the next pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        // Mask 0x5 covers a clickHandler change or a full refresh; e.g. flags 0x1 & 0x5 = 0x1, so
        // both icons get the new listener.
        long dirtyFlags0 = dirtyFlags & 0x5L;
        if (dirtyFlags0 != 0) {
            this.actionIcon.setOnClickListener(clickHandler);
            this.infoIcon.setOnClickListener(clickHandler);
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
