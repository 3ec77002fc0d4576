package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.account.PackageInfo;
import md.esempla.mtc.api.model.units.AccountUnit;
import md.esempla.mtc.api.model.units.IptvUnits;

public class AccountOverviewBinding extends MainScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding
                .IncludedLayouts(60);
        sIncludes.setIncludes(8, new String[]{"layout_iptv_units"}, new int[]{26}, new int[]{2131558559});
        sIncludes.setIncludes(15, new String[]{"balance_item_layout"}, new int[]{25}, new int[]{2131558445});
        sIncludes.setIncludes(20, new String[]{"option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item"}, new int[]{27, 28, 29, 30, 31, 32, 33, 34}, new int[]{2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648});
        sIncludes.setIncludes(23, new String[]{"option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item", "option_main_item"}, new int[]{35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47}, new int[]{2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648, 2131558648});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362910, 48);
        sViewsWithIds.put(2131362828, 49);
        sViewsWithIds.put(2131362464, 50);
        sViewsWithIds.put(2131362913, 51);
        sViewsWithIds.put(2131362255, 52);
        sViewsWithIds.put(2131362252, 53);
        sViewsWithIds.put(2131362514, 54);
        sViewsWithIds.put(2131361931, 55);
        sViewsWithIds.put(2131361933, 56);
        sViewsWithIds.put(2131362952, 57);
        sViewsWithIds.put(2131362951, 58);
        sViewsWithIds.put(2131362950, 59);
    }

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
        this.phoneText.setTag(null);
        setContainedBinding(this.balanceItem);
        this.balanceContainer.setTag(null);
        this.billDaysText.setTag(null);
        this.challengeButton.setTag(null);
        this.nameText.setTag(null);
        this.balanceFrame.setTag(null);
        this.fourthActionImage.setTag(null);
        setContainedBinding(this.cardOne);
        this.firstActionImage.setTag(null);
        setContainedBinding(this.cardTwo);
        this.thirdActionImage.setTag(null);
        setContainedBinding(this.cardThree);
        setContainedBinding(this.cardFour);
        this.indicatorImage.setTag(null);
        setContainedBinding(this.cardFive);
        setContainedBinding(this.cardSix);
        setContainedBinding(this.cardSeven);
        setContainedBinding(this.cardEight);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.avatarImage.setTag(null);
        setContainedBinding(this.cardNine);
        this.secondActionImage.setTag(null);
        setContainedBinding(this.cardTen);
        this.firstGroupLayout.setTag(null);
        this.secondGroupLayout.setTag(null);
        this.secondGroupImage.setTag(null);
        this.secondGroupText.setTag(null);
        this.packageLayout.setTag(null);
        this.packageNameText.setTag(null);
        this.balanceButton.setTag(null);
        setContainedBinding(this.cardEleven);
        setContainedBinding(this.cardTwelve);
        setContainedBinding(this.cardThirteen);
        setContainedBinding(this.cardFourteen);
        this.packageImage.setTag(null);
        this.packageTitleText.setTag(null);
        this.firstGroupImage.setTag(null);
        this.firstGroupText.setTag(null);
        setContainedBinding(this.cardFifteen);
        setContainedBinding(this.cardSixteen);
        setContainedBinding(this.cardSeventeen);
        setContainedBinding(this.cardEighteen);
        setContainedBinding(this.cardNineteen);
        setContainedBinding(this.unitsLayout);
        setContainedBinding(this.cardTwenty);
        setContainedBinding(this.cardLast);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // the highest flag marks every binding for refresh
            mDirtyFlags = 68719476736L;
        }
        this.balanceItem.invalidateAll();
        this.unitsLayout.invalidateAll();
        this.cardFour.invalidateAll();
        this.cardNine.invalidateAll();
        this.cardTwenty.invalidateAll();
        this.cardThirteen.invalidateAll();
        this.cardFive.invalidateAll();
        this.cardThree.invalidateAll();
        this.cardEight.invalidateAll();
        this.cardLast.invalidateAll();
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.balanceItem.hasPendingBindings()) {
            return true;
        }
        if (this.unitsLayout.hasPendingBindings()) {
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
        if (this.cardLast.hasPendingBindings()) {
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
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setIndicatorIcon(Drawable IndicatorIcon) {
        this.mIndicatorIcon = IndicatorIcon;
        synchronized(this) {
            mDirtyFlags |= 0x40000000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8000000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setThirdActionEnabled(boolean ThirdActionEnabled) {
        this.mThirdActionEnabled = ThirdActionEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x20000000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setIndicatorEnabled(boolean IndicatorEnabled) {
        this.mIndicatorEnabled = IndicatorEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setUnits(IptvUnits Units) {
        this.mUnits = Units;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setFirstGroupVisible(boolean FirstGroupVisible) {
        this.mFirstGroupVisible = FirstGroupVisible;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    @Override
    public void setSecondGroupVisible(boolean SecondGroupVisible) {
        this.mSecondGroupVisible = SecondGroupVisible;
        synchronized(this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setPackageInfo(PackageInfo PackageInfo) {
        this.mPackageInfo = PackageInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    public void setPackageIcon(Drawable PackageIcon) {
        this.mPackageIcon = PackageIcon;
        synchronized(this) {
            mDirtyFlags |= 0x200000000L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    @Override
    public void setPackageTitle(String PackageTitle) {
        this.mPackageTitle = PackageTitle;
        synchronized(this) {
            mDirtyFlags |= 0x400000000L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }
    @Override
    public void setUnitName(String UnitName) {
        this.mUnitName = UnitName;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    @Override
    public void setAccentColor(int AccentColor) {
        this.mAccentColor = AccentColor;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(160);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int accentColor = mAccentColor;
        PackageInfo packageInfo = mPackageInfo;
        boolean indicatorEnabled = mIndicatorEnabled;
        IptvUnits units = mUnits;
        View.OnClickListener clickListener = mClickListener;
        String unitName = mUnitName;
        boolean thirdActionEnabled = mThirdActionEnabled;
        Drawable indicatorIcon = mIndicatorIcon;
        MtcAccount account = mAccount;
        boolean secondGroupVisible = mSecondGroupVisible;
        Drawable packageIcon = mPackageIcon;
        String packageTitle = mPackageTitle;
        boolean firstGroupVisible = mFirstGroupVisible;
        String phoneNumber = null;
        String daysUntilBill;
        String packagePackageName;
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
        if ((dirtyFlags & 0x1080000000L) != 0) {
            app.binding.TextBinder.setText(this.phoneText, phoneNumber);
            app.binding.ImageUrlLoader.setEnabledState(this.challengeButton, enableChallenge);
            app.binding.TextBinder.setText(this.nameText, account1SaName);
        }
        if ((dirtyFlags & 0x1008000000L) != 0) {
            this.phoneText.setOnClickListener(clickListener);
            this.challengeButton.setOnClickListener(clickListener);
            this.nameText.setOnClickListener(clickListener);
            this.balanceFrame.setOnClickListener(clickListener);
            this.fourthActionImage.setOnClickListener(clickListener);
            this.cardOne.setClickListener(clickListener);
            this.firstActionImage.setOnClickListener(clickListener);
            this.cardTwo.setClickListener(clickListener);
            this.thirdActionImage.setOnClickListener(clickListener);
            this.cardThree.setClickListener(clickListener);
            this.cardFour.setClickListener(clickListener);
            this.indicatorImage.setOnClickListener(clickListener);
            this.cardFive.setClickListener(clickListener);
            this.cardSix.setClickListener(clickListener);
            this.cardSeven.setClickListener(clickListener);
            this.cardEight.setClickListener(clickListener);
            this.avatarImage.setOnClickListener(clickListener);
            this.cardNine.setClickListener(clickListener);
            this.secondActionImage.setOnClickListener(clickListener);
            this.cardTen.setClickListener(clickListener);
            this.secondGroupImage.setOnClickListener(clickListener);
            this.secondGroupText.setOnClickListener(clickListener);
            this.packageLayout.setOnClickListener(clickListener);
            this.balanceButton.setOnClickListener(clickListener);
            this.cardEleven.setClickListener(clickListener);
            this.cardTwelve.setClickListener(clickListener);
            this.cardThirteen.setClickListener(clickListener);
            this.cardFourteen.setClickListener(clickListener);
            this.firstGroupImage.setOnClickListener(clickListener);
            this.firstGroupText.setOnClickListener(clickListener);
            this.cardFifteen.setClickListener(clickListener);
            this.cardSixteen.setClickListener(clickListener);
            this.cardSeventeen.setClickListener(clickListener);
            this.cardEighteen.setClickListener(clickListener);
            this.cardNineteen.setClickListener(clickListener);
            this.unitsLayout.setClickListener(clickListener);
            this.cardTwenty.setClickListener(clickListener);
            this.cardLast.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1001000000L) != 0) {
            app.binding.TextBinder.setText(this.billDaysText, daysUntilBill);
            app.binding.TextBinder.setText(this.packageNameText, packagePackageName);
        }
        if ((dirtyFlags & 0x1000000000L) != 0) {
            this.cardOne.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231905));
            this.cardOne.setLabel(getRoot().getResources().getString(2131886273));
            this.cardTwo.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231916));
            this.cardTwo.setLabel(getRoot().getResources().getString(2131886340));
            this.cardThree.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231927));
            this.cardThree.setLabel(getRoot().getResources().getString(2131886405));
            this.cardFour.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232002));
            this.cardFour.setLabel(getRoot().getResources().getString(2131886133));
            this.cardFive.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231946));
            this.cardFive.setLabel(getRoot().getResources().getString(2131886431));
            this.cardSix.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231950));
            this.cardSix.setLabel(getRoot().getResources().getString(2131886446));
            this.cardSeven.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231953));
            this.cardSeven.setLabel(getRoot().getResources().getString(2131886452));
            this.cardEight.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232013));
            this.cardEight.setLabel(getRoot().getResources().getString(2131886480));
            this.cardNine.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231965));
            this.cardNine.setLabel(getRoot().getResources().getString(2131886505));
            this.cardTen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232000));
            this.cardTen.setLabel(getRoot().getResources().getString(2131886695));
            this.cardEleven.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232011));
            this.cardEleven.setLabel(getRoot().getResources().getString(2131886792));
            this.cardTwelve.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232016));
            this.cardTwelve.setLabel(getRoot().getResources().getString(2131886832));
            this.cardThirteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232017));
            this.cardThirteen.setLabel(getRoot().getResources().getString(2131886837));
            this.cardFourteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231972));
            this.cardFourteen.setLabel(getRoot().getResources().getString(2131886422));
            this.cardFifteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232049));
            this.cardFifteen.setLabel(getRoot().getResources().getString(2131886882));
            this.cardSixteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232014));
            this.cardSixteen.setLabel(getRoot().getResources().getString(2131886896));
            this.cardSeventeen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232055));
            this.cardSeventeen.setLabel(getRoot().getResources().getString(2131886914));
            this.cardEighteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232056));
            this.cardEighteen.setLabel(getRoot().getResources().getString(2131886919));
            this.cardNineteen.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232057));
            this.cardNineteen.setLabel(getRoot().getResources().getString(2131886923));
            this.cardTwenty.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131231990));
            this.cardTwenty.setLabel(getRoot().getResources().getString(2131886506));
            this.cardLast.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), 2131232080));
            this.cardLast.setLabel(getRoot().getResources().getString(2131886946));
        }
        if ((dirtyFlags & 0x1020000000L) != 0) {
            app.binding.ImageUrlLoader.setEnabledState(this.thirdActionImage, thirdActionEnabled);
        }
        if ((dirtyFlags & 0x1040000000L) != 0) {
            app.binding.DrawableBinder.setDrawable(this.indicatorImage, indicatorIcon);
        }
        if ((dirtyFlags & 0x1002000000L) != 0) {
            app.binding.ImageUrlLoader.setEnabledState(this.indicatorImage, indicatorEnabled);
        }
        if ((dirtyFlags & 0x1800000000L) != 0) {
            this.firstGroupLayout.setVisibility(firstGroupVisibility);
        }
        if ((dirtyFlags & 0x1100000000L) != 0) {
            this.secondGroupLayout.setVisibility(secondGroupVisibility);
        }
        if ((dirtyFlags & 0x1000800000L) != 0) {
            this.packageNameText.setTextColor(accentColor);
            this.packageTitleText.setTextColor(accentColor);
        }
        if ((dirtyFlags & 0x1200000000L) != 0) {
            app.binding.DrawableBinder.setDrawable(this.packageImage, packageIcon);
        }
        if ((dirtyFlags & 0x1400000000L) != 0) {
            app.binding.TextBinder.setText(this.packageTitleText, packageTitle);
        }
        if ((dirtyFlags & 0x1004000000L) != 0) {
            this.unitsLayout.setUnit3(speed);
            this.unitsLayout.setUnit2(channelsSD);
            this.unitsLayout.setUnit(channelsHD);
            this.unitsLayout.setUnit4(stb);
        }
        if ((dirtyFlags & 0x1010000000L) != 0) {
            this.unitsLayout.setUnitName(unitName);
        }
        executeBindingsOn(balanceItem);
        executeBindingsOn(unitsLayout);
        executeBindingsOn(cardFour);
        executeBindingsOn(cardNine);
        executeBindingsOn(cardTwenty);
        executeBindingsOn(cardThirteen);
        executeBindingsOn(cardFive);
        executeBindingsOn(cardThree);
        executeBindingsOn(cardEight);
        executeBindingsOn(cardLast);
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
