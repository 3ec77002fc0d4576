/*
 * Declares the typed view references and bindable values for a challenge-steps screen. Concrete
 * subclasses pass every located view through the protected constructor and implement the abstract
 * setters. The header title, the ChallengeSteps model, a click listener, flags for next, hint and
 * progress, and a step index are kept as @Bindable fields. The nested ChallengeStepBinding held in
 * pager is one of those views, so the screen carries a second binding inside it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import md.esempla.mtc.api.model.challenge.ChallengeSteps;

public abstract class ChallengeStepsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final LinearLayoutCompat actionsLayout;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final LinearLayoutCompat footerLayout;
    @NonNull
    public final AppCompatTextView hintView;
    @NonNull
    public final AppCompatTextView nextView;
    @NonNull
    public final AppCompatTextView skipView;
    @NonNull
    public final LinearLayoutCompat buttonsLayout;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ChallengeStepBinding pager;
    @NonNull
    public final AppCompatTextView footerTitle;
    @NonNull
    public final FrameLayout overlayFrame;
    /**
     * These fields are protected so subclass setters can store into them; they start as null until
     * a setter runs.
     */
    @Bindable
    protected String title;
    @Bindable
    protected ChallengeSteps challengeSteps;
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected Boolean showNext;
    @Bindable
    protected Boolean showHint;
    /**
     * stepIndex is a boxed Integer, so it can be null, unlike a primitive index.
     */
    @Bindable
    protected Integer stepIndex;
    /**
     * The field is named isShowProgress, while its abstract setter is named setShowProgress.
     */
    @Bindable
    protected Boolean isShowProgress;

    /**
     * Takes every view already located and cast by the subclass. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ChallengeStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton primaryButton, AppCompatImageView iconView,
            AppCompatImageView closeIcon, LinearLayoutCompat actionsLayout,
            AppCompatTextView titleView, AppCompatTextView subtitleView,
            ConstraintLayout rootLayout, CircularProgressIndicator progressIndicator,
            LinearLayoutCompat footerLayout, AppCompatTextView hintView, AppCompatTextView nextView,
            AppCompatTextView skipView, LinearLayoutCompat buttonsLayout,
            AppCompatImageView arrowIcon, TextView messageView,
            CoordinatorLayout coordinatorLayout, ConstraintLayout contentLayout,
            TextView footerText, LinearLayout bodyLayout, FrameLayout contentFrame,
            SwipeRefreshLayout swipeRefresh, ChallengeStepBinding pager,
            AppCompatTextView footerTitle, FrameLayout overlayFrame) {
        // Must run first, since ViewDataBinding's constructor sets up the binding state before any
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.iconView = iconView;
        this.closeIcon = closeIcon;
        this.actionsLayout = actionsLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.footerLayout = footerLayout;
        this.hintView = hintView;
        this.nextView = nextView;
        this.skipView = skipView;
        this.buttonsLayout = buttonsLayout;
        this.arrowIcon = arrowIcon;
        this.messageView = messageView;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.bodyLayout = bodyLayout;
        this.contentFrame = contentFrame;
        this.swipeRefresh = swipeRefresh;
        // pager holds a binding, not a plain view, so it has its own variables and rebinds.
        this.pager = pager;
        this.footerTitle = footerTitle;
        this.overlayFrame = overlayFrame;
    }

    /**
     * Returns the stored Boolean as is, so callers must handle null as well as true and false.
     */
    @Nullable
    public Boolean getShowNext() {
        return showNext;
    }

    /**
     * Each abstract setter accepts null. The subclass decides how a null value is shown.
     */
    public abstract void setTitle(@Nullable String title);

    public abstract void setChallengeSteps(@Nullable ChallengeSteps challengeSteps);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setShowNext(@Nullable Boolean showNext);

    public abstract void setShowHint(@Nullable Boolean showHint);

    public abstract void setStepIndex(@Nullable Integer stepIndex);

    /**
     * Declared to take a nullable Boolean, so a subclass must handle null.
     */
    public abstract void setShowProgress(@Nullable Boolean showProgress);
}
