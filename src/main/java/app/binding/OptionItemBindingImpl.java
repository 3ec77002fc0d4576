/*
 * Maps an Option, an OptionsView model and a click listener onto the views of an option card.
 * Setters each set one bit of mDirtyFlags and request a rebind. executeBindings snapshots the
 * bits, reads every needed getter of the option or model into locals, and then writes to the
 * views, grouping writes by the bits they depend on. invalidateAll's bit 0x8 is in every mask, so
 * the constructor's call binds everything once.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.view.contract.OptionsView;
import md.esempla.mtc.R;

public class OptionItemBindingImpl extends OptionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // view id -> binding slot
        sViewsWithIds = new SparseIntArray();
        // The card and details layout carry no binding tag and are located by id, so the
        // constructor does not clear their tags.
        sViewsWithIds.put(R.id.card, 11);
        sViewsWithIds.put(R.id.detailsLayout, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public OptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 10 come from tagged views and 11 and 12 from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private OptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order for the superclass parameters: add button 7, card 11, charge 4, count 10,
        // arrow 6, details 12, transfer row 1, description 2, transfer button 5, switch 8,
        // valability label 3.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.addButton.setTag(null);
        this.chargeText.setTag(null);
        this.countText.setTag(null);
        this.arrowIcon.setTag(null);
        // Tags are cleared only on views that had them, after mapBindings has used them to fill
        // the slots.
        this.transferRow.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.descriptionText.setTag(null);
        this.transferButton.setTag(null);
        this.switchControl.setTag(null);
        this.valabilityLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 matches 0x9, 0xa and 0xc alike, so all three groups of writes run.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException at its
        // cast.
        if (107 == variableId) {
            setOption((md.esempla.mtc.api.model.options.Option) variable);
        }
        else if (32 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (77 == variableId) {
            setModel((OptionsView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOption(@Nullable md.esempla.mtc.api.model.options.Option Option) {
        this.mOption = Option;
        synchronized(this) {
            // Bit 0x1 drives both the getter reads and the option view writes, which share the 0x9
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable OptionsView Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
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
            // Clearing inside the lock means a setter called while this pass runs sets fresh bits
            // that a later pass picks up.
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.options.Option option = mOption;
        java.lang.String optionChargeTextOptionGetChargeText = null;
        java.lang.String optionCountTextOptionGetCountText = null;
        // Visibility locals start at 0, the value of View.VISIBLE, so with a null option every
        // view whose visibility is bound is shown, its texts are set to null and the switch is
        // unchecked.
        int optionTransferBduVisibility = 0;
        int optionAddButtonVisibility = 0;
        int optionCountVisibility = 0;
        int toolbarColor = 0;
        java.lang.String optionDescription = null;
        int modelToolbarColor = 0;
        app.view.contract.OptionsView model = mModel;
        int optionSwitchVisibility = 0;
        int optionValabilityVisibility = 0;
        boolean optionSwitchState = false;
        android.view.View.OnClickListener clickListener = mClickListener;
        int optionChargeVisibility = 0;
        java.lang.String optionValabilityTextOptionGetValabilityText = null;

        // Example: setOption alone gives 0x1; 0x1 & 0x9 is nonzero, so the option getters run and
        // the option writes happen, while 0x1 & 0xa and 0x1 & 0xc are 0, so listeners and tint
        // stay as they were.
        if ((dirtyFlags & 0x9L) != 0) {



                if (option != null) {
                    // read option.getSwitchState()
                    optionSwitchState = option.getSwitchState();
                    // read option.getTransferBduVisibility()
                    optionTransferBduVisibility = option.getTransferBduVisibility();
                    // read option.getChargeVisibility()
                    optionChargeVisibility = option.getChargeVisibility();
                    // read option.getAddButtonVisibility()
                    optionAddButtonVisibility = option.getAddButtonVisibility();
                    // read option.getChargeText(getRoot().getContext())
                    optionChargeTextOptionGetChargeText = option.getChargeText(getRoot().getContext());
                    // read option.getValabilityVisibility()
                    optionValabilityVisibility = option.getValabilityVisibility();
                    // read option.getSwitchVisibility()
                    optionSwitchVisibility = option.getSwitchVisibility();
                    // read option.getCountText(getRoot().getContext())
                    optionCountTextOptionGetCountText = option.getCountText(getRoot().getContext());
                    // read option.getCountVisibility()
                    optionCountVisibility = option.getCountVisibility();
                    // read option.getDescription()
                    optionDescription = option.getDescription();
                    // read option.getValabilityText(getRoot().getContext())
                    optionValabilityTextOptionGetValabilityText = option.getValabilityText(getRoot().getContext());
                }
        }
        // The color goes into toolbarColor, which only the tint block at the end uses.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null model the tint color stays 0.
                if (model != null) {
                    // read model.getToolbarColor()
                    modelToolbarColor = model.getToolbarColor();
                }
                toolbarColor = modelToolbarColor;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // One listener serves all four controls; it receives the clicked view, which is how a
            // handler can tell them apart.
            this.addButton.setOnClickListener(clickListener);
            this.arrowIcon.setOnClickListener(clickListener);
            this.transferRow.setOnClickListener(clickListener);
            this.transferButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.addButton.setVisibility(optionAddButtonVisibility);
            TextBinder.setText(this.chargeText, optionChargeTextOptionGetChargeText);
            this.chargeText.setVisibility(optionChargeVisibility);
            TextBinder.setText(this.countText, optionCountTextOptionGetCountText);
            this.countText.setVisibility(optionCountVisibility);
            // The image view in slot 9 takes the switch's visibility value, so the two appear and
            // disappear together.
            this.mboundView9.setVisibility(optionSwitchVisibility);
            TextBinder.setText(this.descriptionText, optionDescription);
            this.transferButton.setVisibility(optionTransferBduVisibility);
            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
            // differs, so a bind with an unchanged state fires no check-change event.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchControl, optionSwitchState);
            this.switchControl.setVisibility(optionSwitchVisibility);
            TextBinder.setText(this.valabilityLabel, optionValabilityTextOptionGetValabilityText);
            this.valabilityLabel.setVisibility(optionValabilityVisibility);
        }
        // setBackgroundTintList exists from API 21, so on older builds the tint is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

            // background tint needs API 21
            if (getBuildSdkInt() >= 21) { this.addButton.setBackgroundTintList(TintBinder.getColorStateList(toolbarColor)); }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): option
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
