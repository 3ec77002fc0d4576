/*
 * Binds a credential detail panel that has a seek bar. Eight setters each store one value, set one
 * bit of mDirtyFlags (1 to 128), notify a property id and request a rebind; executeBindings then
 * applies only the values whose bits are set. Bit 256, set by invalidateAll, is part of every
 * mask, so that pass applies all values. The values reach the views as follows: setMinValue drives
 * the primary button's visibility, setProgress the seek bar's maximum, setMax its progress and the
 * value text, and setIndex the tint of three buttons and the seek bar thumb.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import md.esempla.mtc.api.model.options.MultiscreenCredential;
import app.view.contract.OptionsView;

public class CredentialDetailBinding extends CredentialBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four views are found by id into slots 9 to 12 of the 13-slot array that
        // mapBindings fills.
        sViewsWithIds.put(R.id.credential_field, 9);
        sViewsWithIds.put(R.id.credential_info, 10);
        sViewsWithIds.put(R.id.credential_status, 11);
        sViewsWithIds.put(R.id.credential_image, 12);
    }

    /**
     * Slot 3, which the base constructor does not take, is kept here; it shows the credential's
     * footer text.
     */
    private final AppCompatTextView titleView2;
    /**
     * All bits are set until the constructor's invalidateAll leaves only 256.
     */
    private long mDirtyFlags = -1L;

    public CredentialDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CredentialDetailBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        // The slot order must match CredentialBinding2's constructor; a slot cast to the wrong
        // widget type throws ClassCastException.
        super(bindingComponent, root, 0, (AppCompatButton)boundViews[8], (AppCompatButton)boundViews[2],
                (ConstraintLayout)boundViews[4], (AppCompatTextView)boundViews[5], (AppCompatImageView)boundViews[10],
                (ShapeableImageView)boundViews[12], (AppCompatButton)boundViews[1], (AppCompatSeekBar)boundViews[6],
                (AppCompatTextView)boundViews[7], (AppCompatImageView)boundViews[11], (LinearLayout)boundViews[0],
                (LinearLayout)boundViews[9]);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.container.setTag(null);
        this.titleView2 = (AppCompatTextView)boundViews[3];
        this.titleView2.setTag(null);
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.seekBar.setTag(null);
        this.valueView.setTag(null);
        this.rightPanel.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setMinValue(int index) {
        // The value is passed straight to setVisibility on primaryButton, so 0 shows it and 8
        // (View.GONE) hides it.
        this.index = index;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setCredential(MultiscreenCredential credential) {
        this.credential = credential;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OptionsView viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        this.notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        this.notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    public void setProgress(int progress) {
        // Applied as the seek bar's maximum.
        this.progress = progress;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        this.notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setMaxValue(int value) {
        // Bound to titleView as a decimal string; for example, 5 becomes "5".
        this.value = value;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        this.notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setMax(int max) {
        // Applied both as the seek bar's progress and, as text, to valueView.
        this.max = max;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    public void setIndex(int padding) {
        // TintBinder turns this value into a color state list for the backgrounds of three buttons
        // and the seek bar thumb.
        this.padding = padding;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that arrives mid-pass sets its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int padding = this.padding;
        MultiscreenCredential credential = this.credential;
        int value = this.value;
        int max = this.max;
        boolean enabled = this.enabled;
        int index = this.index;
        int progress = this.progress;
        OptionsView viewModel = this.viewModel;

        String allowedQuantityText = null;
        String valueString = null;
        String maxString = null;

        int containerVisibility = 0;
        int rightPanelVisibility = 0;
        int primaryButtonColor = 0;

        if ((dirtyFlags & 258) != 0) {
            boolean allowQuantity = false;

            // A null credential leaves the footer text null and allowQuantity false. Only
            // getAllowchangequantity() == 1 keeps the quantity container visible; 0 or 2 hide it
            // with GONE (8).
            if (credential != null) {
                allowedQuantityText = credential.retrieveFooterText();
                allowQuantity = credential.getAllowchangequantity() == 1;
            }

            if ((dirtyFlags & 258) != 0) {
                if (allowQuantity)
                    dirtyFlags |= 4096;
                else
                    dirtyFlags |= 2048;
            }

            if (!allowQuantity)
                containerVisibility = 8;
        }

        if ((dirtyFlags & 260) != 0)
            valueString = Integer.toString(value);

        if ((dirtyFlags & 264) != 0)
            maxString = Integer.toString(max);

        // enabled false hides the right panel with GONE (8); true shows it (0).
        if ((dirtyFlags & 272) != 0) {
            if ((dirtyFlags & 272) != 0)
                dirtyFlags |= enabled ? 1024 : 512;

            if (enabled)
                rightPanelVisibility = 0;
            else
                rightPanelVisibility = 8;
        }

        // Without a view model the color stays 0, which as an ARGB int is fully transparent, and
        // it is still applied to the four text colors below.
        if ((dirtyFlags & 384) != 0 && viewModel != null) {
            primaryButtonColor = viewModel.getToolbarColor();
        }

        // Background and thumb tint lists are only applied from API 21 on.
        if ((dirtyFlags & 257) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.primaryButton.setBackgroundTintList(TintBinder.getColorStateList(padding));
            this.secondaryButton.setBackgroundTintList(TintBinder.getColorStateList(padding));
            this.actionButton.setBackgroundTintList(TintBinder.getColorStateList(padding));
            this.seekBar.setThumbTintList(TintBinder.getColorStateList(padding));
        }

        if ((dirtyFlags & 384) != 0) {
            this.primaryButton.setTextColor(primaryButtonColor);
            this.secondaryButton.setTextColor(primaryButtonColor);
            this.titleView2.setTextColor(primaryButtonColor);
            this.actionButton.setTextColor(primaryButtonColor);
        }

        if ((dirtyFlags & 288) != 0)
            this.primaryButton.setVisibility(index);

        if ((dirtyFlags & 258) != 0) {
            this.container.setVisibility(containerVisibility);
            TextBinder.setText(this.titleView2, allowedQuantityText);
        }

        if ((dirtyFlags & 260) != 0)
            TextBinder.setText(this.titleView, valueString);

        // The maximum is set before the progress below, so when both change in one pass the new
        // progress is clamped against the new maximum, not the old one.
        if ((dirtyFlags & 320) != 0)
            this.seekBar.setMax(progress);

        if ((dirtyFlags & 264) != 0) {
            this.seekBar.setProgress(max);
            TextBinder.setText(this.valueView, maxString);
        }

        if ((dirtyFlags & 272) != 0)
            this.rightPanel.setVisibility(rightPanelVisibility);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is bit 256, the only bit set here, so the next pass refreshes every view.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}
