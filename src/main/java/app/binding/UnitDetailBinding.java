/*
 * Fills a unit-detail layout from four AccountUnit variables, a name and a click listener. Each
 * unit has its own block of description and available-amount texts and a visibility, and an icon
 * is shown only when the second and third units are both set. Each setter stores its value, ORs a
 * bit into dirtyFlags, notifies observers and requests a rebind. executeBindings reads and clears
 * the bits under the lock, derives values for each block whose mask matches, then writes only
 * those blocks' views, formatting texts with the root view's context.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.units.AccountUnit;

public class UnitDetailBinding extends AccountUnitBinding3 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    // Dirty bits: 0x1 second unit, 0x2 click listener, 0x4 name, 0x8 unit, 0x10 fourth unit, 0x20 third unit, 0x40 all
    private long dirtyFlags;

    public UnitDetailBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, includes, viewsWithIds));
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setUnit(AccountUnit accountUnit) {
        // setUnit stores into the thirdUnit field under bit 0x20, while setThirdUnit below stores
        // into unit under bit 0x8. executeBindings reads each field by its bit, so keep a field
        // and its bit together when editing either setter.
        this.thirdUnit = accountUnit;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setSecondUnit(AccountUnit accountUnit) {
        this.secondUnit = accountUnit;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    public void setName(String name) {
        this.name = name;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public void setThirdUnit(AccountUnit accountUnit) {
        this.unit = accountUnit;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(138);
        super.requestRebind();
    }

    @Override
    public void setFourthUnit(AccountUnit accountUnit) {
        this.fourthUnit = accountUnit;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            // Clearing in the same lock means a setter that runs during the pass marks a new bit
            // for a later pass rather than being lost.
            this.dirtyFlags = 0L;
        }
        AccountUnit secondAccountUnit = this.secondUnit;
        View.OnClickListener onClickListener = this.clickListener;
        String nameValue = this.name;
        AccountUnit mainAccountUnit = this.unit;
        AccountUnit fourthAccountUnit = this.fourthUnit;
        AccountUnit thirdAccountUnit = this.thirdUnit;
        String thirdDescriptionValue = null;
        int visible = 0;
        // Mask 0x41 is the second-unit bit plus the full-refresh bit 0x40. The same pattern gives
        // 0x48 for unit, 0x50 for the fourth unit and 0x60 for the third.
        long secondDirty = dirty & 0x41L;
        String secondDescriptionValue;
        String secondAvailableValue;
        int hasSecond;
        int secondVisibility;
        if (secondDirty != 0L) {
            if (secondAccountUnit != null) {
                secondDescriptionValue = secondAccountUnit.getDescription();
                secondAvailableValue = secondAccountUnit.getUnitAvailableText(getRoot().getContext());
            } else {
                secondDescriptionValue = null;
                secondAvailableValue = null;
            }
            if (secondAccountUnit != null) {
                hasSecond = 1;
            } else {
                hasSecond = 0;
            }
            if (secondDirty != 0L) {
                if (hasSecond != 0) {
                    dirty |= 0x40000L;
                } else {
                    dirty |= 0x20000L;
                }
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a missing second unit hides its block
            // but keeps its space.
            secondVisibility = hasSecond != 0 ? 0 : 4;
        } else {
            secondDescriptionValue = null;
            secondAvailableValue = null;
            // hasSecond is left at 0 when the second unit is unchanged. It is recomputed further
            // down when the icon needs it.
            hasSecond = 0;
            secondVisibility = 0;
        }
        String unitDescriptionValue;
        int unitVisibility;
        String unitCodeValue;
        // Mask 0x4c adds the name bit, because the code text combines the unit and the name. A
        // setName alone (dirty 0x4) rebuilds that text while the description and visibility are
        // skipped.
        if ((dirty & 0x4cL) != 0L) {
            long unitDirty = dirty & 0x48L;
            if (unitDirty != 0L) {
                unitDescriptionValue = mainAccountUnit != null ? mainAccountUnit.getDescription() : null;
                int hasUnit;
                if (mainAccountUnit != null) {
                    hasUnit = 1;
                } else {
                    hasUnit = 0;
                }
                if (unitDirty != 0L) {
                    dirty |= hasUnit != 0 ? 1024L : 512L;
                }
                if (hasUnit == 0) {
                    // 8 is View.GONE, so with no unit this block takes no space.
                    unitVisibility = 8;
                } else {
                    unitVisibility = 0;
                }
            } else {
                unitDescriptionValue = null;
                unitVisibility = 0;
            }
            String unitAvailableValue;
            String unitCodeText;
            if (mainAccountUnit != null) {
                unitAvailableValue = mainAccountUnit.getUnitAvailableText(getRoot().getContext());
                unitCodeText = mainAccountUnit.getUnitCodeText(getRoot().getContext(), true);
            } else {
                unitCodeText = null;
                unitAvailableValue = null;
            }
            // The text is the available text, then the name, then the code text, joined in that
            // order with no separator.
            String availableWithName = unitAvailableValue + nameValue;
            unitCodeValue = availableWithName + unitCodeText;
        } else {
            unitCodeValue = null;
            unitDescriptionValue = null;
            unitVisibility = 0;
        }
        long fourthDirty = dirty & 0x50L;
        String fourthAvailableValue;
        int fourthVisibility;
        String fourthDescriptionValue;
        String fourthTotalValue;
        if (fourthDirty != 0L) {
            if (fourthAccountUnit != null) {
                fourthDescriptionValue = fourthAccountUnit.getDescription();
                fourthTotalValue = fourthAccountUnit.getUnitTotalText();
                fourthAvailableValue = fourthAccountUnit.getUnitAvailableText(getRoot().getContext());
            } else {
                fourthAvailableValue = null;
                fourthDescriptionValue = null;
                fourthTotalValue = null;
            }
            int hasFourth;
            if (fourthAccountUnit != null) {
                hasFourth = 1;
            } else {
                hasFourth = 0;
            }
            if (fourthDirty != 0L) {
                dirty |= hasFourth != 0 ? 16384L : 8192L;
            }
            // A missing fourth unit makes its block GONE.
            fourthVisibility = hasFourth != 0 ? 0 : 8;
        } else {
            fourthDescriptionValue = null;
            fourthAvailableValue = null;
            fourthTotalValue = null;
            fourthVisibility = 0;
        }
        // Mask 0x61 includes the second-unit bit, because hasThird is also needed for the icon
        // when only the second unit changes.
        long thirdDirty = dirty & 0x61L;
        int hasThird;
        String thirdAvailableValue;
        int thirdVisibility;
        if (thirdDirty != 0L) {
            // The third unit's texts are computed only when its own bit or the full refresh is
            // set. On a second-unit change alone they stay null and are not written.
            if ((dirty & 0x60L) != 0L && thirdAccountUnit != null) {
                thirdDescriptionValue = thirdAccountUnit.getDescription();
                thirdAvailableValue = thirdAccountUnit.getUnitAvailableText(getRoot().getContext());
            } else {
                thirdAvailableValue = null;
            }
            if (thirdAccountUnit != null) {
                hasThird = 1;
            } else {
                hasThird = 0;
            }
            if (thirdDirty != 0L) {
                if (hasThird != 0) {
                    // Bit 0x100 signals the check below that a third unit is present, so hasSecond
                    // must be known for the icon.
                    dirty |= 0x100L;
                } else {
                    dirty |= 0x80L;
                }
            }
            if ((dirty & 0x60L) != 0L) {
                dirty |= hasThird != 0 ? 65536L : 32768L;
            }
            if ((dirty & 0x60L) != 0L) {
                // Like the second block, a missing third unit is INVISIBLE rather than GONE.
                thirdVisibility = hasThird != 0 ? 0 : 4;
            } else {
                thirdVisibility = 0;
            }
        } else {
            thirdAvailableValue = null;
            thirdDescriptionValue = null;
            thirdVisibility = 0;
            hasThird = 0;
        }
        // This is needed when only the third unit changed, because the second block was skipped
        // and left hasSecond at 0. For example, setUnit with a non-null unit gives dirty 0x20 and
        // sets 0x100 above. Here hasSecond becomes 1 if secondUnit is set, so the icon turns
        // visible.
        if ((dirty & 0x100L) != 0L) {
            if (secondAccountUnit != null) {
                hasSecond = 1;
            } else {
                hasSecond = 0;
            }
            if ((dirty & 0x41L) != 0L) {
                if (hasSecond != 0) {
                    dirty |= 0x40000L;
                } else {
                    dirty |= 0x20000L;
                }
            }
        }
        long iconDirty = dirty & 0x61L;
        int iconVisibility;
        if (iconDirty != 0L) {
            // The icon is shown only when both the second and the third unit are set
            if (hasThird == 0) {
                hasSecond = 0;
            }
            if (iconDirty != 0L) {
                dirty |= hasSecond != 0 ? 4096L : 2048L;
            }
            // visible is always 0 (View.VISIBLE). Otherwise the icon is GONE.
            iconVisibility = hasSecond == 0 ? 8 : visible;
        } else {
            iconVisibility = 0;
        }
        if ((dirty & 0x61L) != 0L) {
            // The icon is rewritten whenever the second unit, the third unit or a full refresh is
            // pending.
            this.icon.setVisibility(iconVisibility);
        }
        if ((dirty & 0x50L) != 0L) {
            // Units map to views as follows. The fourth unit feeds firstLayout and texts five,
            // nine and ten. The third feeds secondLayout and texts three and seven. The second
            // feeds thirdLayout and texts four and eight. The unit field feeds fifthLayout and
            // text six.
            this.firstLayout.setVisibility(fourthVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, fourthAvailableValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ninthText, fourthDescriptionValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tenthText, fourthTotalValue);
        }
        if ((dirty & 0x60L) != 0L) {
            this.secondLayout.setVisibility(thirdVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, thirdAvailableValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seventhText, thirdDescriptionValue);
        }
        if ((0x41L & dirty) != 0L) {
            this.thirdLayout.setVisibility(secondVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, secondAvailableValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eighthText, secondDescriptionValue);
        }
        if ((0x42L & dirty) != 0L) {
            // Only the listener bit or a full refresh rewires fourthLayout, so unit changes never
            // touch its listener.
            this.fourthLayout.setOnClickListener(onClickListener);
        }
        if ((dirty & 0x48L) != 0L) {
            this.fifthLayout.setVisibility(unitVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthText, unitDescriptionValue);
        }
        if ((dirty & 0x4cL) != 0L) {
            // secondText depends on both unit and name, hence the wider 0x4c mask than the 0x48
            // used just above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, unitCodeValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 lies in every mask in executeBindings, so one pass after invalidateAll
            // rewrites every view.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    private UnitDetailBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Views from the 18 slots go to the superclass by position. Many share the TextView or
        // ConstraintLayout type, so a swapped index compiles but feeds the wrong view.
        super(component, view, 0, (AppCompatImageView) bindings[7], (Barrier) bindings[16], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[4], (TextView) bindings[17], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (Barrier) bindings[15], (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[14]);
        // Overwritten by invalidateAll below.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        this.fourthLayout.setTag(null);
        this.fifthLayout.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        this.eighthText.setTag(null);
        this.ninthText.setTag(null);
        this.tenthText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Slots 15 to 17, two Barrier views and one TextView, are found by id. The other slots are
        // found through their binding tags.
        sparseIntArray.put(R.id.layout_iptv_units_view15, 15);
        viewsWithIds.put(R.id.layout_iptv_units_view16, 16);
        viewsWithIds.put(R.id.layout_iptv_units_view17, 17);
    }
}
