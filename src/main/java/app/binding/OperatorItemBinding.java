/*
 * Shows an operator's name and service type in two text views of a LinearLayout item. Setting an
 * operator raises bit 0x1 and schedules executeBindings, which reads both strings from the
 * operator and writes them to the views. Bit 0x2 marks the full refresh requested by
 * invalidateAll. The flags are snapshotted and cleared under the object's lock before any view is
 * touched.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;


public class OperatorItemBinding extends OperatorBindingBase {

    private long mDirtyFlags = 0xffffffffffffffffL;
    private final android.widget.LinearLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatTextView serviceOperatorTextView;
    private final androidx.appcompat.widget.AppCompatTextView serviceTypeTextView;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Only slot 3 is found by id. The two text views in slots 1 and 2 and the root in slot 0
        // are found by their binding tags.
        VIEW_IDS.put(R.id.roaming_rate_card_item_layout_view3, 3);
    }

    public OperatorItemBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                               final android.view.View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES,
                VIEW_IDS));
    }

    private OperatorItemBinding(final androidx.databinding.DataBindingComponent bindingComponent,
                                final android.view.View view, final java.lang.Object[] bindings) {
        super(bindingComponent, view, 0
                , (android.widget.LinearLayout) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.serviceOperatorTextView = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.serviceOperatorTextView.setTag(null);
        this.serviceTypeTextView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.serviceTypeTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setOperator(md.esempla.mtc.api.model.options.Operator operator) {
        this.operator = operator;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind is scheduled, so observers see the new operator
        // even before the views update.
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.options.Operator operator = this.operator;

        // Mask 0x3 matches an operator change or a full refresh; e.g. after setOperator the flags
        // are 0x1, and 0x1 & 0x3 is nonzero.
        long dirtyFlags0 = dirtyFlags & 0x3L;
        java.lang.String operator2 = null;
        java.lang.String type = null;
        if (dirtyFlags0 != 0) {
            // A null operator leaves both strings null, so the pass writes null text to both
            // views.
            if (operator != null) {
                operator2 = operator.getOperatorName();
                type = operator.getServiceType();
            }
        }
        if (dirtyFlags0 != 0) {
            // Both views are written together because one flag covers both strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceOperatorTextView, operator2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceTypeTextView, type);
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
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
