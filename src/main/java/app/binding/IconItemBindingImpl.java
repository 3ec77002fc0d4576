/*
 * Binds a click listener, a text color, a drawable and a title string to an item layout. Each
 * setter records its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings
 * snapshots and clears the flags, then applies only the updates whose masks match, while bit 0x10
 * from invalidateAll sits in every mask and forces a full bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;


public class IconItemBindingImpl extends IconItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // view id -> binding slot
        sViewsWithIds = new SparseIntArray();
        // The icon view has no binding tag, so it is found by id and placed in slot 3; that is
        // also why the constructor does not clear its tag.
        sViewsWithIds.put(R.id.icon, 3);
    }

    public IconItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the container root, 1 and 2 the tagged image button and title, 3 the
        // icon found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IconItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.iconButton.setTag(null);
        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (31 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (65 == variableId) {
            // The int cast unboxes an Integer, so a null or non-Integer value throws instead of
            // setting the color.
            setTextColor((int) variable);
        }
        else if (64 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (96 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setTextColor(int TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(96);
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
        android.view.View.OnClickListener clickListener = mClickListener;
        int textColor = mTextColor;
        android.graphics.drawable.Drawable icon = mIcon;
        java.lang.String title = mTitle;
        // Example: setIcon alone leaves 0x4 in the snapshot; 0x4 & 0x11, 0x4 & 0x12 and 0x4 & 0x18
        // are all 0, and only 0x14 matches, so just the drawable is set.
        if ((dirtyFlags & 0x11L) != 0) {

            // Clicks are taken on the whole container, not on the icon or title.
            this.itemLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            DrawableBinder.setDrawable(this.iconButton, icon);
        }
        // The title view takes both this color and the text below; each has its own mask, so
        // changing one does not redo the other.
        if ((dirtyFlags & 0x12L) != 0) {

            this.titleText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextBinder.setText(this.titleText, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): textColor
        flag 2 (0x4L): icon
        flag 3 (0x8L): title
        flag 4 (0x10L): null
    flag mapping end*/
}
