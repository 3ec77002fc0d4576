/*
 * Binds a fragment layout and one included header layout to nine values stored in fields of
 * AccountDetailBase: four strings, two booleans, an account, a click handler and an OptionsView
 * presenter. Each setter stores its value, sets its own bit in mDirtyFlags, notifies observers and
 * asks for a rebind. executeBindings later takes and clears those bits, then updates only the
 * views whose mask overlaps them. Bit 0x400 is set by invalidateAll and is part of every mask, so
 * a full invalidate rewrites every view. The included binding gets the account, handler, title and
 * expanded state, and it is executed at the end of each pass.
 */
package app.binding;

import md.esempla.mtc.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;

import adapters.FlagAdapter;
import app.view.contract.OptionsView;

public class AccountFragmentBinding extends AccountDetailBase  {

    /**
     * Describes the single include: 21 is the size of the binding array. The static block
     * registers toolbar_layout as included under the view at slot 0, and stores its binding at
     * slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(21);
    /**
     * Maps view ids to slots in the binding array. Views found by id fill slots 6 to 20, slots 0
     * to 4 come from tagged views, and slot 5 holds the include.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, new String[] {"toolbar_layout"}, new int[] {5}, new int[] {R.layout.toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountArea, 6);
        sViewsWithIds.put(R.id.amountArea, 7);
        sViewsWithIds.put(R.id.balanceLayout, 8);
        sViewsWithIds.put(R.id.balanceValueText, 9);
        sViewsWithIds.put(R.id.balanceTitleText, 10);
        sViewsWithIds.put(R.id.bottomGuide, 11);
        sViewsWithIds.put(R.id.countryText, 12);
        sViewsWithIds.put(R.id.topGuide, 13);
        sViewsWithIds.put(R.id.detailsLayout, 14);
        sViewsWithIds.put(R.id.optionList, 15);
        sViewsWithIds.put(R.id.packagesList, 16);
        sViewsWithIds.put(R.id.popularText, 17);
        sViewsWithIds.put(R.id.iconImage, 18);
        sViewsWithIds.put(R.id.subtitleText, 19);
        sViewsWithIds.put(R.id.logo_image, 20);
    }
    /**
     * Pending-change bits. The initial -1 marks everything dirty until the constructor's
     * invalidateAll replaces it with 0x400. Every later read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public AccountFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree once and fills a 21-slot array using the include
        // and id tables above. The private constructor then casts those slots into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AccountFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count passed on to ViewDataBinding. Each cast must match the
        // view type at its slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 1
            , (Barrier) bindings[17]
            , (LinearLayout) bindings[7]
            , (AppCompatTextView) bindings[10]
            , (ImageView) bindings[18]
            , (Guideline) bindings[12]
            , (Guideline) bindings[13]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[11]
            , (ShapeableImageView) bindings[20]
            , (CoordinatorLayout) bindings[0]
            , (AppCompatTextView) bindings[14]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[19]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[2]
            , (SwipeRefreshLayout) bindings[6]
            , (AccountHeaderBinding) bindings[5]
            , (AppCompatTextView) bindings[15]
            );
        // Drops the tags that mapBindings used to find these views, so their tag slots are free
        // again.
        this.amountText.setTag(null);
        this.currencyText.setTag(null);
        this.balanceText.setTag(null);
        this.coordinator.setTag(null);
        this.timeText.setTag(null);
        // Registers the included header binding as a child of this binding.
        setContainedBinding(this.detailSection);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Replaces the bits rather than ORing them: 0x400 alone is enough, because every mask in
        // executeBindings contains it.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The included binding is invalidated too, so its views are rewritten in the same pass.
        detailSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any local bit is set, or while the included binding still has
        // pending bindings of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings(){
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the bits in one locked step. A setter that runs while the views
            // are being updated then sets a bit for the next pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // setLabelText stores into subtitle, which is read here as labelText and shown in
        // amountText. setSubtitleText stores into label, which is read as subtitleText and shown
        // in balanceText.
        java.lang.String labelText = this.subtitle;
        java.lang.String subtitleText = this.label;
        boolean showBadge = this.showBadge;
        boolean showDetails = this.showDetails;
        java.lang.String titleText = this.title;
        md.esempla.mtc.api.model.account.MtcAccount account = this.account;
        android.view.View.OnClickListener clickHandler = this.clickHandler;
        java.lang.String code = this.code;
        OptionsView presenter = this.presenter;

        // Each mask pairs one setter's bit with 0x400. Example: after setCode alone the snapshot
        // is 0x100. Then 0x100 & 0x500 = 0x100, so timeText is updated, while 0x100 & 0x402 = 0
        // leaves amountText alone.
        long dirtyFlags0x402L = dirtyFlags & 0x402L;
        long dirtyFlags0x404L = dirtyFlags & 0x404L;
        long dirtyFlags0x408L = dirtyFlags & 0x408L;
        long dirtyFlags0x410L = dirtyFlags & 0x410L;
        long dirtyFlags0x420L = dirtyFlags & 0x420L;
        long dirtyFlags0x440L = dirtyFlags & 0x440L;
        long dirtyFlags0x480L = dirtyFlags & 0x480L;
        long dirtyFlags0x500L = dirtyFlags & 0x500L;
        long dirtyFlags0x600L = dirtyFlags & 0x600L;
        int presenterTextVisibility;
        java.lang.String presenterText;
        int presenterTextColor;
        // The presenter is queried only when its bit or 0x400 is set and it is non-null. A null
        // presenter yields null text, 0 for visibility (View.VISIBLE) and color 0, and these
        // values are still applied below.
        if ((dirtyFlags0x600L != 0) && (presenter != null)) {
            presenterTextVisibility = presenter.getTextVisibility();
            presenterText = presenter.getText();
            presenterTextColor = presenter.getTextColor();
        }
        else {
            presenterTextVisibility = 0;
            presenterText = null;
            presenterTextColor = 0;
        }
        if ((dirtyFlags0x402L) != 0) {
                TextBinder.setText(this.amountText, labelText);
        }
        // currencyText takes the presenter's text, color and visibility. balanceText shares only
        // the color, because its text comes from the 0x404 mask.
        if ((dirtyFlags0x600L) != 0) {
            TextBinder.setText(this.currencyText, presenterText);
                this.currencyText.setTextColor(presenterTextColor);
                this.currencyText.setVisibility(presenterTextVisibility);
                this.balanceText.setTextColor(presenterTextColor);
        }
        if ((dirtyFlags0x404L) != 0) {
                TextBinder.setText(this.balanceText, subtitleText);
        }
        if ((dirtyFlags0x500L) != 0) {
                TextBinder.setText(this.timeText, code);
        }
        // showBadge is passed to FlagAdapter.bind for timeText, the same view that shows code.
        if ((dirtyFlags0x408L) != 0) {
                FlagAdapter.bind(this.timeText, showBadge);
        }
        // Only bit 0x400 is tested here, and no setter sets it. These fixed resource values are
        // therefore applied only after invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
                this.detailSection.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.item_bank));
                this.detailSection.setBadgeCount(ViewDataBinding.getColorFromResource(getRoot(), R.color.colorAccent));
                this.detailSection.setSelected(true);
        }
        // Each of these blocks forwards one value to the included binding only when its own bit is
        // set.
        if ((dirtyFlags0x440L) != 0) {
                this.detailSection.setAccount(account);
        }
        if ((dirtyFlags0x480L) != 0) {
                this.detailSection.setListener(clickHandler);
        }
        if ((dirtyFlags0x420L) != 0) {
                this.detailSection.setTitle(titleText);
        }
        if ((dirtyFlags0x410L) != 0) {
                this.detailSection.setExpanded(showDetails);
        }
        // Runs the included binding's pending updates now, so the values forwarded above appear in
        // this same pass.
        ViewDataBinding.executeBindingsOn(detailSection);
    }

    /**
     * Every setter follows one order: store the value, set its bit under the lock, notify
     * observers, then request a rebind. Here bit 0x40 drives detailSection.setAccount.
     */
    @Override
    public void setAccount(md.esempla.mtc.api.model.account.MtcAccount Account) {
        this.account = Account;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x20 forwards the title to the included binding's setTitle.
     */
    @Override
    public void setTitleText(java.lang.String titleText) {
        this.title = titleText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setShowDetails(boolean showDetailsFlag) {
        this.showDetails = showDetailsFlag;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x80 passes the handler, including a null one, to the included binding as its listener.
     */
    @Override
    public void setClickHandler(android.view.View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setSubtitleText(java.lang.String subtitleText) {
        this.label = subtitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * The presenter's text, color and visibility are read only on a pass where bit 0x200 or 0x400
     * is set. A change inside an unchanged presenter therefore needs setPresenter again or
     * invalidateAll to show.
     */
    @Override
    public void setPresenter(OptionsView presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setCode(java.lang.String code) {
        this.code = code;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    /**
     * Bit 0x8; the value reaches timeText through FlagAdapter.bind.
     */
    @Override
    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setLabelText(java.lang.String labelText) {
        this.subtitle = labelText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): labelText
        flag 2 (0x4L): subtitleText
        flag 3 (0x8L): showBadge
        flag 4 (0x10L): showDetailsFlag
        flag 5 (0x20L): titleText
        flag 6 (0x40L): account
        flag 7 (0x80L): clickHandler
        flag 8 (0x100L): code
        flag 9 (0x200L): presenter
        flag 10 (0x400L): null
    flag mapping end*/
}
