/*
 * Binds a layout of 21 views to typed fields and pushes one value, a click listener, into two of
 * them. The static id table tells mapBindings which views to collect, and the private constructor
 * casts them into the superclass fields. setClickListener and invalidateAll set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits under the
 * object's lock and attaches the listener to logInButton and changeId.
 */
package databinding;

import md.esempla.mtc.BR;
import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import callbacks.ClickModel;

public class FormFieldsBaseBindingImpl extends FormFieldsBaseBinding {
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true before the first pass. Bit
     * 0x1 means the click listener changed and bit 0x2 means everything was invalidated.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root and
     * slots 1 and 2 are the two buttons, which mapBindings finds by their tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.helloText, 3);
        sViewsWithIds.put(R.id.pinLayout, 4);
        sViewsWithIds.put(R.id.pinTitle, 5);
        sViewsWithIds.put(R.id.pinHiddenEdittext1, 6);
        sViewsWithIds.put(R.id.pinFirstEdittext, 7);
        sViewsWithIds.put(R.id.pinSecondEdittext, 8);
        sViewsWithIds.put(R.id.pinThirdEdittext, 9);
        sViewsWithIds.put(R.id.pinForthEdittext, 10);
        sViewsWithIds.put(R.id.pinConfirmLayout, 11);
        sViewsWithIds.put(R.id.pinHiddenEdittext2, 12);
        sViewsWithIds.put(R.id.pinFirstEdittext2, 13);
        sViewsWithIds.put(R.id.pinSecondEdittext2, 14);
        sViewsWithIds.put(R.id.pinThirdEdittext2, 15);
        sViewsWithIds.put(R.id.pinForthEdittext2, 16);
        sViewsWithIds.put(R.id.passwordLayout, 17);
        sViewsWithIds.put(R.id.passTitle, 18);
        sViewsWithIds.put(R.id.passEdit, 19);
        sViewsWithIds.put(R.id.bottomLayout, 20);
    }
    public FormFieldsBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 21 slots because slots 0 to 20 are all used by the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Stores the item only: it sets no dirty bit and requests no rebind, and executeBindings does
     * not read it.
     */
    @Override
    public void setItem(ClickModel item) {
        this.item = item;
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses, so a change made
            // during a pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so bits set while the views are
        // updated are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // The mask 0x3 covers both bits. The initial -1 & 3 gives 3, and a listener change alone
        // gives 1; either is non-zero, so both buttons get the listener, even a null one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.logInButton.setOnClickListener(clickListener);
            this.changeId.setOnClickListener(clickListener);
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
            // This assigns 0x2 instead of OR-ing it in, which is enough because 0x2 alone passes
            // the 0x3 check in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private FormFieldsBaseBindingImpl(androidx.databinding.DataBindingComponent dataBindingComponent, View mRoot, Object[] bindings) {
        // The order of the casts must match the slot numbers in the id table, or the wrong view
        // lands in a field or the cast throws.
        super(dataBindingComponent, mRoot, 0
            , (AppCompatButton) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatEditText) bindings[6]
            , (AppCompatEditText) bindings[7]
            , (AppCompatEditText) bindings[8]
            , (AppCompatEditText) bindings[9]
            , (AppCompatEditText) bindings[10]
            , (LinearLayout) bindings[11]
            , (AppCompatEditText) bindings[12]
            , (AppCompatEditText) bindings[13]
            , (AppCompatEditText) bindings[14]
            , (AppCompatEditText) bindings[15]
            , (AppCompatEditText) bindings[16]
            , (LinearLayout) bindings[17]
            , (AppCompatTextView) bindings[18]
            , (AppCompatEditText) bindings[19]
            , (LinearLayout) bindings[20]
            );
        // Clears the tags that mapBindings used to find these views.
        this.logInButton.setTag(null);
        this.changeId.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks the root view with this binding so it can be looked up from the view later.
        setRootTag(mRoot);
        // Schedules the first pass, so the listener is applied even if no setter is ever called.
        invalidateAll();
    }
}
