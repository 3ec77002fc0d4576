/*
 * Binds one click listener to two text views in a long form, leaving the form's fields, labels and
 * password input as plain references. mapBindings fills 27 slots. Slot 0 is the CoordinatorLayout
 * root, slots 1 and 2 are the two bound text views, and slots 3 to 26 are found by id.
 * setClickListener marks bit 0x1 and invalidateAll marks bit 0x4. executeBindings applies the
 * listener to both views when either bit is set.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import callbacks.ClickModel;

public class FormFieldsBinding extends FormFieldsBaseBinding {
    /**
     * All bits start set, so a pass is pending before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id is tied to a fixed slot of the bindings array, and the private constructor reads
        // those slots by number, so this table and the casts below must change together.
        sViewsWithIds.put(R.id.partner_branch_text, 3);
        sViewsWithIds.put(R.id.partner_branch, 4);
        sViewsWithIds.put(R.id.payment_text, 5);
        sViewsWithIds.put(R.id.amount_value, 6);
        sViewsWithIds.put(R.id.amount_field, 7);
        sViewsWithIds.put(R.id.amount, 8);
        sViewsWithIds.put(R.id.address_value, 9);
        sViewsWithIds.put(R.id.address_field, 10);
        sViewsWithIds.put(R.id.address, 11);
        sViewsWithIds.put(R.id.doc_value, 12);
        sViewsWithIds.put(R.id.doc_field, 13);
        sViewsWithIds.put(R.id.doc, 14);
        sViewsWithIds.put(R.id.fname_value, 15);
        sViewsWithIds.put(R.id.fname_field, 16);
        sViewsWithIds.put(R.id.fname, 17);
        sViewsWithIds.put(R.id.lname_value, 18);
        sViewsWithIds.put(R.id.lname_field, 19);
        sViewsWithIds.put(R.id.lname, 20);
        sViewsWithIds.put(R.id.password_field, 21);
        sViewsWithIds.put(R.id.password_hint, 22);
        sViewsWithIds.put(R.id.password_input_layout, 23);
        sViewsWithIds.put(R.id.password_layout, 24);
        sViewsWithIds.put(R.id.password_text, 25);
        sViewsWithIds.put(R.id.attach, 26);
    }
    public FormFieldsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    @Override
    public void setItem(ClickModel item) {
        this.item = item;
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under one lock keeps a listener set during this pass
            // for the next pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x5 joins the listener bit with the full-refresh bit. For example, flags of 0x4 from
        // invalidateAll give 0x4, so both views receive the current listener even if none was set
        // yet.
        long dirtyFlagsAnd5 = dirtyFlags & 0x5L;
        if ((dirtyFlagsAnd5) != 0) {
            // Both views receive the same listener object.
            this.titleView.setOnClickListener(clickListener);
            this.subtitleView.setOnClickListener(clickListener);
        }
    }
    @Override
    public boolean hasPendingBindings()  {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll()  {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private FormFieldsBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View mRoot, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. Each cast
        // must match the type of the view registered at that slot, or construction fails with a
        // ClassCastException.
        super(dataBindingComponent, mRoot, 0
            , (AppCompatImageView) bindings[26]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (TextView) bindings[23]
            , (TextInputEditText) bindings[25]
            , (TextInputLayout) bindings[24]
            , (TextView) bindings[22]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[15]
            , (AppCompatEditText) bindings[9]
            , (AppCompatEditText) bindings[17]
            , (AppCompatEditText) bindings[12]
            , (AppCompatEditText) bindings[20]
            , (AppCompatEditText) bindings[8]
            , (AppCompatEditText) bindings[16]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[13]
            , (AppCompatEditText) bindings[10]
            , (AppCompatEditText) bindings[18]
            , (AppCompatEditText) bindings[11]
            , (AppCompatEditText) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            );
        // Only the tagged views, slots 1 and 2 and the root, have their tags cleared; the views
        // found by id are left as they are.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(mRoot);
        invalidateAll();
    }
}
