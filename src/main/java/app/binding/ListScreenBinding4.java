/*
 * Binds a list screen with a title, an icon, a button bar and a refreshable list. setTitle and
 * setClickListener each store their value, set bit 1 or 2 of mDirtyFlags, notify a property id and
 * request a rebind. executeBindings then sets the title text and gives the same listener to both
 * the icon and the button bar. Bit 4, set by invalidateAll, is in both masks, so one call
 * refreshes both.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ListScreenBinding4 extends BaseListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six views are found by id into slots 4 to 9 of a 10-slot array; slots 0 to 3 are the
        // tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_background, 4);
        sViewsWithIds.put(R.id.no_data_button, 5);
        sViewsWithIds.put(R.id.retry_button, 6);
        sViewsWithIds.put(R.id.service_list, 7);
        sViewsWithIds.put(R.id.no_data_label, 8);
        sViewsWithIds.put(R.id.no_data_text, 9);
    }

    private final CoordinatorLayout coordinatorLayout;
    private long mDirtyFlags = -1L;

    public ListScreenBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ListScreenBinding4(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        // The slot order must follow BaseListBinding2's parameter order; a wrong cast fails at
        // construction.
        super(bindingComponent, root, 0, (AppCompatTextView)boundViews[2], (AppCompatTextView)boundViews[6], (AppCompatImageView)boundViews[1], (LinearLayoutCompat)boundViews[3], (AppCompatTextView)boundViews[9], (RecyclerView)boundViews[7], (AppCompatTextView)boundViews[8], (SwipeRefreshLayout)boundViews[5], (ConstraintLayout)boundViews[4]);
        this.titleView.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout)boundViews[0];
        this.coordinatorLayout.setTag(null);
        this.iconView.setTag(null);
        this.buttonBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        View.OnClickListener clickListener = this.clickListener;
        // Mask 6 is 2|4 and mask 5 is 1|4, so either a value's own bit or the invalidate bit
        // triggers its update.
        long flagsClick_operator = 6;
        long flagsTitle_operator = 5;

        if ((dirtyFlags & flagsTitle_operator) != 0) {
            TextBinder.setText(this.titleView, title);
        }
        if ((dirtyFlags & flagsClick_operator) != 0) {
            // One listener serves both views, so a click on either reaches it with that view as
            // the argument, and a null listener clears both.
            this.iconView.setOnClickListener(clickListener);
            this.buttonBar.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 4 is set; because both masks contain it, the next pass binds the title and
            // the listener even if neither setter ran.
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
