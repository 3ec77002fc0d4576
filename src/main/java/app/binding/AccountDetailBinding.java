/*
 * Binds the account detail screen from seven values: three Boolean flags, an eSIM response, a
 * one-number response, a click listener and an account. Each setter stores its value, marks its
 * own bit in mDirtyFlags and asks for a rebind. executeBindings later reads and clears those bits
 * in one locked step and applies only the marked values, as visibility, text or listeners, to
 * views handed to OptionsBinding. The included header layout, kept in toolbar, is invalidated,
 * checked for pending work and rebound together with this binding, so the two stay in step.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.options.EsimResponse;
import md.esempla.mtc.api.model.options.OneNumberResponse;

public class AccountDetailBinding extends OptionsBinding {

    /**
     * Describes the included layouts; here the root slot 0 includes toolbar_layout, whose binding
     * lands in slot 17.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 21 is the number of view slots mapBindings fills, indices 0 to 20, and must match the
        // size passed in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_layout"},
                new int[]{17},
                new int[]{R.layout.toolbar_layout});
        // These three views are found by resource id and not by binding tag, and go into slots 18,
        // 19 and 20.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.options_appbar, 18);
        sViewsWithIds.put(R.id.header_toolbar, 19);
        sViewsWithIds.put(R.id.detailViewPager, 20);
    }

    /**
     * Bit map: 0x2 flagThree, 0x4 flagTwo, 0x8 esimInfo, 0x10 flagOne, 0x20 oneNumberInfo, 0x40
     * listener, 0x80 account and 0x100 full invalidation. The starting value of -1 is replaced by
     * invalidateAll during construction.
     */
    private long mDirtyFlags = -1;
    /**
     * Root view and two text views kept here because they are not passed to the superclass;
     * mboundView11 and mboundView12 show the tariff placeholder and tariff text.
     */
    private final CoordinatorLayout mboundView0;
    private final AppCompatTextView mboundView11;
    private final AppCompatTextView mboundView12;

    public AccountDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns an array indexed by slot, which the
        // private constructor casts into typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private AccountDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, so a slot number here decides
        // which field a view becomes; for example slot 17 becomes the toolbar header binding.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[7]
                , (AppCompatButton) bindings[8]
                , (AppCompatButton) bindings[14]
                , (AppCompatButton) bindings[15]
                , (AppCompatButton) bindings[16]
                , (AppCompatImageView) bindings[19]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (AppCompatButton) bindings[9]
                , (FrameLayout) bindings[18]
                , (LinearLayout) bindings[10]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[13]
                , (AccountHeaderBinding) bindings[17]
                , (ViewPager) bindings[20]
        );
        // Each located view has its tag set to null, so the tag used during mapping does not
        // remain on the view.
        this.first.setTag(null);
        this.second.setTag(null);
        this.firstButton.setTag(null);
        this.fourthButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.inputAll.setTag(null);
        this.inputHistory.setTag(null);
        this.largeButton.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (AppCompatTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.listOptions.setTag(null);
        this.second2.setTag(null);
        this.second3.setTag(null);
        this.second4.setTag(null);
        this.second5.setTag(null);
        // Registers the header binding as a child so its lifecycle and rebinds follow this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Marks everything dirty so the first pass binds every view, including the toolbar
        // defaults in the 0x100 block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment replaces earlier bits rather than OR-ing them. That is enough,
            // because every mask tested in executeBindings includes 0x100, so this one bit
            // refreshes every view.
            mDirtyFlags = 0x100L;
        }
        // The header is invalidated as well, since its own state is separate from mDirtyFlags.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a setter ran after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for this binding, even when mDirtyFlags is
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAccount(@Nullable MtcAccount Account) {
        this.mAccount = Account;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setEsimInfo(@Nullable EsimResponse EsimInfo) {
        this.mEsimInfo = EsimInfo;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setFlagOne(@Nullable Boolean FlagOne) {
        this.mFlagOne = FlagOne;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setFlagTwo(@Nullable Boolean FlagTwo) {
        this.mFlagTwo = FlagTwo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void setOneNumberInfo(@Nullable OneNumberResponse OneNumberInfo) {
        this.mOneNumberInfo = OneNumberInfo;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setFlagThree(@Nullable Boolean FlagThree) {
        this.mFlagThree = FlagThree;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the same lock the setters use. A setter that runs
        // after this point sets a fresh bit and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so one pass uses a single consistent set of
        // values.
        java.lang.Boolean flagThree = this.mFlagThree;
        java.lang.Boolean flagTwo = this.mFlagTwo;
        md.esempla.mtc.api.model.options.EsimResponse esimInfo = this.mEsimInfo;
        java.lang.Boolean flagOne = this.mFlagOne;
        md.esempla.mtc.api.model.options.OneNumberResponse oneNumberInfo = this.mOneNumberInfo;
        android.view.View.OnClickListener listener = this.mListener;
        md.esempla.mtc.api.model.account.MtcAccount account = this.mAccount;
        boolean oneNumberInfoShowDisableBtn = false;
        boolean oneNumberInfoShowQrBtn = false;
        boolean oneNumberInfoHasTariffDescription = false;
        int flagThreeViewVISIBLEViewGONE = 0;
        int flagTwoViewGONEViewVISIBLE = 0;
        java.lang.String oneNumberInfoTariffDesc = null;
        boolean oneNumberInfoShowActivateBtn = false;
        int oneNumberInfoShowQrBtnViewVISIBLEViewGONE = 0;
        int oneNumberInfoHasTariffDescriptionViewGONEViewVISIBLE = 0;
        boolean flagThreeValue = false;
        boolean flagTwoValue = false;
        boolean flagOneValue = false;
        boolean esimInfoEnablereverse1 = false;
        int flagOneViewVISIBLEViewGONE = 0;
        int oneNumberInfoShowActivateBtnViewVISIBLEViewGONE = 0;
        int oneNumberInfoHasTariffDescriptionViewVISIBLEViewGONE = 0;
        int esimInfoEnablereverse1ViewVISIBLEViewGONE = 0;
        int oneNumberInfoShowDisableBtnViewVISIBLEViewGONE = 0;

        // Example: after setFlagThree(true) the snapshot holds 0x2, so 0x2 & 0x102 is nonzero,
        // flagThreeValue is true and listOptions becomes VISIBLE. A null flag unboxes to false and
        // gives GONE.
        if ((dirtyFlags & 0x102L) != 0) {

            flagThreeValue = ViewDataBinding.safeUnbox(flagThree);
            if ((dirtyFlags & 0x102L) != 0) {
                if (flagThreeValue) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

                // read flagThree ? View.VISIBLE : View.GONE
                flagThreeViewVISIBLEViewGONE = (flagThreeValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x104L) != 0) {

            flagTwoValue = ViewDataBinding.safeUnbox(flagTwo);
            if ((dirtyFlags & 0x104L) != 0) {
                if (flagTwoValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

                // read flagTwo ? View.GONE : View.VISIBLE
                flagTwoViewGONEViewVISIBLE = (flagTwoValue) ? View.GONE : View.VISIBLE;
        }
        // A null esimInfo passes null into safeUnbox, which yields zero. The comparison with 1
        // then fails and largeButton is hidden.
        if ((dirtyFlags & 0x108L) != 0) {

                // read esimInfo.enablereverse == 1
                esimInfoEnablereverse1 = ViewDataBinding.safeUnbox(esimInfo != null ? esimInfo.getEnablereverse() : null) == 1;
            if ((dirtyFlags & 0x108L) != 0) {
                if (esimInfoEnablereverse1) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }

                // read esimInfo.enablereverse == 1 ? View.VISIBLE : View.GONE
                esimInfoEnablereverse1ViewVISIBLEViewGONE = (esimInfoEnablereverse1) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x110L) != 0) {

            flagOneValue = ViewDataBinding.safeUnbox(flagOne);
            if ((dirtyFlags & 0x110L) != 0) {
                if (flagOneValue) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }

                // read flagOne ? View.VISIBLE : View.GONE
                flagOneViewVISIBLEViewGONE = (flagOneValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x120L) != 0) {

                // When oneNumberInfo is null, the five values keep their defaults: false, false,
                // false, null text and no tariff description.
                if (oneNumberInfo != null) {
                    // read oneNumberInfo.showDisableBtn()
                    oneNumberInfoShowDisableBtn = oneNumberInfo.showDisableBtn();
                    // read oneNumberInfo.showActivateBtn()
                    oneNumberInfoShowActivateBtn = oneNumberInfo.showActivateBtn();
                    // read oneNumberInfo.showQrBtn()
                    oneNumberInfoShowQrBtn = oneNumberInfo.showQrBtn();
                    // read oneNumberInfo.tariff_desc
                    oneNumberInfoTariffDesc = oneNumberInfo.getTariff_desc();
                    // read oneNumberInfo.hasTariffDescription()
                    oneNumberInfoHasTariffDescription = oneNumberInfo.hasTariffDescription();
                }
            if ((dirtyFlags & 0x120L) != 0) {
                if (oneNumberInfoShowDisableBtn) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (oneNumberInfoShowActivateBtn) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (oneNumberInfoShowQrBtn) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x120L) != 0) {
                if (oneNumberInfoHasTariffDescription) {
                    dirtyFlags |= 0x11000L;
                } else {
                    dirtyFlags |= 0x8800L;
                }
            }

                // read oneNumberInfo.showDisableBtn() ? View.VISIBLE : View.GONE
                oneNumberInfoShowDisableBtnViewVISIBLEViewGONE = (oneNumberInfoShowDisableBtn) ? View.VISIBLE : View.GONE;
                // read oneNumberInfo.showActivateBtn() ? View.VISIBLE : View.GONE
                oneNumberInfoShowActivateBtnViewVISIBLEViewGONE = (oneNumberInfoShowActivateBtn) ? View.VISIBLE : View.GONE;
                // read oneNumberInfo.showQrBtn() ? View.VISIBLE : View.GONE
                oneNumberInfoShowQrBtnViewVISIBLEViewGONE = (oneNumberInfoShowQrBtn) ? View.VISIBLE : View.GONE;
                // read oneNumberInfo.hasTariffDescription() ? View.GONE : View.VISIBLE
                oneNumberInfoHasTariffDescriptionViewGONEViewVISIBLE = (oneNumberInfoHasTariffDescription) ? View.GONE : View.VISIBLE;
                // read oneNumberInfo.hasTariffDescription() ? View.VISIBLE : View.GONE
                oneNumberInfoHasTariffDescriptionViewVISIBLEViewGONE = (oneNumberInfoHasTariffDescription) ? View.VISIBLE : View.GONE;
        }
        // The listener is reapplied on a listener change or a full invalidation, and is also
        // forwarded to the header binding.
        if ((dirtyFlags & 0x140L) != 0) {

            this.first.setOnClickListener(listener);
            this.second.setOnClickListener(listener);
            this.firstButton.setOnClickListener(listener);
            this.fourthButton.setOnClickListener(listener);
            this.secondButton.setOnClickListener(listener);
            this.thirdButton.setOnClickListener(listener);
            this.largeButton.setOnClickListener(listener);
            this.second2.setOnClickListener(listener);
            this.second3.setOnClickListener(listener);
            this.second5.setOnClickListener(listener);
            this.toolbar.setListener(listener);
        }
        // mboundView11 and mboundView12 always get opposite visibility from hasTariffDescription,
        // so exactly one of them shows. Example: true gives mboundView11 GONE and mboundView12
        // VISIBLE with the tariff text.
        if ((dirtyFlags & 0x120L) != 0) {

            this.fourthButton.setVisibility(oneNumberInfoShowActivateBtnViewVISIBLEViewGONE);
            this.secondButton.setVisibility(oneNumberInfoShowDisableBtnViewVISIBLEViewGONE);
            this.thirdButton.setVisibility(oneNumberInfoShowQrBtnViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(oneNumberInfoHasTariffDescriptionViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView12, oneNumberInfoTariffDesc);
            this.mboundView12.setVisibility(oneNumberInfoHasTariffDescriptionViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.inputAll.setVisibility(flagOneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.inputHistory.setVisibility(flagTwoViewGONEViewVISIBLE);
            this.second4.setVisibility(flagTwoViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.largeButton.setVisibility(esimInfoEnablereverse1ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.listOptions.setVisibility(flagThreeViewVISIBLEViewGONE);
        }
        // Either an account change or a full invalidation pushes the account into the header.
        if ((dirtyFlags & 0x180L) != 0) {

            this.toolbar.setAccount(account);
        }
        // No setter sets 0x100, so these header defaults are applied only after invalidateAll,
        // which includes the first bind.
        if ((dirtyFlags & 0x100L) != 0) {

            this.toolbar.setExpanded((boolean) false);
            this.toolbar.setSelected((boolean) true);
            this.toolbar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_toolbar_icon));
        }
        // Runs last, so the header's own pass sees the account, listener and defaults set above in
        // this same pass.
        executeBindingsOn(toolbar);
    }
}
