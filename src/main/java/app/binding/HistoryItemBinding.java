/*
 * Binds one history row from an LPHistory value. setHistory stores the value and marks bit 0x1,
 * invalidateAll marks 0x2, and executeBindings reads the amount text, pay type and pay date and
 * writes them into three text views. A null history clears all three texts.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import md.esempla.mtc.api.model.options.LPHistory;

public class HistoryItemBinding extends HistoryBinding {

    /**
     * No layouts are included, so sIncludes is null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The bullet card and line view are found by resource id and go into slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bullet, 4);
        sViewsWithIds.put(R.id.line, 5);
    }

    /**
     * Bit 0x1 marks a new history value and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout mboundView0;

    public HistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six is the slot count, indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters here: slot 2, slot 1, the bullet card in slot 4, the line in slot 5
        // and slot 3 fill the superclass parameters in that order.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (CardView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[3]
        );
        this.llamadas.setTag(null);
        this.dataUsed.setTag(null);
        this.text.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the text views are set, to null, even before any history is
        // given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHistory(@Nullable LPHistory History) {
        this.mHistory = History;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are snapshotted and cleared under the lock, so a concurrent setHistory is kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.options.LPHistory history = this.mHistory;
        java.lang.String historyPayType = null;
        java.lang.String historyAmountStringGetRootContext = null;
        java.lang.String historyPayDate = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // The amount string needs a Context, taken from the root view, so it is read
                // during the pass and not when history is set.
                if (history != null) {
                    // read history.payType
                    historyPayType = history.getPayType();
                    // read history.getAmountString(getRoot().getContext())
                    historyAmountStringGetRootContext = history.getAmountString(getRoot().getContext());
                    // read history.payDate
                    historyPayDate = history.getPayDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // llamadas shows the amount string, dataUsed the pay type and text the pay date.
            TextViewBindingAdapter.setText(this.llamadas, historyAmountStringGetRootContext);
            TextViewBindingAdapter.setText(this.dataUsed, historyPayType);
            TextViewBindingAdapter.setText(this.text, historyPayDate);
        }
    }
}
