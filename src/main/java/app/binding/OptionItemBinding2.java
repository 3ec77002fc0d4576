/*
 * Fills one option row from an Option model, a feature object, an item index and a click listener.
 * Each setter stores its value in the fields of OptionBaseBinding, ORs a dirty bit under the lock
 * (itemIndex 1, option 2, clickListener 4, feature 8) and requests a rebind; invalidateAll sets
 * bit 16 to force every group. executeBindings snapshots and clears the bits, computes values only
 * for the groups whose bits are set and then pushes them to the views. One setter call therefore
 * refreshes only the views that depend on that input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.account.FragmentHost;
import app.view.contract.OptionsView;
import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.Option;

public class OptionItemBinding2 extends OptionBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout coordinator;
    private long dirtyFlags;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression sit at fixed indices of the mapped
        // array: label at 9 and hint at 10, inside the 11 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label, 9);
        sViewsWithIds.put(R.id.hint, 10);
    }

    public OptionItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OptionItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the CoordinatorLayout kept locally; indices 1 to 10 feed the superclass views
        // in the order its constructor parameters expect.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[6], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[8], (ImageView) bindings[10], (AppCompatImageView) bindings[5],
                (LinearLayout) bindings[9], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[2],
                (SwitchCompat) bindings[7], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.fab.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.arrowIcon.setTag((Object) null);
        this.root.setTag((Object) null);
        this.coordinator = (CoordinatorLayout)bindings[0];
        this.coordinator.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.toggle.setTag((Object) null);
        this.hintText.setTag((Object) null);
        setRootTag(root);
        // Replaces the initial -1 with bit 16 alone, which is part of every mask tested in
        // executeBindings, so the first pass rebinds all groups.
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setFeature(@Nullable OptionsView feature) {
        this.feature = feature;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setOption(@Nullable Option option) {
        this.option = option;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(157);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Each field is read once into a local, so every view in this pass sees the same value
        // even if a setter changes the field while the pass runs.
        int colorValue = this.itemIndex;
        Option option = this.option;
        OnClickListener clickListener = this.clickListener;
        FragmentHost feature = this.feature;
        // These defaults are what the views receive when the source object is null: null texts, 0
        // for every visibility value, false for the switch and 0 for the tint color; since 0
        // equals View.VISIBLE, a null option leaves the views shown but empty.
        int toolbarColor = 0;
        String chargeText = null;
        String valabilityText = null;
        String description = null;
        String countText = null;
        int countVisibilityValue = 0;
        int valabilityVisibilityValue = 0;
        int switchVisibilityValue = 0;
        boolean switchStateValue = false;
        int chargeVisibilityValue = 0;
        int addButtonVisibilityValue = 0;
        // Mask 0x12 = option (2) | full refresh (16). Example: setOption alone leaves flags 2, so
        // 2 & 0x12 is non-zero and the option values are read, while 2 & 0x18 and 2 & 0x14 are 0
        // and the tint and listeners are left alone.
        if ((dirtyFlags & 0x12L) != 0L) {
            if (option != null) {
                switchStateValue = option.getSwitchState();
                chargeVisibilityValue = option.getChargeVisibility();
                addButtonVisibilityValue = option.getAddButtonVisibility();
                chargeText = option.getChargeText(this.getRoot().getContext());
                valabilityVisibilityValue = option.getValabilityVisibility();
                switchVisibilityValue = option.getSwitchVisibility();
                countText = option.getCountText(this.getRoot().getContext());
                countVisibilityValue = option.getCountVisibility();
                description = option.getDescription();
                valabilityText = option.getValabilityText(this.getRoot().getContext());
            }
        }

        // Mask 0x18 = feature (8) | full refresh (16); with a null feature the tint color stays 0.
        if ((dirtyFlags & 0x18L) != 0L) {
            if (feature != null) {
                toolbarColor = feature.getToolbarColor();
            }
        }

        // Mask 0x11 = itemIndex (1) | full refresh (16); the result is kept for the text color
        // step at the end of the method.
        long textColorDirty = 0x11L & dirtyFlags;
        // Mask 0x14 = clickListener (4) | full refresh (16); the same listener goes to the fab,
        // the arrow icon and the row root.
        if ((dirtyFlags & 0x14L) != 0L) {
            this.fab.setOnClickListener(clickListener);
            this.arrowIcon.setOnClickListener(clickListener);
            this.root.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0x12L) != 0L) {
            this.fab.setVisibility(addButtonVisibilityValue);
            TextBinder.setText(this.titleText, chargeText);
            this.titleText.setVisibility(chargeVisibilityValue);
            TextBinder.setText(this.subtitleText, countText);
            this.subtitleText.setVisibility(countVisibilityValue);
            TextBinder.setText(this.labelText, description);
            // The library's CompoundButtonBindingAdapter.setChecked only calls setChecked when the
            // value differs from the current state, so an unchanged option does not re-fire the
            // switch's change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, switchStateValue);
            this.toggle.setVisibility(switchVisibilityValue);
            TextBinder.setText(this.hintText, valabilityText);
            this.hintText.setVisibility(valabilityVisibilityValue);
        }

        if ((dirtyFlags & 0x18L) != 0L) {
            // View.setBackgroundTintList exists only from API 21, so on older builds the fab keeps
            // the tint from its layout.
            if (getBuildSdkInt() >= 21) {
                this.fab.setBackgroundTintList(TintBinder.getColorStateList(toolbarColor));
            }
        }

        if (textColorDirty != 0L) {
            // setTextColor reads the int as an ARGB color, so itemIndex is applied as a color
            // value; for example 0 gives fully transparent text.
            this.labelText.setTextColor(colorValue);
        }
    }

    /**
     * True from any setter call or invalidateAll until executeBindings takes the snapshot and
     * clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs bit 16; any pending individual bits are dropped, and no
            // group is skipped because 16 is in every mask.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

}
