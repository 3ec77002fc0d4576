/*
 * Binds an account header layout in two stages. Each setter stores a value in an inherited field,
 * sets one bit in dirtyFlags and requests a rebind. executeBindings later copies the fields,
 * clears the flags under the lock and pushes only the changed values into the views. The account
 * supplies a phone number and a name for two text views, title and listener drive the action
 * button, two booleans control button and icon visibility, and the drawable goes to the avatar.
 * invalidateAll sets bit 0x80, which every mask in executeBindings includes, so a full rebind
 * refreshes all views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import md.esempla.mtc.api.model.account.MtcAccount;

public class AccountSummaryBinding extends AccountHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Taken only from slot 4 of the mapped view array and not handed to the parent constructor.
     */
    private final ImageView iconView;
    // one bit per bound variable; 0x80 requests a full rebind
    private long dirtyFlags = -1L;

    /**
     * Locates six views under the root, with no included layouts and no id-only views, and hands
     * the array to the private constructor.
     */
    public AccountSummaryBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, AccountSummaryBinding.includes, AccountSummaryBinding.viewsWithIds));
    }

    static {
        includes = null;
        viewsWithIds = null;
    }

    @Override
    public void setAccount(final MtcAccount account) {
        // Bit 0x4 covers the account, and property id 1 notifies observers of this binding before
        // the rebind is scheduled.
        this.account = account;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(final int badgeCount) {
        this.badgeCount = badgeCount;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setExpanded(final boolean selected) {
        // Stores into selected under bit 0x10, so in executeBindings this value decides the action
        // button's visibility.
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setSelected(final boolean expanded) {
        // Stores into expanded under bit 0x40, which drives the visibility of iconView.
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setListener(final View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setIcon(final Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the reset happen together under the lock. A setter that runs during
        // binding therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Drawable icon = this.icon;
        final String title = this.title;
        final MtcAccount account = this.account;
        final View.OnClickListener listener = this.listener;
        final boolean selected = this.selected;
        final int badgeCount = this.badgeCount;
        final boolean expanded = this.expanded;
        String phoneNumber;
        String saName;
        // A null account leaves both strings null, so the two text views are cleared rather than
        // keeping their old values.
        if ((dirtyFlags & 0x84L) != 0L && account != null) {
            phoneNumber = account.getPhoneNumber();
            saName = account.getSaName();
        } else {
            phoneNumber = null;
            saName = null;
        }
        int hiddenVisibility = 8;
        final long selectedDirty = dirtyFlags & 0x90L;
        int buttonVisibility;
        // The values are View visibility constants, where 8 is GONE and 0 is VISIBLE. With
        // selected false the button is hidden, and with true it shows. When neither 0x10 nor 0x80
        // is set, the computed value goes unused.
        if (selectedDirty != 0L) {
            if (selectedDirty != 0L) {
                dirtyFlags |= selected ? 2048L : 1024L;
            }
            if (!selected) {
                buttonVisibility = 8;
            } else {
                buttonVisibility = 0;
            }
        } else {
            buttonVisibility = 0;
        }
        final long expandedDirty = dirtyFlags & 0xC0L;
        int iconVisibility;
        // Follows the same pattern for the icon: expanded true gives 0, and false gives
        // hiddenVisibility (8).
        if (expandedDirty != 0L) {
            if (expandedDirty != 0L) {
                dirtyFlags |= expanded ? 512L : 256L;
            }
            iconVisibility = expanded ? 0 : hiddenVisibility;
        } else {
            iconVisibility = 0;
        }
        // Each block is gated by its variable's bit plus 0x80. For example, after only setTitle
        // the flags are 0x2, so only the 0x82 block runs and updates the button text.
        if ((dirtyFlags & 0x84L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitle, phoneNumber);
            TextViewBindingAdapter.setText(this.label, saName);
        }
        if ((dirtyFlags & 0x82L) != 0x0L) {
            TextViewBindingAdapter.setText(this.actionButton, (CharSequence)title);
        }
        if ((dirtyFlags & 0x88L) != 0x0L) {
            this.actionButton.setOnClickListener(listener);
            this.avatar.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x90L) != 0x0L) {
            this.actionButton.setVisibility(buttonVisibility);
        }
        if ((dirtyFlags & 0xA0L) != 0x0L) {
            // The text colour is taken directly from badgeCount as an ARGB int under bit 0x20.
            this.actionButton.setTextColor(badgeCount);
        }
        if ((dirtyFlags & 0xC0L) != 0x0L) {
            this.iconView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0x0L) {
            ImageViewBindingAdapter.setImageDrawable(this.avatar, icon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        super.requestRebind();
    }

    private AccountSummaryBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slots 0 to 3 and slot 5 go to the parent's views, so the casts must follow the indices
        // that mapBindings assigned for this layout.
        super(bindingComponent, view, 0, (AppCompatTextView)array[3], (AppCompatButton)array[5], (AppCompatTextView)array[2], (AppCompatImageView)array[1], (ConstraintLayout)array[0]);
        // Tags are only needed to locate views during mapBindings, so they are reset once the
        // views are held in fields.
        this.subtitle.setTag((Object)null);
        this.actionButton.setTag((Object)null);
        this.label.setTag((Object)null);
        this.iconView = (ImageView)array[4];
        this.iconView.setTag((Object)null);
        this.avatar.setTag((Object)null);
        this.container.setTag((Object)null);
        this.setRootTag(view);
        // Schedules the first full bind with flag 0x80.
        this.invalidateAll();
    }
}
