/*
 * Binds one history record to a row. setHistory stores the record, sets bit 0x1 and requests a
 * rebind. executeBindings then writes its bdu, date and phone strings into the title, subtitle and
 * amount text views. invalidateAll sets bit 0x2, which the 0x3 mask also matches, so a full pass
 * rewrites all three views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.HistoryBdu;

public class HistoryItemBinding4 extends HistoryItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Root coordinator layout from slot 0, kept so its tag can be cleared.
     */
    private final CoordinatorLayout rootLayout;
    private long dirtyFlags = -1L;

    public HistoryItemBinding4(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, HistoryItemBinding4.includes, HistoryItemBinding4.viewsWithIds));
    }

    static {
        includes = null;
        (viewsWithIds = new SparseIntArray()).put(R.id.container5, 4);
    }

    @Override
    public void setHistory(final HistoryBdu history) {
        this.history = history;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HistoryBdu history = this.history;
        final long historyDirty = dirtyFlags & 0x3L;
        String bdu;
        String date;
        String phone;
        // A null history with the bit set yields three nulls. These blank the text views instead
        // of leaving the previous row's text.
        if (historyDirty != 0L && history != null) {
            bdu = history.getBdu();
            date = history.getDate();
            phone = history.getPhone();
        } else {
            bdu = null;
            date = null;
            phone = null;
        }
        if (historyDirty != 0L) {
            // All three views are written together under the same mask, so they always show values
            // from a single history object.
            TextViewBindingAdapter.setText(this.title, bdu);
            TextViewBindingAdapter.setText(this.subtitle, date);
            TextViewBindingAdapter.setText(this.amount, phone);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    private HistoryItemBinding4(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (AppCompatTextView)array[1], (AppCompatTextView)array[2], (LinearLayout)array[4], (AppCompatTextView)array[3]);
        this.title.setTag((Object)null);
        this.subtitle.setTag((Object)null);
        this.rootLayout = (CoordinatorLayout)array[0];
        this.rootLayout.setTag((Object)null);
        this.amount.setTag((Object)null);
        this.setRootTag(view);
        // Starts with bit 0x2, so the first pass writes the still-null history into all three
        // views.
        this.invalidateAll();
    }
}
