/*
 * Binds a Transaction to four text views of a card. setTransaction stores the object, sets bit 0x1
 * and requests a rebind. executeBindings takes and clears the flags, and when the transaction bit
 * or invalidateAll's bit 0x2 is set it reads four getters and passes the results to
 * TextBinder.setText. The constructor calls invalidateAll so the card is bound once even before a
 * transaction is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;


public class TransactionBindingImpl extends TransactionCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // view id -> binding slot
        sViewsWithIds = new SparseIntArray();
        // The card has no binding tag, so it is found by id and put in slot 5, and its tag is not
        // cleared.
        sViewsWithIds.put(R.id.card, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public TransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root coordinator layout, 1 to 4 the tagged text views, 5 the card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.dateView.setTag(null);
        this.typeView.setTag(null);
        this.amountView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // Before any transaction is set, this first pass writes null to all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false; a non-Transaction value throws ClassCastException at the
        // cast.
        if (164 == variableId) {
            setTransaction((md.esempla.mtc.api.model.options.Transaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransaction(@Nullable md.esempla.mtc.api.model.options.Transaction Transaction) {
        this.transaction = Transaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String transactionAmountString = null;
        java.lang.String transactionPayDate = null;
        java.lang.String transactionBankText = null;
        md.esempla.mtc.api.model.options.Transaction transaction = this.transaction;
        java.lang.String transactionPayType = null;

        // Reads and writes share the mask 0x3, so they always run together; for example
        // setTransaction gives 0x1 and 0x1 & 0x3 is 0x1, so all four texts are refreshed, as they
        // are after invalidateAll's 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null transaction leaves all four strings null, so each text view receives
                // null.
                if (transaction != null) {
                    // read transaction.getAmountString(getRoot().getContext())
                    transactionAmountString = transaction.getAmountString(getRoot().getContext());
                    // read transaction.getPayDate()
                    transactionPayDate = transaction.getPayDate();
                    // read transaction.getBankText(getRoot().getContext())
                    transactionBankText = transaction.getBankText(getRoot().getContext());
                    // read transaction.getPayType()
                    transactionPayType = transaction.getPayType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBinder.setText(this.dateView, transactionPayDate);
            // typeView receives getBankText and statusView receives getPayType.
            TextBinder.setText(this.typeView, transactionBankText);
            TextBinder.setText(this.amountView, transactionAmountString);
            TextBinder.setText(this.statusView, transactionPayType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transaction
        flag 1 (0x2L): null
    flag mapping end*/
}
