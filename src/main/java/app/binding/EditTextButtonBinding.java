/*
 * Binds only a click listener onto a button, inside a row that also holds an edit field and a text
 * view. setClickListener marks bit 0x1 and invalidateAll marks bit 0x2, and executeBindings sets
 * the listener when either bit is present. The other views are exposed as plain references.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public class EditTextButtonBinding extends EditTextBaseBinding {
    /**
     * All bits start set, so hasPendingBindings is true until the first pass.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.submit_button, 2);
        sViewsWithIds.put(R.id.item_field, 3);
    }
    public EditTextButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x3 joins the listener bit with the full-refresh bit. For example, after the
        // constructor's invalidateAll the flags are 0x2, so the current listener, even a null one,
        // is applied.
        long dirtyFlagsAnd3 = dirtyFlags & 0x3L;

        if ((dirtyFlagsAnd3) != 0) {
            this.submitButton.setOnClickListener(clickListener);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /**
     * Passes slots 3, 1 and 2 into the base class fields in the order of the base constructor's
     * parameters. Slot 0 is the root LinearLayout, which this class keeps itself.
     */
    private EditTextButtonBinding(androidx.databinding.DataBindingComponent dataBindingComponent, View mRoot, Object[] bindings) {
        super(dataBindingComponent, mRoot, 0
            , (EditText) bindings[3]
            , (AppCompatButton) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(mRoot);
        invalidateAll();
    }
}
