/*
 * Binds a password reset screen with twenty-one mapped views, of which only three carry data. A
 * click listener goes to titleText and clearIcon, and the username of a PasswordReset goes into
 * newPasswordInput. setClickListener sets dirty bit 0x1 and setPasswordReset sets bit 0x2, and
 * each schedules a rebind. executeBindings updates the matching views when their bit or the
 * full-refresh bit 0x8 is set. setViewModel only stores the model.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PasswordResetBindingImpl extends PasswordResetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seventeen views are located by id into slots 4 to 20; slots 0 to 3 hold the root and the
        // three data-bound views, which are the only views whose tags are cleared below.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.password_edit, 5);
        sViewsWithIds.put(R.id.confirm_edit, 6);
        sViewsWithIds.put(R.id.new_edit, 7);
        sViewsWithIds.put(R.id.new_input, 8);
        sViewsWithIds.put(R.id.confirm_input, 9);
        sViewsWithIds.put(R.id.confirm_input_view, 10);
        sViewsWithIds.put(R.id.phone_input_layout, 11);
        sViewsWithIds.put(R.id.code_edit, 12);
        sViewsWithIds.put(R.id.code_input, 13);
        sViewsWithIds.put(R.id.spinner_view, 14);
        sViewsWithIds.put(R.id.sub_action, 15);
        sViewsWithIds.put(R.id.sub_action_view, 16);
        sViewsWithIds.put(R.id.phone_edit, 17);
        sViewsWithIds.put(R.id.phone_input, 18);
        sViewsWithIds.put(R.id.progress_bar, 19);
        sViewsWithIds.put(R.id.empty_view, 20);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    public PasswordResetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots, indices 0 to 20, matching the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PasswordResetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]);
        this.titleText.setTag(null);
        this.clearIcon.setTag(null);
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.newPasswordInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; setViewModel never sets the viewModel bit 0x4.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(@Nullable app.accounts.model.AccountModel ViewModel) {
        // Stores the model without marking anything dirty or notifying, and executeBindings never
        // reads viewModel.
        this.viewModel = ViewModel;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed; the 0x9 mask in executeBindings picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setPasswordReset(@Nullable md.esempla.mtc.api.model.account.PasswordReset PasswordReset) {
        this.passwordReset = PasswordReset;
        synchronized(this) {
            // Bit 0x2 marks the reset data as changed; the 0xa mask in executeBindings picks it
            // up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together under the lock, so a bit that a setter sets during
        // this pass waits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        md.esempla.mtc.api.model.account.PasswordReset passwordReset = this.passwordReset;
        java.lang.String passwordResetUsername = null;
        // Mask 0xa means bit 0x2 (passwordReset changed) or bit 0x8 (full refresh); a null object
        // yields null text.
        if ((dirtyFlags & 0xaL) != 0) {
            // read passwordReset != null ? passwordReset.getUsername() : null
            passwordResetUsername = ((passwordReset) != (null)) ? passwordReset.getUsername() : null;
        }
        // Mask 0x9 means bit 0x1 (listener changed) or bit 0x8. Example: after setPasswordReset
        // alone the flags are 0x2, and 0x2 & 0x9 = 0, so the listeners are left as they are.
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleText.setOnClickListener(clickListener);
            this.clearIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The username goes through TextBinder.setText on every pass that has bit 0x2 or bit
            // 0x8 set.
            app.binding.TextBinder.setText(this.newPasswordInput, passwordResetUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): passwordReset
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
