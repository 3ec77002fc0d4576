/*
 * Binds one invoice row. setInvoice and setClickListener each store a value and set a dirty bit.
 * executeBindings reads the invoice's status, status color, period and amount and writes them to
 * three text views. Bit 2, set by invalidateAll, is in both masks, so a full pass rewrites the
 * texts and the row's listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.InvoiceFile;

public class InvoiceFileItemBinding extends InvoiceItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 is the invoice, bit 1 the listener and bit 2 the full refresh. These bits are read and
     * written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two guidelines and the icon, in slots 4 to 6, have ids but no bindings.
        sViewsWithIds.put(R.id.startGuideline, 4);
        sViewsWithIds.put(R.id.endGuideline, 5);
        sViewsWithIds.put(R.id.icon, 6);
    }

    public InvoiceFileItemBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InvoiceFileItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Zero included bindings. The casts must match the view types in slots 0 to 6, with slot 0
        // being the root ConstraintLayout.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.contentLayout.setTag(null);
        this.amountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 alone, which both masks in executeBindings contain.
            mDirtyFlags = 0x4L;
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
    public void setInvoice(InvoiceFile Invoice) {
        this.invoice = Invoice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 50 notifies listeners; the text views change only when executeBindings runs
        // with bit 0 set.
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 31 is shared with the other listener setters in these bindings.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String billStatus = null;
        String totalToPay = null;
        InvoiceFile invoice = this.invoice;
        View.OnClickListener clickListener = this.clickListener;
        int billStatusBillColor = 0;
        String invoicePeriodStr = null;

        // 0x5 is bit 0 or 2. The color, amount and status need a Context, which is taken from the
        // root view. With a null invoice, the three texts stay null and the color stays 0, so the
        // status text is given color 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if (invoice != null) {
                invoicePeriodStr = invoice.getPeriodStr();
                billStatusBillColor = invoice.getBillColor(getRoot().getContext());
                totalToPay = invoice.getTotalToPay(getRoot().getContext());
                billStatus = invoice.getBillStatus(getRoot().getContext());
            }
        }
        // Uses the same mask as the block above, so values are written only right after they were
        // computed.
        if ((dirtyFlags & 0x5L) != 0) {
            app.binding.TextBinder.setText(this.titleText, billStatus);
            this.titleText.setTextColor(billStatusBillColor);
            app.binding.TextBinder.setText(this.dateText, invoicePeriodStr);
            app.binding.TextBinder.setText(this.amountText, totalToPay);
        }
        // 0x6 is bit 1 or 2. The listener is attached to the row's root ConstraintLayout rather
        // than to a single text view.
        if ((dirtyFlags & 0x6L) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
        }
    }
}
