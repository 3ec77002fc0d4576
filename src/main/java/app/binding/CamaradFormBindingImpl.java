/*
 * Binds a form row of an icon, an input layout and an edit text to its variables. Each setter
 * stores its value, sets a dirty bit and requests a rebind; executeBindings then takes and clears
 * the bits under a lock and applies only the ones that changed. The bits are 1 click handler, 2
 * label, 4 detail, 8 number and 16 value, and only the handler, label and value setters also
 * notify a property id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import md.esempla.mtc.api.model.options.CamaradNumber;

public class CamaradFormBindingImpl extends CamaradFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then sets it to 31.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public CamaradFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped: the root at index 0 and the three children at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CamaradFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (TextInputLayout) bindings[2],
                (TextInputEditText) bindings[3]);
        // mapBindings located these views by their binding tags, which are cleared once the views
        // are held.
        this.iconView.setTag(null);
        this.inputLayout.setTag(null);
        this.inputEdit.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        // Taken under the same lock that executeBindings reads and clears the flags with.
        synchronized (this) { mDirtyFlags |= 1L; }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.mLabel = label;
        synchronized (this) { mDirtyFlags |= 2L; }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable md.esempla.mtc.api.model.options.CamaradInfo info) {
        // Unlike the other setters, this sets no dirty bit and asks for no rebind, so info reaches
        // no view.
        this.mInfo = info;
    }

    @Override
    public void setDetail(@Nullable app.account.FragmentHost detail) {
        this.mDetail = detail;
        synchronized (this) { mDirtyFlags |= 4L; }
        super.requestRebind();
    }

    @Override
    public void setNumber(@Nullable CamaradNumber number) {
        this.mNumber = number;
        synchronized (this) { mDirtyFlags |= 8L; }
        super.requestRebind();
    }

    @Override
    public void setValue(@Nullable String value) {
        this.mValue = value;
        synchronized (this) { mDirtyFlags |= 16L; }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The bits are copied and cleared together, so a setter called during this pass marks its
        // change for the next pass.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((flags & 1L) != 0) {
            iconView.setOnClickListener(mClickHandler);
            inputEdit.setOnClickListener(mClickHandler);
        }
        if ((flags & 2L) != 0) {
            inputLayout.setHint(mLabel);
        }
        // A null detail still uses up its bit, and the icon keeps its current colour filter.
        if ((flags & 4L) != 0 && mDetail != null) {
            iconView.setColorFilter(mDetail.getToolbarColor());
        }
        if ((flags & 8L) != 0) {
            // The drawable comes from CamaradNumber's companion for the current number, which may
            // be null.
            iconView.setImageResource(CamaradNumber.Companion.getActionButtonDrawable(mNumber));
        }
        if ((flags & 16L) != 0) {
            TextBinder.setText(inputEdit, mValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 31 is 1|2|4|8|16, so every variable is applied again.
            mDirtyFlags = 31L;
        }
        requestRebind();
    }
}
