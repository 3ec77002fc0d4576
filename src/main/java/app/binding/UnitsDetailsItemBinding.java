/*
 * Shows a UnitsDetails model in a unit detail row: its name in the title text and its until date
 * in the footer text. setUnitsDetails stores the model in the base class field, sets dirty bit 1
 * under the lock and requests a rebind; invalidateAll sets bit 4. executeBindings snapshots and
 * clears the flags. When bit 1 or 4 is set, it reads both strings from the model, using the root
 * view's Context for the date, and writes them through TextBinder.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.UnitsDetails;

public class UnitsDetailsItemBinding extends UnitsDetailsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Six id-found views fill indices 3 to 8 of the nine-slot array; index 0 is the root
        // ConstraintLayout and indices 1 and 2 are the two bound texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_anchor, 3);
        sViewsWithIds.put(R.id.center_guide, 4);
        sViewsWithIds.put(R.id.right_anchor, 5);
        sViewsWithIds.put(R.id.top_anchor, 6);
        sViewsWithIds.put(R.id.hint, 7);
        sViewsWithIds.put(R.id.badges, 8);
    }

    public UnitsDetailsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private UnitsDetailsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[7], (Guideline) bindings[4], (Guideline) bindings[5],
                (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[6], (LinearLayout) bindings[8], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.titleText.setTag((Object) null);
        this.contentLayout.setTag((Object) null);
        this.footerText.setTag((Object) null);
        setRootTag(root);
        // Replaces the initial -1 with bit 4, so the first pass writes both texts, passing null
        // for each if no model is set yet.
        invalidateAll();
    }

    @Override
    public void setUnitsDetails(@Nullable UnitsDetails unitsDetails) {
        this.unitsDetails = unitsDetails;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String until = null;
        String name = null;
        UnitsDetails details = this.unitsDetails;
        // With a null model both strings stay null and null is passed for both texts, so clearing
        // the model does not keep the previous name and date.
        if ((dirtyFlags & 5L) != 0L && details != null) {
            until = details.untilDate(this.getRoot().getContext());
            name = details.getName();
        }

        // Mask 5 = model (1) | full refresh (4). Example: after setUnitsDetails the flags are 1,
        // and 1 & 5 = 1, so both texts are rewritten.
        if ((dirtyFlags & 5L) != 0L) {
            TextBinder.setText(this.titleText, name);
            TextBinder.setText(this.footerText, until);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; bit 4 alone covers the only binding group this class has.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

}
