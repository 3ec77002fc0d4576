/*
 * Binds a LinearLayout item holding a spinner and two text views to two strings: valueText goes to
 * dayTextView and labelText to monthTextView. Each setter raises its own bit (valueText 0x2,
 * labelText 0x1) and schedules executeBindings. That pass snapshots and clears the flags under the
 * lock and rewrites only the matching view. invalidateAll uses 0x4 to refresh both.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;


public class SpinnerItemBinding extends SpinnerBindingBase {

    private long mDirtyFlags = 0xffffffffffffffffL;
    private final android.widget.LinearLayout rootLayout;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Only the spinner (slot 3) is mapped by id. The text views in slots 1 and 2 and the root
        // in slot 0 come from binding tags.
        VIEW_IDS.put(R.id.layout_list_request_view3, 3);
    }

    public SpinnerItemBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                              final android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES,
                VIEW_IDS));
    }

    private SpinnerItemBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                               final android.view.View view, final java.lang.Object[] bindings) {
        super(bindingComponent, view, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.dayTextView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monthTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setValueText(java.lang.String valueText) {
        this.valueText = valueText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setLabelText(java.lang.String labelText) {
        this.labelText = labelText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelText = this.labelText;
        java.lang.String valueText = this.valueText;

        // Each mask is one value's bit plus 0x4. E.g. setLabelText gives flags 0x1: 0x1 & 0x6 = 0
        // leaves dayTextView alone, and 0x1 & 0x5 = 0x1 rewrites monthTextView.
        long dirtyFlags0 = dirtyFlags & 0x5L;
        long dirtyFlags1 = dirtyFlags & 0x6L;
        if (dirtyFlags1 != 0) {
            // Before any setter runs both strings are null, so the first pass writes null text to
            // both views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayTextView, valueText);
        }
        if (dirtyFlags0 != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthTextView, labelText);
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
