/*
 * Binds the account overview screen. It gathers the views and included sub-layouts of one inflated
 * layout into slots, holds thirteen screen variables, and pushes them into views on each binding
 * pass. Each setter stores its value, ORs its own bit into mDirtyFlags under the object lock and
 * requests a rebind. executeBindings later takes and clears those bits and rewrites only the views
 * whose mask matches. invalidateAll sets a bit that every mask includes, forcing a full pass, and
 * also invalidates each included binding. The included cards, header and unit block get their
 * values first and are then run at the end of the same pass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.account.PackageInfo;
import md.esempla.mtc.api.model.units.AccountUnit;
import md.esempla.mtc.api.model.units.IptvUnits;

/**
 * Extends MainScreenBinding, which declares the view and variable fields used here. This class
 * fills those fields from the mapped slots, implements the variable setters and runs the binding
 * pass.
 */
public class AccountOverviewBinding extends MainScreenBinding  {

    /**
     * Tells mapBindings which container slots hold included layouts and which slot each included
     * binding takes. It is built once in the static block and shared by all instances.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that have an id but no binding expression, so mapBindings
     * can still place them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 8 holds the container of the included IPTV units layout. It is kept here only so its
     * tag can be cleared in the constructor.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    /**
     * Slot 0 is the root of the layout. Like slot 8, it is kept only so its tag can be cleared.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Pending-change bits, read and written only inside synchronized(this). Bits 23 to 35 each
     * belong to one setter, and bit 36 is the full-refresh bit set by invalidateAll. The initial
     * -1 marks everything dirty until the constructor's call to invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sixty slots in total, the same count passed to mapBindings. Slots 0 to 24 are bound
        // views, 25 to 47 are included bindings, and 48 to 59 are views found only by id.
        sIncludes = new ViewDataBinding
                .IncludedLayouts(60);
        // Container slot 8 holds one include whose binding lands in slot 26. The three arrays are
        // parallel, so entry i of each describes one include; that slot is cast to
        // AccountUnitBinding3 below.
        sIncludes.setIncludes(8, new String[]{"layout_iptv_units"}, new int[]{26}, new int[]{R.layout.layout_iptv_units});
        // Container slot 15 holds the include whose binding goes to slot 25, which is cast to
        // KeyValueBinding3 below.
        sIncludes.setIncludes(15, new String[]{"balance_item_layout"}, new int[]{25}, new int[]{R.layout.balance_item_layout});
        // Container slot 20 holds eight copies of the same option layout, bound into slots 27 to
        // 34.
        sIncludes.setIncludes(20, new String[]{"option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item"}, new int[]{27, 28, 29, 30, 31, 32, 33, 34}, new int[]{R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item});
        // Container slot 23 holds thirteen more copies in slots 35 to 47. Together with the eight
        // above, they make the 21 slots cast to CardItemBinding2 in the superclass call.
        sIncludes.setIncludes(23, new String[]{"option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item"}, new int[]{35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47}, new int[]{R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item, R.layout.option_main_item});
        // Slots 48 to 59 go to views located only by resource id, such as the refresh layout, the
        // scroll view, the guidelines and the two recycler views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentPanel, 48);
        sViewsWithIds.put(R.id.refreshLayout, 49);
        sViewsWithIds.put(R.id.scrollView, 50);
        sViewsWithIds.put(R.id.startGuideline2, 51);
        sViewsWithIds.put(R.id.rootLayout2, 52);
        sViewsWithIds.put(R.id.guideline, 53);
        sViewsWithIds.put(R.id.separator, 54);
        sViewsWithIds.put(R.id.divider, 55);
        sViewsWithIds.put(R.id.listView, 56);
        sViewsWithIds.put(R.id.gridView, 57);
        sViewsWithIds.put(R.id.dividerLine, 58);
        sViewsWithIds.put(R.id.barrier, 59);
    }

    /**
     * Inflation entry point. mapBindings walks the view tree under root once and returns the
     * 60-slot array, which the private constructor unpacks.
     */
    public AccountOverviewBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }

    private AccountOverviewBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 23 equals the number of included bindings registered with setContainedBinding below.
        // Each cast must match the view or binding type in its slot, otherwise construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 23
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (KeyValueBinding3) bindings[25]
                , (android.view.View) bindings[55]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.recyclerview.widget.RecyclerView) bindings[56]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatButton) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.FrameLayout) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (CardItemBinding2) bindings[35]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (CardItemBinding2) bindings[40]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (CardItemBinding2) bindings[32]
                , (CardItemBinding2) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
                , (androidx.constraintlayout.widget.Guideline) bindings[53]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
                , (CardItemBinding2) bindings[31]
                , (CardItemBinding2) bindings[39]
                , (CardItemBinding2) bindings[43]
                , (CardItemBinding2) bindings[33]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (CardItemBinding2) bindings[28]
                , (androidx.core.widget.NestedScrollView) bindings[50]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (CardItemBinding2) bindings[41]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
                , (android.view.View) bindings[54]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatButton) bindings[17]
                , (CardItemBinding2) bindings[47]
                , (CardItemBinding2) bindings[44]
                , (CardItemBinding2) bindings[30]
                , (CardItemBinding2) bindings[46]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (CardItemBinding2) bindings[38]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[49]
                , (CardItemBinding2) bindings[45]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
                , (androidx.constraintlayout.widget.Guideline) bindings[51]
                , (CardItemBinding2) bindings[42]
                , (CardItemBinding2) bindings[36]
                , (CardItemBinding2) bindings[37]
                , (AccountUnitBinding3) bindings[26]
                , (CardItemBinding2) bindings[29]
                , (androidx.constraintlayout.widget.Barrier) bindings[59]
                , (android.view.View) bindings[58]
                , (androidx.recyclerview.widget.RecyclerView) bindings[57]
                , (CardItemBinding2) bindings[34]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views, so no
        // bound view keeps a leftover tag.
        this.titleView.setTag(null);
        // Registers the included binding as contained in this one, so its rebind requests go
        // through this binding rather than being scheduled on their own.
        setContainedBinding(this.headerView);
        this.contentLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.actionButton.setTag(null);
        this.footerText.setTag(null);
        this.container.setTag(null);
        this.logoImage.setTag(null);
        setContainedBinding(this.cardOne);
        this.arrowImage.setTag(null);
        setContainedBinding(this.cardTwo);
        this.closeImage.setTag(null);
        setContainedBinding(this.cardThree);
        setContainedBinding(this.cardFour);
        this.iconImage.setTag(null);
        setContainedBinding(this.cardFive);
        setContainedBinding(this.cardSix);
        setContainedBinding(this.cardSeven);
        setContainedBinding(this.cardEight);
        // The root and slot 8 are not superclass fields, so they are read from the array here.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.badgeImage.setTag(null);
        setContainedBinding(this.cardNine);
        this.avatarImage.setTag(null);
        setContainedBinding(this.cardTen);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.thumbImage.setTag(null);
        this.captionText.setTag(null);
        this.panelLayout.setTag(null);
        this.detailText.setTag(null);
        this.secondaryButton.setTag(null);
        setContainedBinding(this.cardEleven);
        setContainedBinding(this.cardTwelve);
        setContainedBinding(this.cardThirteen);
        setContainedBinding(this.cardFourteen);
        this.arrowIcon.setTag(null);
        this.hintText.setTag(null);
        this.infoIcon.setTag(null);
        this.infoText.setTag(null);
        setContainedBinding(this.cardFifteen);
        setContainedBinding(this.cardSixteen);
        setContainedBinding(this.cardSeventeen);
        setContainedBinding(this.cardEighteen);
        setContainedBinding(this.cardNineteen);
        setContainedBinding(this.accountUnit);
        setContainedBinding(this.cardTwenty);
        setContainedBinding(this.cardTwentyOne);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field and contained binding is assigned, because it calls
        // invalidateAll on each included binding and queues the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so bits left by earlier setters are dropped. Nothing is lost,
        // because every mask in executeBindings also tests bit 36 (68719476736 is 0x1000000000).
        synchronized (this) {
            // the highest flag marks every binding for refresh
            mDirtyFlags = 68719476736L;
        }
        // Each included binding is invalidated too, so its own views are rewritten when
        // executeBindingsOn runs it at the end of the pass.
        this.headerView.invalidateAll();
        this.accountUnit.invalidateAll();
        this.cardFour.invalidateAll();
        this.cardNine.invalidateAll();
        this.cardTwenty.invalidateAll();
        this.cardThirteen.invalidateAll();
        this.cardFive.invalidateAll();
        this.cardThree.invalidateAll();
        this.cardEight.invalidateAll();
        this.cardTwentyOne.invalidateAll();
        this.cardOne.invalidateAll();
        this.cardEighteen.invalidateAll();
        this.cardNineteen.invalidateAll();
        this.cardFifteen.invalidateAll();
        this.cardSix.invalidateAll();
        this.cardTwo.invalidateAll();
        this.cardTen.invalidateAll();
        this.cardSeventeen.invalidateAll();
        this.cardSeven.invalidateAll();
        this.cardTwelve.invalidateAll();
        this.cardSixteen.invalidateAll();
        this.cardFourteen.invalidateAll();
        this.cardEleven.invalidateAll();
        // Schedules the pass, which then runs executeBindings with bit 36 set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first. They stay nonzero after any setter until
        // executeBindings clears them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Then each included binding is checked, in the same order as invalidateAll, and the first
        // one with pending work ends the check. False means neither this binding nor any of its 23
        // included bindings has anything left to apply.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.accountUnit.hasPendingBindings()) {
            return true;
        }
        if (this.cardFour.hasPendingBindings()) {
            return true;
        }
        if (this.cardNine.hasPendingBindings()) {
            return true;
        }
        if (this.cardTwenty.hasPendingBindings()) {
            return true;
        }
        if (this.cardThirteen.hasPendingBindings()) {
            return true;
        }
        if (this.cardFive.hasPendingBindings()) {
            return true;
        }
        if (this.cardThree.hasPendingBindings()) {
            return true;
        }
        if (this.cardEight.hasPendingBindings()) {
            return true;
        }
        if (this.cardTwentyOne.hasPendingBindings()) {
            return true;
        }
        if (this.cardOne.hasPendingBindings()) {
            return true;
        }
        if (this.cardEighteen.hasPendingBindings()) {
            return true;
        }
        if (this.cardNineteen.hasPendingBindings()) {
            return true;
        }
        if (this.cardFifteen.hasPendingBindings()) {
            return true;
        }
        if (this.cardSix.hasPendingBindings()) {
            return true;
        }
        if (this.cardTwo.hasPendingBindings()) {
            return true;
        }
        if (this.cardTen.hasPendingBindings()) {
            return true;
        }
        if (this.cardSeventeen.hasPendingBindings()) {
            return true;
        }
        if (this.cardSeven.hasPendingBindings()) {
            return true;
        }
        if (this.cardTwelve.hasPendingBindings()) {
            return true;
        }
        if (this.cardSixteen.hasPendingBindings()) {
            return true;
        }
        if (this.cardFourteen.hasPendingBindings()) {
            return true;
        }
        if (this.cardEleven.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAccount(MtcAccount Account) {
        this.account = Account;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIconDrawable(Drawable IndicatorIcon) {
        this.iconDrawable = IndicatorIcon;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean ThirdActionEnabled) {
        this.loading = ThirdActionEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setUnits(IptvUnits Units) {
        this.units = Units;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean FirstGroupVisible) {
        this.visible = FirstGroupVisible;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setExpanded(boolean SecondGroupVisible) {
        this.expanded = SecondGroupVisible;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setPackageInfo(PackageInfo PackageInfo) {
        this.packageInfo = PackageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setBackgroundDrawable(Drawable PackageIcon) {
        this.backgroundDrawable = PackageIcon;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setTitleText(String PackageTitle) {
        this.titleText = PackageTitle;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String UnitName) {
        this.subtitle = UnitName;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    @Override
    public void setTitleRes(int AccentColor) {
        this.titleRes = AccentColor;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter called during this pass sets
        // its bit again and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied into locals once, so every block below works from the same
        // values.
        int accentColor = titleRes;
        PackageInfo packageInfo = this.packageInfo;
        boolean indicatorEnabled = selected;
        IptvUnits units = this.units;
        View.OnClickListener clickListener = this.clickListener;
        String unitName = subtitle;
        boolean thirdActionEnabled = loading;
        Drawable indicatorIcon = iconDrawable;
        MtcAccount account = this.account;
        boolean secondGroupVisible = expanded;
        Drawable packageIcon = backgroundDrawable;
        String packageTitle = titleText;
        boolean firstGroupVisible = visible;
        String phoneNumber = null;
        String daysUntilBill;
        String packagePackageName;
        // Mask 0x1001000000 is bit 24 (setPackageInfo) or bit 36 (full refresh). With a null
        // PackageInfo both strings stay null and are written as null by the matching block below.
        // getDaysUntilBill needs a Context, which is taken from the root view.
        if ((dirtyFlags & 0x1001000000L) != 0 && packageInfo != null) {
            packagePackageName = packageInfo.getPackageName();
            daysUntilBill = packageInfo.getDaysUntilBill(getRoot().getContext());
        } else {
            daysUntilBill = null;
            packagePackageName = null;
        }
        AccountUnit stb;
        AccountUnit channelsSD;
        AccountUnit channelsHD;
        AccountUnit speed;
        // Bit 26 or 36. The four units are read only from a non-null IptvUnits; otherwise all four
        // stay null.
        if ((dirtyFlags & 0x1004000000L) != 0 && units != null) {
            channelsSD = units.getChannelsSD();
            stb = units.getStb();
            speed = units.getSpeed();
            channelsHD = units.getChannelsHD();
        } else {
            speed = null;
            channelsHD = null;
            channelsSD = null;
            stb = null;
        }
        int visibleValue = 0;
        boolean enableChallenge;
        String account1SaName;
        // Bit 31 or 36. enableChallenge is true only when getEnableChallenge returns exactly 1: a
        // value of 1 gives true, while 0 or 2 give false. A null account counts as 0, and
        // phoneNumber then keeps its initial null.
        if ((dirtyFlags & 0x1080000000L) != 0) {
            int account1EnableChallenge;
            if (account != null) {
                account1SaName = account.getSaName();
                account1EnableChallenge = account.getEnableChallenge();
                phoneNumber = account.getPhoneNumber();
            } else {
                account1SaName = null;
                account1EnableChallenge = 0;
            }
            enableChallenge = true;
            if (account1EnableChallenge != 1) {
                enableChallenge = false;
            }
        } else {
            phoneNumber = null;
            enableChallenge = false;
            account1SaName = null;
        }
        // Bit 32 or 36. Visibility uses the View constants: false gives 8 (GONE) and true gives 0
        // (VISIBLE). When neither bit is set, a 0 is assigned but not applied, because the rowTwo
        // block tests the same mask.
        long secondGroupDirty = dirtyFlags & 0x1100000000L;
        int secondGroupVisibility;
        if (secondGroupDirty != 0) {
            if (secondGroupDirty != 0) {
                dirtyFlags |= secondGroupVisible ? 1099511627776L : 549755813888L;
            }
            if (!secondGroupVisible) {
                secondGroupVisibility = 8;
            } else {
                secondGroupVisibility = 0;
            }
        } else {
            secondGroupVisibility = 0;
        }
        // Bit 35 or 36, with the same rule for rowOne. visibleValue is 0, so true gives VISIBLE
        // and false gives GONE (8).
        long firstGroupDirty = dirtyFlags & 0x1800000000L;
        int firstGroupVisibility;
        if (firstGroupDirty != 0) {
            if (firstGroupDirty != 0) {
                dirtyFlags |= firstGroupVisible ? 274877906944L : 137438953472L;
            }
            firstGroupVisibility = !firstGroupVisible ? 8 : visibleValue;
        } else {
            firstGroupVisibility = 0;
        }
        // The phone number and the account name go through TextBinder, and the challenge flag sets
        // the enabled state of actionButton.
        if ((dirtyFlags & 0x1080000000L) != 0) {
            app.binding.TextBinder.setText(this.titleView, phoneNumber);
            app.binding.ImageUrlLoader.setEnabledState(this.actionButton, enableChallenge);
            app.binding.TextBinder.setText(this.footerText, account1SaName);
        }
        // Bit 27 or 36. The same listener goes to each clickable view and to every card and the
        // unit block; headerView gets none.
        if ((dirtyFlags & 0x1008000000L) != 0) {
            this.titleView.setOnClickListener(clickListener);
            this.actionButton.setOnClickListener(clickListener);
            this.footerText.setOnClickListener(clickListener);
            this.container.setOnClickListener(clickListener);
            this.logoImage.setOnClickListener(clickListener);
            this.cardOne.setClickListener(clickListener);
            this.arrowImage.setOnClickListener(clickListener);
            this.cardTwo.setClickListener(clickListener);
            this.closeImage.setOnClickListener(clickListener);
            this.cardThree.setClickListener(clickListener);
            this.cardFour.setClickListener(clickListener);
            this.iconImage.setOnClickListener(clickListener);
            this.cardFive.setClickListener(clickListener);
            this.cardSix.setClickListener(clickListener);
            this.cardSeven.setClickListener(clickListener);
            this.cardEight.setClickListener(clickListener);
            this.badgeImage.setOnClickListener(clickListener);
            this.cardNine.setClickListener(clickListener);
            this.avatarImage.setOnClickListener(clickListener);
            this.cardTen.setClickListener(clickListener);
            this.thumbImage.setOnClickListener(clickListener);
            this.captionText.setOnClickListener(clickListener);
            this.panelLayout.setOnClickListener(clickListener);
            this.secondaryButton.setOnClickListener(clickListener);
            this.cardEleven.setClickListener(clickListener);
            this.cardTwelve.setClickListener(clickListener);
            this.cardThirteen.setClickListener(clickListener);
            this.cardFourteen.setClickListener(clickListener);
            this.infoIcon.setOnClickListener(clickListener);
            this.infoText.setOnClickListener(clickListener);
            this.cardFifteen.setClickListener(clickListener);
            this.cardSixteen.setClickListener(clickListener);
            this.cardSeventeen.setClickListener(clickListener);
            this.cardEighteen.setClickListener(clickListener);
            this.cardNineteen.setClickListener(clickListener);
            this.accountUnit.setClickListener(clickListener);
            this.cardTwenty.setClickListener(clickListener);
            this.cardTwentyOne.setClickListener(clickListener);
        }
        // Runs on the same mask as the PackageInfo read above, so the strings written here are
        // always the ones just computed.
        if ((dirtyFlags & 0x1001000000L) != 0) {
            app.binding.TextBinder.setText(this.subtitleView, daysUntilBill);
            app.binding.TextBinder.setText(this.detailText, packagePackageName);
        }
        // Tests only bit 36, which no setter sets, so the fixed icons and labels are loaded from
        // resources only after invalidateAll, including the call at construction. Each card gets
        // its own drawable and string pair.
        if ((dirtyFlags & 0x1000000000L) != 0) {
            this.cardOne.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_one_icon));
            this.cardOne.setLabel(getRoot().getResources().getString(R.string.card_one_label));
            this.cardTwo.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_two_icon));
            this.cardTwo.setLabel(getRoot().getResources().getString(R.string.card_two_label));
            this.cardThree.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_three_icon));
            this.cardThree.setLabel(getRoot().getResources().getString(R.string.card_three_label));
            this.cardFour.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_four_icon));
            this.cardFour.setLabel(getRoot().getResources().getString(R.string.card_four_label));
            this.cardFive.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_five_icon));
            this.cardFive.setLabel(getRoot().getResources().getString(R.string.card_five_label));
            this.cardSix.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_six_icon));
            this.cardSix.setLabel(getRoot().getResources().getString(R.string.card_six_label));
            this.cardSeven.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_seven_icon));
            this.cardSeven.setLabel(getRoot().getResources().getString(R.string.card_seven_label));
            this.cardEight.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_eight_icon));
            this.cardEight.setLabel(getRoot().getResources().getString(R.string.card_eight_label));
            this.cardNine.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_nine_icon));
            this.cardNine.setLabel(getRoot().getResources().getString(R.string.card_nine_label));
            this.cardTen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_ten_icon));
            this.cardTen.setLabel(getRoot().getResources().getString(R.string.card_ten_label));
            this.cardEleven.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_eleven_icon));
            this.cardEleven.setLabel(getRoot().getResources().getString(R.string.card_eleven_label));
            this.cardTwelve.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_twelve_icon));
            this.cardTwelve.setLabel(getRoot().getResources().getString(R.string.card_twelve_label));
            this.cardThirteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_thirteen_icon));
            this.cardThirteen.setLabel(getRoot().getResources().getString(R.string.card_thirteen_label));
            this.cardFourteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_fourteen_icon));
            this.cardFourteen.setLabel(getRoot().getResources().getString(R.string.card_fourteen_label));
            this.cardFifteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_fifteen_icon));
            this.cardFifteen.setLabel(getRoot().getResources().getString(R.string.card_fifteen_label));
            this.cardSixteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_sixteen_icon));
            this.cardSixteen.setLabel(getRoot().getResources().getString(R.string.card_sixteen_label));
            this.cardSeventeen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_seventeen_icon));
            this.cardSeventeen.setLabel(getRoot().getResources().getString(R.string.card_seventeen_label));
            this.cardEighteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_eighteen_icon));
            this.cardEighteen.setLabel(getRoot().getResources().getString(R.string.card_eighteen_label));
            this.cardNineteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_nineteen_icon));
            this.cardNineteen.setLabel(getRoot().getResources().getString(R.string.card_nineteen_label));
            this.cardTwenty.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_twenty_icon));
            this.cardTwenty.setLabel(getRoot().getResources().getString(R.string.card_twenty_label));
            this.cardTwentyOne.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.card_twenty_one_icon));
            this.cardTwentyOne.setLabel(getRoot().getResources().getString(R.string.card_twenty_one_label));
        }
        if ((dirtyFlags & 0x1020000000L) != 0) {
            app.binding.ImageUrlLoader.setEnabledState(this.closeImage, thirdActionEnabled);
        }
        if ((dirtyFlags & 0x1040000000L) != 0) {
            app.binding.DrawableBinder.setDrawable(this.iconImage, indicatorIcon);
        }
        // Bit 25 or 36. iconImage's enabled state is set separately from its drawable (bit 30), so
        // changing one does not rewrite the other.
        if ((dirtyFlags & 0x1002000000L) != 0) {
            app.binding.ImageUrlLoader.setEnabledState(this.iconImage, indicatorEnabled);
        }
        if ((dirtyFlags & 0x1800000000L) != 0) {
            this.rowOne.setVisibility(firstGroupVisibility);
        }
        if ((dirtyFlags & 0x1100000000L) != 0) {
            this.rowTwo.setVisibility(secondGroupVisibility);
        }
        // Bit 23 or 36; both texts share this one color.
        if ((dirtyFlags & 0x1000800000L) != 0) {
            this.detailText.setTextColor(accentColor);
            this.hintText.setTextColor(accentColor);
        }
        if ((dirtyFlags & 0x1200000000L) != 0) {
            app.binding.DrawableBinder.setDrawable(this.arrowIcon, packageIcon);
        }
        if ((dirtyFlags & 0x1400000000L) != 0) {
            app.binding.TextBinder.setText(this.hintText, packageTitle);
        }
        // Bit 26 or 36. HD channels go to the first unit, SD channels to the second, speed to the
        // third and stb to the fourth.
        if ((dirtyFlags & 0x1004000000L) != 0) {
            this.accountUnit.setThirdUnit(speed);
            this.accountUnit.setSecondUnit(channelsSD);
            this.accountUnit.setUnit(channelsHD);
            this.accountUnit.setFourthUnit(stb);
        }
        if ((dirtyFlags & 0x1010000000L) != 0) {
            this.accountUnit.setName(unitName);
        }
        // Included bindings run only after their variables were set above, so the cards and the
        // unit block show this pass's values within the same pass. The order matches invalidateAll
        // and hasPendingBindings.
        executeBindingsOn(headerView);
        executeBindingsOn(accountUnit);
        executeBindingsOn(cardFour);
        executeBindingsOn(cardNine);
        executeBindingsOn(cardTwenty);
        executeBindingsOn(cardThirteen);
        executeBindingsOn(cardFive);
        executeBindingsOn(cardThree);
        executeBindingsOn(cardEight);
        executeBindingsOn(cardTwentyOne);
        executeBindingsOn(cardOne);
        executeBindingsOn(cardEighteen);
        executeBindingsOn(cardNineteen);
        executeBindingsOn(cardFifteen);
        executeBindingsOn(cardSix);
        executeBindingsOn(cardTwo);
        executeBindingsOn(cardTen);
        executeBindingsOn(cardSeventeen);
        executeBindingsOn(cardSeven);
        executeBindingsOn(cardTwelve);
        executeBindingsOn(cardSixteen);
        executeBindingsOn(cardFourteen);
        executeBindingsOn(cardEleven);
    }
}
