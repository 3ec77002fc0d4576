/*
 * Binds the form's single click listener. setSubmitClickListener stores it, marks bit 0x2 and
 * requests a rebind. executeBindings attaches it to the title, hint, submit button and footer text
 * when bit 0x2 or the full-rebind bit 0x8 is set. The constructor maps seventeen slots and keeps
 * the root coordinator itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import md.esempla.mtc.R;

public class RegistrationFormBindingImpl extends RegistrationFormBinding {

    private long mDirtyFlags;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve views are found by id in slots 5 to 16. Slots 1 to 4 are the tagged footer, hint,
        // submit and title views, and slot 0 is the root, so mapBindings needs 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.endGuideline, 5);
        sViewsWithIds.put(R.id.startGuideline, 6);
        sViewsWithIds.put(R.id.iconImage, 7);
        sViewsWithIds.put(R.id.avatarImage, 8);
        sViewsWithIds.put(R.id.emailLayout, 9);
        sViewsWithIds.put(R.id.emailInput, 10);
        sViewsWithIds.put(R.id.passwordLayout, 11);
        sViewsWithIds.put(R.id.passwordInput, 12);
        sViewsWithIds.put(R.id.footerLayout, 13);
        sViewsWithIds.put(R.id.termsCheckBox, 14);
        sViewsWithIds.put(R.id.actionsLayout, 15);
        sViewsWithIds.put(R.id.headerLayout, 16);
    }

    public RegistrationFormBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private RegistrationFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order. Slots by parameter: avatar 8, title 4,
        // start and end guidelines 6 and 5, header 16, hint 2, email input 10 and layout 9, icon
        // 7, password input 12 and layout 11, submit 3, footer layout 13, checkbox 14, actions 15,
        // footer text 1.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[4], (Guideline) bindings[6], (Guideline) bindings[5], (LinearLayout) bindings[16], (AppCompatTextView) bindings[2], (TextInputEditText) bindings[10], (TextInputLayout) bindings[9], (AppCompatImageView) bindings[7], (TextInputEditText) bindings[12], (TextInputLayout) bindings[11], (AppCompatButton) bindings[3], (LinearLayout) bindings[13], (AppCompatCheckBox) bindings[14], (LinearLayout) bindings[15], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag((Object) null);
        this.hintText.setTag((Object) null);
        // The coordinator root is not passed to the superclass, so it is kept here.
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag((Object) null);
        this.submitButton.setTag((Object) null);
        this.footerText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setSubmitClickListener(@Nullable final OnClickListener clickListener) {
        super.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x2 marks the listener in this class.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final OnClickListener clickListener = super.clickListener;
        // Mask 0xA is the listener bit 0x2 plus the full-rebind bit 0x8. Example: right after
        // construction the flags are 8, and 8 & 0xA is nonzero. So the current listener, which is
        // null if none has been set yet, goes to all four views.
        if ((mDirtyFlags & 0xAL) != 0x0L) {
            this.titleText.setOnClickListener(clickListener);
            this.hintText.setOnClickListener(clickListener);
            this.submitButton.setOnClickListener(clickListener);
            this.footerText.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8, which matches the only mask used in executeBindings.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
