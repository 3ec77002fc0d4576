/*
 * Abstract data-binding holder for the main screen. A subclass constructor supplies a large set of
 * views in one call, including many nested CardItemBinding2 cards and two further nested bindings,
 * and they stay fixed for the binding's lifetime. The bindable state covers the title, icon and
 * background drawables, listener, account, package info, loading and selected flags, units,
 * subtitle, expanded and visible. It sits in protected fields behind abstract setters, so applying
 * it to the views is left to the concrete subclass. Only loading and selected are readable through
 * getters here.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import md.esempla.mtc.api.model.account.MtcAccount;
import md.esempla.mtc.api.model.account.PackageInfo;
import md.esempla.mtc.api.model.units.IptvUnits;

public abstract class MainScreenBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned exactly once in the constructor. Callers can keep
     * these references safely, but cannot swap a view after construction.
     */
    public final AppCompatTextView titleView;
    /**
     * A nested binding rather than a plain view. Its contents are reached through its own fields
     * and setters.
     */
    public final KeyValueBinding3 headerView;
    public final View divider;
    public final LinearLayout contentLayout;
    public final RecyclerView listView;
    public final AppCompatTextView subtitleView;
    public final AppCompatButton actionButton;
    public final AppCompatTextView footerText;
    public final FrameLayout container;
    public final AppCompatImageView logoImage;
    /**
     * Each of the twenty-one card fields is a separate CardItemBinding2, so a card's label, icon
     * and listener are set through that card's own setters, not through this class.
     */
    public final CardItemBinding2 cardOne;
    public final AppCompatImageView arrowImage;
    public final CardItemBinding2 cardTwo;
    public final AppCompatImageView closeImage;
    public final CardItemBinding2 cardThree;
    public final CardItemBinding2 cardFour;
    public final AppCompatImageView iconImage;
    public final Guideline guideline;
    public final ConstraintLayout rootLayout;
    public final CardItemBinding2 cardFive;
    public final CardItemBinding2 cardSix;
    public final CardItemBinding2 cardSeven;
    public final CardItemBinding2 cardEight;
    public final AppCompatImageView badgeImage;
    public final CardItemBinding2 cardNine;
    public final NestedScrollView scrollView;
    public final AppCompatImageView avatarImage;
    public final CardItemBinding2 cardTen;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final AppCompatImageView thumbImage;
    public final AppCompatTextView captionText;
    public final View separator;
    public final ConstraintLayout panelLayout;
    public final AppCompatTextView detailText;
    public final AppCompatButton secondaryButton;
    public final CardItemBinding2 cardEleven;
    public final CardItemBinding2 cardTwelve;
    public final CardItemBinding2 cardThirteen;
    public final CardItemBinding2 cardFourteen;
    public final AppCompatImageView arrowIcon;
    public final AppCompatTextView hintText;
    public final AppCompatImageView infoIcon;
    public final AppCompatTextView infoText;
    public final CardItemBinding2 cardFifteen;
    public final SwipeRefreshLayout refreshLayout;
    public final CardItemBinding2 cardSixteen;
    public final ConstraintLayout contentPanel;
    public final Guideline startGuideline;
    public final CardItemBinding2 cardSeventeen;
    public final CardItemBinding2 cardEighteen;
    public final CardItemBinding2 cardNineteen;
    /**
     * Another nested binding. Its views belong to it, not to this class.
     */
    public final AccountUnitBinding3 accountUnit;
    public final CardItemBinding2 cardTwenty;
    public final Barrier barrier;
    public final View dividerLine;
    public final RecyclerView gridView;
    public final CardItemBinding2 cardTwentyOne;

    /**
     * titleRes and titleText are separate fields with separate setters. The subclass decides how
     * the two combine on screen.
     */
    protected int titleRes;

    protected String titleText;

    protected Drawable iconDrawable;

    protected Drawable backgroundDrawable;

    /**
     * Declared in the base class so callers can set the listener through MainScreenBinding without
     * knowing the concrete subclass.
     */
    protected View.OnClickListener clickListener;

    protected MtcAccount account;

    protected PackageInfo packageInfo;

    /**
     * Returned by isLoading. It stays false until the subclass assigns it.
     */
    protected boolean loading;

    /**
     * Returned by isSelected. It has the same default of false.
     */
    protected boolean selected;

    protected IptvUnits units;

    protected String subtitle;

    protected boolean expanded;

    protected boolean visible;

    /**
     * The argument order has to match the positions used by the subclass that builds this binding.
     * Two adjacent parameters of the same type, such as the CardItemBinding2 cards, would compile
     * even if swapped.
     */
    protected MainScreenBinding(final Object component, final View root, final int index,
            final AppCompatTextView titleView, final KeyValueBinding3 headerView, final View divider,
            final LinearLayout contentLayout, final RecyclerView listView, final AppCompatTextView subtitleView,
            final AppCompatButton actionButton, final AppCompatTextView footerText, final FrameLayout container,
            final AppCompatImageView logoImage, final CardItemBinding2 cardOne, final AppCompatImageView arrowImage,
            final CardItemBinding2 cardTwo, final AppCompatImageView closeImage, final CardItemBinding2 cardThree,
            final CardItemBinding2 cardFour, final AppCompatImageView iconImage, final Guideline guideline,
            final ConstraintLayout rootLayout, final CardItemBinding2 cardFive, final CardItemBinding2 cardSix,
            final CardItemBinding2 cardSeven, final CardItemBinding2 cardEight, final AppCompatImageView badgeImage,
            final CardItemBinding2 cardNine, final NestedScrollView scrollView, final AppCompatImageView avatarImage,
            final CardItemBinding2 cardTen, final LinearLayout rowOne, final LinearLayout rowTwo,
            final AppCompatImageView thumbImage, final AppCompatTextView captionText, final View separator,
            final ConstraintLayout panelLayout, final AppCompatTextView detailText,
            final AppCompatButton secondaryButton, final CardItemBinding2 cardEleven,
            final CardItemBinding2 cardTwelve, final CardItemBinding2 cardThirteen,
            final CardItemBinding2 cardFourteen, final AppCompatImageView arrowIcon,
            final AppCompatTextView hintText, final AppCompatImageView infoIcon,
            final AppCompatTextView infoText, final CardItemBinding2 cardFifteen,
            final SwipeRefreshLayout refreshLayout, final CardItemBinding2 cardSixteen,
            final ConstraintLayout contentPanel, final Guideline startGuideline,
            final CardItemBinding2 cardSeventeen, final CardItemBinding2 cardEighteen,
            final CardItemBinding2 cardNineteen, final AccountUnitBinding3 accountUnit,
            final CardItemBinding2 cardTwenty, final Barrier barrier, final View dividerLine,
            final RecyclerView gridView, final CardItemBinding2 cardTwentyOne
    ) {
        // The component, root and index go to ViewDataBinding unchanged before any view field is
        // stored.
        super(component, root, index);

        this.titleView = titleView;
        this.headerView = headerView;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.footerText = footerText;
        this.container = container;
        this.logoImage = logoImage;
        this.cardOne = cardOne;
        this.arrowImage = arrowImage;
        this.cardTwo = cardTwo;
        this.closeImage = closeImage;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.iconImage = iconImage;
        this.guideline = guideline;
        this.rootLayout = rootLayout;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.cardEight = cardEight;
        this.badgeImage = badgeImage;
        this.cardNine = cardNine;
        this.scrollView = scrollView;
        this.avatarImage = avatarImage;
        this.cardTen = cardTen;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.thumbImage = thumbImage;
        this.captionText = captionText;
        this.separator = separator;
        this.panelLayout = panelLayout;
        this.detailText = detailText;
        this.secondaryButton = secondaryButton;
        this.cardEleven = cardEleven;
        this.cardTwelve = cardTwelve;
        this.cardThirteen = cardThirteen;
        this.cardFourteen = cardFourteen;
        this.arrowIcon = arrowIcon;
        this.hintText = hintText;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
        this.cardFifteen = cardFifteen;
        this.refreshLayout = refreshLayout;
        this.cardSixteen = cardSixteen;
        this.contentPanel = contentPanel;
        this.startGuideline = startGuideline;
        this.cardSeventeen = cardSeventeen;
        this.cardEighteen = cardEighteen;
        this.cardNineteen = cardNineteen;
        this.accountUnit = accountUnit;
        this.cardTwenty = cardTwenty;
        this.barrier = barrier;
        this.dividerLine = dividerLine;
        this.gridView = gridView;
        this.cardTwentyOne = cardTwentyOne;
    }

    /**
     * Every setter below is abstract. When and how its value reaches the views is set by the
     * concrete subclass.
     */
    public abstract void setAccount(final MtcAccount account);

    public abstract void setIconDrawable(Drawable value);

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setExpanded(final boolean expanded);

    /**
     * The parameter is named expanded, but this is the setter paired with the visible field, not
     * with setExpanded.
     */
    public abstract void setVisible(final boolean expanded);

    public abstract void setUnits(IptvUnits units);

    public abstract void setSelected(final boolean value);

    public abstract void setLoading(final boolean loading);

    public abstract void setPackageInfo(final PackageInfo packageInfo);

    public abstract void setBackgroundDrawable(Drawable value);

    public abstract void setTitleText(final String value);

    public abstract void setSubtitle(final String value);

    /**
     * Takes a plain int. Nothing here checks that it is a valid resource id.
     */
    public abstract void setTitleRes(int titleRes);

    /**
     * Reads the field directly, with no lock, unlike the dirty-flag handling in the shown
     * implementations.
     */
    public boolean isLoading() {
        return loading;
    }

    public boolean isSelected() {
        return selected;
    }
}
