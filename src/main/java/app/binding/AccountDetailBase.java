/*
 * Abstract data-binding base for an account detail screen. It keeps a public final reference to
 * each view the layout binds, plus protected fields for the layout's variables: the account, the
 * presenter, the click handler, and several flags and strings. The constructor passes the binding
 * component, the root view and the observed-field count to ViewDataBinding, then stores the views.
 * Applying the variables to the views is left to a concrete subclass through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;

import md.esempla.mtc.api.model.account.MtcAccount;

import app.view.contract.OptionsView;

public abstract class AccountDetailBase extends ViewDataBinding {
    /**
     * These layout variables are protected so that a subclass implementing the setters below can
     * store values and read them when binding. Until they are set, they stay null or false.
     */
    protected OptionsView presenter;
    protected View.OnClickListener clickHandler;
    protected MtcAccount account;
    protected boolean showDetails;
    protected String title;
    protected String subtitle;
    protected boolean showBadge;
    protected String code;
    protected String label;
    /**
     * The view references are final and assigned once in the constructor, so callers can reach
     * views directly instead of looking them up by id.
     */
    public final Barrier barrier;
    public final LinearLayout headerLayout;
    public final AppCompatTextView titleText;
    public final ImageView avatarImage;
    public final Guideline startGuide;
    public final Guideline endGuide;
    public final AppCompatTextView amountText;
    public final AppCompatTextView currencyText;
    public final AppCompatTextView balanceText;
    public final LinearLayout footerLayout;
    public final ConstraintLayout contentLayout;
    public final ShapeableImageView logoImage;
    public final CoordinatorLayout coordinator;
    public final AppCompatTextView statusText;
    public final RecyclerView itemList;
    public final RecyclerView historyList;
    public final AppCompatTextView dateText;
    public final AppCompatTextView timeText;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * This field is typed as a binding rather than a view, so the views of the header section are
     * reached through this object.
     */
    public final AccountHeaderBinding detailSection;
    public final AppCompatTextView footerText;
    /**
     * The caller supplies each view already resolved, in the same order as the fields.
     * ViewDataBinding sizes its tracking of observable fields from _localFieldCount.
     */
    protected AccountDetailBase(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier, LinearLayout headerLayout, AppCompatTextView titleText
        , ImageView avatarImage, Guideline startGuide, Guideline endGuide
        , AppCompatTextView amountText, AppCompatTextView currencyText
        , AppCompatTextView balanceText, LinearLayout footerLayout
        , ConstraintLayout contentLayout, ShapeableImageView logoImage
        , CoordinatorLayout coordinator, AppCompatTextView statusText, RecyclerView itemList
        , RecyclerView historyList, AppCompatTextView dateText, AppCompatTextView timeText
        , SwipeRefreshLayout refreshLayout, AccountHeaderBinding detailSection,
            AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.amountText = amountText;
        this.currencyText = currencyText;
        this.balanceText = balanceText;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.coordinator = coordinator;
        this.statusText = statusText;
        this.itemList = itemList;
        this.historyList = historyList;
        this.dateText = dateText;
        this.timeText = timeText;
        this.refreshLayout = refreshLayout;
        this.detailSection = detailSection;
        this.footerText = footerText;
    }
    /**
     * Every setter is abstract, so the subclass decides how each variable is stored and when the
     * views refresh. Nothing in this class reacts to a value.
     */
    public abstract void setAccount(MtcAccount account);
    public abstract void setShowDetails(boolean showDetails);
    public abstract void setPresenter(OptionsView presenter);
    public abstract void setTitleText(String titleText);
    public abstract void setSubtitleText(String subtitleText);
    public abstract void setCode(String code);
    public abstract void setLabelText(String labelText);
    public abstract void setShowBadge(boolean showBadge);
    public abstract void setClickHandler(View.OnClickListener clickHandler);
}
