package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.AccountUnit;

public class AccountUnitBinding2 extends AccountUnitBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * lockIcon is the only id-only view and takes slot 11. Slots 0 to 10 come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lockIcon, 11);
    }
    private final ConstraintLayout rootLayout;
    public AccountUnitBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots, one past the highest index, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Bits: 0x1 accountUnit, 0x2 index, 0x4 field enabled (from setEditable), 0x8 field
     * highlighted (from setEnabled), 0x10 field editable (from setHighlighted), 0x20 label, 0x40
     * clickListener, 0x80 invalidate-all.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setEditable(boolean editable) {
        this.enabled = editable;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.editable = highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean compact) {
        this.highlighted = compact;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Override
    public void setIndex(int position) {
        this.index = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    public void setAccountUnit(AccountUnit accountUnit) {
        this.accountUnit = accountUnit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(167);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so setter calls made during this pass
        // schedule another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountUnit accountUnit = this.accountUnit;
        int position = this.index;
        boolean editable = this.enabled;
        boolean highlighted = this.highlighted;
        boolean compact = this.editable;
        String label = this.label;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int accountUnitUnitCodeAvailableVisibility = 0;
        String accountUnitDescription = null;
        String accountUnitUnitCodeAvailable = null;
        int accountUnitUnitCodeTotalVisibility = 0;
        String accountUnitUnitTotal = null;
        String accountUnitUnitTotalAvailable = null;
        String accountUnitUnitCodeTotal = null;
        int editableVISIBLEViewINVISIBLE = 0;
        int highlightedVISIBLEViewINVISIBLE = 0;
        int editableVISIBLEViewINVISIBLE1 = 0;

        // 0x81 means accountUnit or invalidate-all. A null accountUnit leaves the defaults: null
        // texts, and visibility 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x81L) != 0) {



                if (accountUnit != null) {
                    accountUnitUnitCodeAvailableVisibility = accountUnit.getUnitCodeAvailableVisibility();
                    accountUnitDescription = accountUnit.getDescription();
                    // The boolean selects the code text. false gives the text shown in labelView,
                    // true gives the text shown in nameView.
                    accountUnitUnitCodeAvailable = accountUnit.getUnitCodeText(getRoot().getContext(),
                            false);
                    accountUnitUnitCodeTotalVisibility = accountUnit.getUnitCodeTotalVisibility();
                    accountUnitUnitTotal = accountUnit.getUnitTotalText();
                    accountUnitUnitTotalAvailable = accountUnit.getUnitAvailableText(getRoot()
                            .getContext());
                    accountUnitUnitCodeTotal = accountUnit.getUnitCodeText(getRoot().getContext(),
                            true);
                }
        }
        if ((dirtyFlags & 0x84L) != 0) {
            if((dirtyFlags & 0x84L) != 0) {
                if(editable) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // When enabled is false, amountView and currencyView become GONE and give up their
                // space. The icons below use INVISIBLE and keep theirs.
                editableVISIBLEViewINVISIBLE = ((editable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x88L) != 0) {
            if((dirtyFlags & 0x88L) != 0) {
                if(highlighted) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                highlightedVISIBLEViewINVISIBLE = ((highlighted) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x90L) != 0) {
            if((dirtyFlags & 0x90L) != 0) {
                if(compact) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                editableVISIBLEViewINVISIBLE1 = ((compact) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // index is passed to setTextColor, so it is read as an ARGB colour int. For example, 0
        // gives fully transparent text.
        if ((dirtyFlags & 0x82L) != 0) {
            this.nameView.setTextColor(position);
            this.labelView.setTextColor(position);
            this.subtitleView.setTextColor(position);
        }
        // 0xc0 means clickListener or invalidate-all. Three views share one listener, so it must
        // tell them apart by the View it receives.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.root.setOnClickListener(clickListener);
            this.checkIcon.setOnClickListener(clickListener);
            this.arrowIcon.setOnClickListener(clickListener);
        }
        // currencyView gets its text here and its visibility from the 0x84 block. An
        // invalidate-all runs both blocks.
        if ((dirtyFlags & 0x81L) != 0) {
            TextBinder.setText(this.nameView, accountUnitUnitCodeTotal);
            this.nameView.setVisibility(accountUnitUnitCodeAvailableVisibility);
            TextBinder.setText(this.labelView, accountUnitUnitCodeAvailable);
            this.labelView.setVisibility(accountUnitUnitCodeTotalVisibility);
            TextBinder.setText(this.subtitleView, accountUnitUnitTotalAvailable);
            TextBinder.setText(this.balanceView, accountUnitDescription);
            TextBinder.setText(this.currencyView, accountUnitUnitTotal);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.amountView.setVisibility(editableVISIBLEViewINVISIBLE);
            this.currencyView.setVisibility(editableVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.checkIcon.setVisibility(editableVISIBLEViewINVISIBLE1);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.arrowIcon.setVisibility(highlightedVISIBLEViewINVISIBLE);
        }
        // 0xa0 means label or invalidate-all.
        if ((dirtyFlags & 0xa0L) != 0) {
            TextBinder.setText(this.statusView, label);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any setter call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 alone matches every mask in executeBindings, so every block runs.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private AccountUnitBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the parameter order of the super constructor. The root, slot 0, is
        // kept in rootLayout below.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[7]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[11]
            , (AppCompatImageView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            );
        this.nameView.setTag(null);
        this.root.setTag(null);
        this.amountView.setTag(null);
        this.checkIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.labelView.setTag(null);
        this.subtitleView.setTag(null);
        this.balanceView.setTag(null);
        this.currencyView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
