/*
 * Binds a package card. A package model supplies the title, price subtitle, remarks, button text
 * and button visibility, and a drawable sets the icon. Three booleans, selected, expanded and
 * checked, each show or hide their own views as VISIBLE or GONE, and one listener covers the
 * button, icon, title, root layout and subtitle. Setters store a value, raise one bit in
 * dirtyFlags under the lock, notify observers and request a rebind. executeBindings snapshots and
 * clears the flags, computes values for each dirty group, then writes the views whose group bit or
 * the rebind-all bit 0x40 is set.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.account.MtcPackage;

public class PackageBinding extends PackageItemBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView textLabel;
    @NonNull
    private final TextView textSubtitle;

    public PackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }
    private PackageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot map: 7 container, 11 button, 4 icon, 9 details layout, 2 title, 1 root layout, 0
        // card, 3 subtitle; slots 5, 6, 8 and 10 are kept as private fields below.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (AppCompatButton) bindings[11]
            , (AppCompatImageView) bindings[4]
            , (LinearLayout) bindings[9]
            , (AppCompatTextView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (CardView) bindings[0]
            , (AppCompatTextView) bindings[3]
            );
        this.container.setTag(null);
        this.button.setTag(null);
        this.iconView.setTag(null);
        this.detailsLayout.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        this.card.setTag(null);

        // Slot 10 receives the package remarks, slot 5 follows checked, slot 6 follows expanded
        // and slot 8 follows selected.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);

        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);

        this.textLabel = (TextView) bindings[6];
        this.textLabel.setTag(null);

        this.textSubtitle = (TextView) bindings[8];
        this.textSubtitle.setTag(null);

        this.subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this one bit refreshes all six
                // groups on the next pass.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // dirty flag values
    // 0x1 pkg, 0x2 selected, 0x4 clickListener, 0x8 icon, 0x10 expanded, 0x20 checked, 0x40 rebind all
    private long dirtyFlags = 0xffffffffffffffffL;
    // setters
    @Override
    public void setSelected(boolean Selected) {
        // Each setter follows the same steps: store, flag under lock, notify with its own property
        // id, request a rebind; only the bit and the id differ.
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setPackage(@Nullable md.esempla.mtc.api.model.account.MtcPackage Package) {
        this.pkg = Package;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    // Methods

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so a setter racing with this pass
        // leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        md.esempla.mtc.api.model.account.MtcPackage pkg = this.pkg;
        boolean expanded = this.expanded;
        android.view.View.OnClickListener clickListener = this.clickListener;
        android.graphics.drawable.Drawable icon = this.icon;
        boolean checked = this.checked;
        boolean selected = this.selected;
        // Locals start as null or 0 and are written to views only inside the matching dirty test,
        // so a clean group's defaults never reach its views.
        java.lang.String packageButtonTextPo = null;
        java.lang.String packageNamePkg = null;
        int pkgButtonVisibility = 0;
        java.lang.String packageRemarksPkg = null;
        java.lang.String packagePricePo = null;
        int expandedViewGONEViewVISIBLE = 0;
        int checkedViewGONEViewVISIBLE = 0;
        int selectedViewGONEViewVISIBLE = 0;

        long dirtyFlagsAnd0x41L = dirtyFlags & 0x41L;
        long dirtyFlagsAnd0x42L = dirtyFlags & 0x42L;
        long dirtyFlagsAnd0x48L = dirtyFlags & 0x48L;
        long dirtyFlagsAnd0x50L = dirtyFlags & 0x50L;
        long dirtyFlagsAnd0x60L = dirtyFlags & 0x60L;
        long dirtyFlagsAnd0x44L = dirtyFlags & 0x44L;

        if ((dirtyFlagsAnd0x41L) != 0) {
            // With a null package the five values stay null and 0; since View.VISIBLE is 0, the
            // button is then made visible, and null text is passed to each text binder call.
            if (pkg != null) {
                // Button text and price are built with the root view's context; name and remarks
                // are read directly.
                packageButtonTextPo = pkg.getButtonText(this.getRoot().getContext());
                packageNamePkg = pkg.getName();
                pkgButtonVisibility = pkg.getButtonVisibility();
                packageRemarksPkg = pkg.getRemarks();
                packagePricePo = pkg.getPrice(this.getRoot().getContext());
            }
        }
        if ((dirtyFlagsAnd0x42L) != 0) {
            // The bits ORed in here and in the next two blocks (0x80 to 0x1000) lie outside all
            // six write masks, so they do not change which views are updated.
            if ((dirtyFlags & 0x42L) != 0) {
                if (selected) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Example: setSelected(true) leaves flags 0x2, so the 0x42 test passes and both the
            // details layout and the selected subtitle become VISIBLE; false makes them GONE.
            selectedViewGONEViewVISIBLE = selected ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlagsAnd0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (expanded) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            expandedViewGONEViewVISIBLE = expanded ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlagsAnd0x60L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                if (checked) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            checkedViewGONEViewVISIBLE = checked ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // This tests the local flags directly rather than dirtyFlagsAnd0x50L, but the bits added
        // above do not overlap 0x50, so the outcome is the same.
        if ((dirtyFlags & 0x50L) != 0) {
            // Expanded controls both the container and the private label text from slot 6.
            this.container.setVisibility(expandedViewGONEViewVISIBLE);
            this.textLabel.setVisibility(expandedViewGONEViewVISIBLE);
        }
        // The listener, possibly null, is set on all five views alike.
        if ((dirtyFlagsAnd0x44L) != 0) {
            this.button.setOnClickListener(clickListener);
            this.iconView.setOnClickListener(clickListener);
            this.titleView.setOnClickListener(clickListener);
            this.rootLayout.setOnClickListener(clickListener);
            this.subtitleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlagsAnd0x41L) != 0) {
            TextBinder.setText(this.button, packageButtonTextPo);
            // The package's getButtonVisibility value is passed to setVisibility unchanged.
            this.button.setVisibility(pkgButtonVisibility);
            TextBinder.setText(this.titleView, packageNamePkg);
            TextBinder.setText(this.mboundView10, packageRemarksPkg);
            TextBinder.setText(this.subtitleView, packagePricePo);
        }
        if ((dirtyFlagsAnd0x48L) != 0) {
            // The icon group depends only on bit 0x8 or the rebind-all bit, so setting a new
            // package does not redraw the drawable.
            DrawableBinder.setDrawable(this.iconView, icon);
        }
        if ((dirtyFlagsAnd0x42L) != 0) {
            this.detailsLayout.setVisibility(selectedViewGONEViewVISIBLE);
            this.textSubtitle.setVisibility(selectedViewGONEViewVISIBLE);
        }
        if ((dirtyFlagsAnd0x60L) != 0) {
            // Checked shows or hides only the private layout from slot 5.
            this.mboundView5.setVisibility(checkedViewGONEViewVISIBLE);
        }
    }
}
