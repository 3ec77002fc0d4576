/*
 * Binds the text input row. The click handler goes to the icon and the action button, the hint
 * becomes the label text, and the tint colour becomes the action button's background tint. Each
 * setter stores its value, raises bit 0x1, 0x2 or 0x4, notifies and requests a rebind.
 * executeBindings applies only the matching updates, with 0x8 standing for a full refresh. The
 * edit text and its layout are mapped by id only and receive no bound values here.
 */
package app.binding;

import md.esempla.mtc.R;

import android.view.View;

public class TextInputBindingImpl extends TextInputBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_info, 4);
        sViewsWithIds.put(R.id.input_edit, 5);
    }


    public TextInputBindingImpl(androidx.databinding.DataBindingComponent
                                        bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding
                .ViewDataBinding.mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private TextInputBindingImpl(androidx.databinding.DataBindingComponent
                                         bindingComponent, View root, Object[] bindings) {
        // The edit text and input layout come from the id table (slots 5 and 4); the icon, label
        // and button sit at slots 1 to 3.
        super(bindingComponent, root, 0,
                (androidx.appcompat.widget.AppCompatImageView) bindings[2],
                (com.google.android.material.textfield.TextInputEditText) bindings[5],
                (com.google.android.material.textfield.TextInputLayout) bindings[4],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1],
                (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 belongs to every mask (0x9, 0xa, 0xc), so the first pass applies the listener,
            // the label and the tint even if no setter was called.
            mDirtyFlags = 0x8L;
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
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTintColor(int TintColor) {
        // The tint is kept as an int and is turned into a colour state list only when bound.
        this.mTintColor = TintColor;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    public void setHint(String Hint) {
        this.mHint = Hint;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock; setters that run during the pass leave their
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field TextInputBinding.clickHandler
        android.view.View.OnClickListener privateclickHandlerAndroidViewViewOnClickListener = null;
        // field TextInputBinding.tintColor
        int tintColor = 0;
        // field TextInputBinding.hint
        java.lang.String hint = null;
        // field TextInputBinding.clickHandler
        android.view.View.OnClickListener clickHandler = mClickHandler;
        // field TextInputBinding.tintColor
        int textInputBindingtintColor = mTintColor;
        // field TextInputBinding.hint
        java.lang.String textInputBindingHint = mHint;

        if ((dirtyFlags & 0x9L) != 0) {
            // read TextInputBinding.clickHandler
            privateclickHandlerAndroidViewViewOnClickListener = clickHandler;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // read TextInputBinding.tintColor
            tintColor = textInputBindingtintColor;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // read TextInputBinding.hint
            hint = textInputBindingHint;
        }

        // A null handler removes the listeners from both views.
        if ((dirtyFlags & 0x9L) != 0) {
            this.iconView.setOnClickListener(privateclickHandlerAndroidViewViewOnClickListener);
            this.actionButton.setOnClickListener(privateclickHandlerAndroidViewViewOnClickListener);
        }
        // Example: setHint(h) alone gives mask 0x4. 0x4 & 0xc is nonzero, so the label shows h,
        // while 0x4 & 0x9 and 0x4 & 0xa are zero.
        if ((dirtyFlags & 0xcL) != 0) {
            app.binding.TextBinder.setText(this.labelView, hint);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // background tint needs API 21
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                // On older platforms the tint is skipped, even though its bit has already been
                // cleared from the mask.
                this.actionButton.setBackgroundTintList(TintBinder.getColorStateList(tintColor));
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): tintColor
        flag 2 (0x4L): hint
        flag 3 (0x8L): null
    flag mapping end*/
}
