/*
 * Binds a card item holding a checkbox and a title. Setting the click listener or the label marks
 * one dirty bit and requests a rebind. executeBindings then attaches the listener to the card and
 * writes the label into the title view. The class fills the clickHandler, label and titleView
 * members it inherits, and keeps the card root itself.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

public class CheckBoxItemBinding2 extends CheckBoxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The checkbox is found by id at slot 2; the card (slot 0) and title (slot 1) are found by
        // binding tags.
        sViewsWithIds.put(R.id.checkBox, 2);
    }

    private final MaterialCardView cardView;
    /**
     * Dirty bits are 1 click listener, 2 label and 4 full refresh. All bits start set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CheckBoxItemBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setOnItemClickListener(@Nullable View.OnClickListener listener) {
        this.clickHandler = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String label_ = this.label;
        // Example: setLabel alone gives flags 2, so 2 & 6 is nonzero and 2 & 5 is zero, and only
        // the title text changes. invalidateAll's 4 passes both tests.
        boolean labelText = (flags & 6L) != 0L;

        // The listener goes on the card root, not on the checkbox, so a tap anywhere on the card
        // reaches it.
        if ((flags & 5L) != 0L) {
            cardView.setOnClickListener(this.clickHandler);
        }
        if (labelText) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, label_);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4, the bit both masks include.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private CheckBoxItemBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Passes the checkbox and title view up to the base class; the card from slot 0 stays in
        // this class.
        super(component, view, 0, (MaterialCheckBox) bindings[2], (AppCompatTextView) bindings[1]);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        // Registers the binding on the root view, then schedules a full first pass.
        setRootTag(view);
        invalidateAll();
    }
}
