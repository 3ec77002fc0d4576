/*
 * Shows one EsimSteps item: its text goes into titleView, and its page number, turned into a
 * string, goes into pageText. setSteps stores the item, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings reads the item once per pass and rewrites both texts when that bit or the
 * full-refresh bit 0x2 is set.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EsimStepsBindingImpl extends EsimStepsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id root_layout is placed in binding slot 3, which becomes the public root
        // field; the three other views fill slots 0 to 2.
        sViewsWithIds.put(R.id.root_layout, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView pageText;

    public EsimStepsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 is pageText, 2 is titleView and 3 is root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EsimStepsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]);
        this.titleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageText = (android.widget.TextView) bindings[1];
        this.pageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; no setter uses it.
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
    public void setSteps(@Nullable md.esempla.mtc.api.model.options.EsimSteps Steps) {
        this.mEsimSteps = Steps;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local so that both views are filled from the same step
        // object in this pass.
        md.esempla.mtc.api.model.options.EsimSteps steps = mEsimSteps;
        java.lang.String stepsPageStringValueOf = null;
        int stepsPage = 0;
        java.lang.String stepsText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null step the page stays 0 and the text stays null, so pageText is given "0"
            // rather than an empty value.
            if(steps != null) {
                // read steps.page
                stepsPage = steps.getPage();
                // read steps.text
                stepsText = steps.getText();
            }


            // read String.valueOf(steps.page)
            stepsPageStringValueOf = java.lang.String.valueOf(stepsPage);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written together because both come from the same step under one bit.
            app.binding.TextBinder.setText(this.titleView, stepsText);
            app.binding.TextBinder.setText(this.pageText, stepsPageStringValueOf);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): steps
        flag 1 (0x2L): null
    flag mapping end*/
}
