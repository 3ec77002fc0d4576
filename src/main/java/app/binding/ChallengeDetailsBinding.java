/*
 * Binds a challenge-steps screen. Its seven setters record steps, title, stepIndex, three Boolean
 * switches and a click listener; each marks its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings then snapshots and clears those bits and works out texts, colors, drawables and
 * visibilities only for the groups whose bits are set. It pushes the results to the views
 * inherited from ChallengeStepsBinding and to three views held here. Bit 256 stands for everything
 * and is set by invalidateAll, which the constructor calls so the first pass binds every view. The
 * included binding in pager is rebound, checked and invalidated together with this one.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.challenge.Bonus;
import md.esempla.mtc.api.model.challenge.ChallengeConditions;
import md.esempla.mtc.api.model.challenge.ChallengeSteps;

public class ChallengeDetailsBinding extends ChallengeStepsBinding {

    /**
     * Include table, filled once in the static block and handed to mapBindings by the public
     * constructor.
     */
    private static final IncludedLayouts sIncludes;

    /**
     * Maps the ids of views that carry no binding expression to their slots (21 to 26) in the
     * array mapBindings fills, so they can still be passed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    private final AppCompatImageView backgroundView;

    private final AppCompatTextView accentText;

    private final TextView stepLabel;
    /**
     * Pending-change bits: 2 steps, 4 title, 8 showHint, 16 showNext, 32 listener, 64 stepIndex,
     * 128 showProgress, 256 everything. executeBindings ORs further bits only into its local copy,
     * to steer its own branches.
     */
    private long mDirtyFlags;

    static {
        // 27 is the total view count. The include entry ties terms_layout to slot 20 under the
        // root at index 0, and the private constructor casts that slot to ChallengeStepBinding.
        IncludedLayouts includedLayouts = new IncludedLayouts(27);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"terms_layout"}, new int[]{20}, new int[]{R.layout.terms_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.refreshLayout, 21);
        sViewsWithIds.put(R.id.toolbar, 22);
        sViewsWithIds.put(R.id.footerTitle, 23);
        sViewsWithIds.put(R.id.rootLayout, 24);
        sViewsWithIds.put(R.id.hintView, 25);
        sViewsWithIds.put(R.id.titleView2, 26);
    }

    /**
     * Resolves every tagged and id-mapped view of the inflated layout into one array, then hands
     * off to the private constructor, which sorts them into fields.
     */
    public ChallengeDetailsBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Every setter follows this order: store the value, set its dirty bit under the lock that
     * executeBindings also takes, notify observers by the property's generated id, then request a
     * rebind. Setting the bit before the request lets the scheduled pass see the change.
     */
    @Override
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setChallengeSteps(ChallengeSteps challengeSteps) {
        this.challengeSteps = challengeSteps;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setShowNext(Boolean bool) {
        this.showNext = bool;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    /**
     * showHint decides the paired styling of skipView against contentLayout, and the text colors,
     * in executeBindings.
     */
    @Override
    public void setShowHint(Boolean bool) {
        this.showHint = bool;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void setStepIndex(Integer num) {
        this.stepIndex = num;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    /**
     * Stored in isShowProgress. In executeBindings this value drives the contentFrame and
     * footerLayout visibility, not the progress indicator.
     */
    @Override
    public void setShowProgress(Boolean bool) {
        this.isShowProgress = bool;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so a setter running during this pass marks a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChallengeSteps steps = this.challengeSteps;
        String titleValue = this.title;
        Boolean completedValue = this.showHint;
        Boolean nextValue = this.showNext;
        View.OnClickListener onClickListener = this.clickListener;
        Integer indexValue = this.stepIndex;
        Boolean hintValue = this.isShowProgress;
        // 8 is View.GONE and 0 is View.VISIBLE in every visibility chosen below.
        int goneVisibility = 8;
        // Each mask selects the bound properties whose change affects the views updated below.
        long stepsFlags = dirtyFlags & 322;
        String bonusText;
        String secondBonusValue;
        int actionsVisibility;
        String stepIndexText;
        String backgroundImage;
        ChallengeConditions challenge;
        int currentStep;
        int totalSteps;
        if (stepsFlags != 0) {
            if (steps != null) {
                challenge = steps.getChallenge();
            } else {
                challenge = null;
            }
            // A null stepIndex unboxes to 0, and a missing steps object or challenge gives
            // totalSteps 0.
            currentStep = ViewDataBinding.safeUnbox(indexValue);
            if (challenge != null) {
                totalSteps = challenge.getSteps();
            } else {
                totalSteps = 0;
            }
            // actionsLayout shows once the index reaches the total. With 5 steps, index 3 keeps it
            // GONE and index 5 makes it VISIBLE; with no challenge, 0 >= 0 makes it VISIBLE.
            boolean stepsReached = currentStep >= totalSteps;
            if (stepsFlags != 0) {
                dirtyFlags |= stepsReached ? 268435456L : 134217728L;
            }
            if (stepsReached) {
                actionsVisibility = 0;
            } else {
                actionsVisibility = 8;
            }
            // Only a stepIndex change or a full invalidation needs the index as text. A steps-only
            // change leaves stepIndexText null, and it is not applied because its write uses the
            // same 320 mask.
            if ((dirtyFlags & 320) != 0) {
                stepIndexText = String.valueOf(currentStep);
            } else {
                stepIndexText = null;
            }
            // Bonus data and the background image depend only on the steps object, so they are
            // read for a steps change or a full invalidation.
            if ((dirtyFlags & 258) != 0) {
                List<Bonus> bonuses;
                if (steps != null) {
                    backgroundImage = steps.getBackgroundImage();
                    bonuses = steps.getBonus();
                } else {
                    bonuses = null;
                    backgroundImage = null;
                }
                Bonus firstBonus;
                Bonus secondBonus;
                if (bonuses != null) {
                    // getFromList returns null for a short or missing list, so with zero or one
                    // bonus the absent bonuses stay null and their values fall back to 0.
                    firstBonus = ViewDataBinding.getFromList(bonuses, 0);
                    secondBonus = ViewDataBinding.getFromList(bonuses, 1);
                } else {
                    secondBonus = null;
                    firstBonus = null;
                }
                int firstValue;
                String description;
                if (firstBonus != null) {
                    description = firstBonus.getDescription();
                    firstValue = firstBonus.getValue();
                } else {
                    firstValue = 0;
                    description = null;
                }
                int secondValue;
                if (secondBonus != null) {
                    secondValue = secondBonus.getValue();
                } else {
                    secondValue = 0;
                }
                // int plus String concatenates: a first bonus of value 50 with description "pts"
                // gives "50pts".
                bonusText = firstValue + description;
                // The second bonus is shown as its bare number; with no second bonus this is "0".
                secondBonusValue = String.valueOf(secondValue);
            } else {
                bonusText = null;
                secondBonusValue = null;
                backgroundImage = null;
            }
        } else {
            // With no steps-related bit dirty these defaults are computed but not applied, since
            // every write of them checks a mask containing bit 2, 64 or 256.
            bonusText = null;
            secondBonusValue = null;
            stepIndexText = null;
            actionsVisibility = 0;
            backgroundImage = null;
            currentStep = 0;
            totalSteps = 0;
            challenge = null;
        }
        long completedFlags = dirtyFlags & 264;
        int stepLabelColor;
        Drawable contentBackground;
        int footerTextColor;
        Drawable skipBackground;
        int messageColor;
        int skipTextColor;
        // showHint true gives skipView go_win_button_on and the active text color, while
        // contentLayout gets go_win_card_done and the message, step-label and footer texts take
        // the other color resource. False swaps both sides, so exactly one of skipView and
        // contentLayout carries go_win_button_on.
        if (completedFlags != 0) {
            boolean completed = ViewDataBinding.safeUnbox(completedValue);
            if (completedFlags != 0) {
                dirtyFlags |= completed ? 1073745920L : 536872960L;
            }
            boolean notCompleted = !completed;
            skipTextColor = ViewDataBinding.getColorFromResource(this.skipView, !completed ? 2131099811 : R.color.go_win_text_active);
            Context skipContext;
            int skipDrawableId;
            if (completed) {
                skipContext = this.skipView.getContext();
                skipDrawableId = R.drawable.go_win_button_on;
            } else {
                skipContext = this.skipView.getContext();
                skipDrawableId = R.drawable.go_win_card_done;
            }
            skipBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(skipContext, skipDrawableId);
            if ((dirtyFlags & 264) != 0) {
                dirtyFlags |= notCompleted ? 89128960L : 44564480L;
            }
            if (notCompleted) {
                footerTextColor = ViewDataBinding.getColorFromResource(this.footerText, R.color.go_win_text_active);
            } else {
                footerTextColor = ViewDataBinding.getColorFromResource(this.footerText, 2131099811);
            }
            messageColor = notCompleted ? ViewDataBinding.getColorFromResource(this.messageView, R.color.go_win_text_active) : ViewDataBinding.getColorFromResource(this.messageView, 2131099811);
            Context contentContext;
            int contentDrawableId;
            if (notCompleted) {
                contentContext = this.contentLayout.getContext();
                contentDrawableId = R.drawable.go_win_button_on;
            } else {
                contentContext = this.contentLayout.getContext();
                contentDrawableId = R.drawable.go_win_card_done;
            }
            contentBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(contentContext, contentDrawableId);
            if (notCompleted) {
                stepLabelColor = ViewDataBinding.getColorFromResource(this.stepLabel, R.color.go_win_text_active);
            } else {
                stepLabelColor = ViewDataBinding.getColorFromResource(this.stepLabel, 2131099811);
            }
        } else {
            messageColor = 0;
            skipTextColor = 0;
            skipBackground = null;
            footerTextColor = 0;
            contentBackground = null;
            stepLabelColor = 0;
        }
        long nextFlags = dirtyFlags & 272;
        int accentColor;
        Drawable primaryBackground;
        if (nextFlags != 0) {
            // showNext true picks go_win_button_on over go_win_button_idle for primaryButton and
            // the first of two color resources for accentText; null counts as false.
            boolean next = ViewDataBinding.safeUnbox(nextValue);
            if (nextFlags != 0) {
                dirtyFlags |= next ? 4295229440L : 2147614720L;
            }
            primaryBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.primaryButton.getContext(), next ? R.drawable.go_win_button_on : R.drawable.go_win_button_idle);
            accentColor = ViewDataBinding.getColorFromResource(this.accentText, next ? 2131099809 : 2131099813);
        } else {
            primaryBackground = null;
            accentColor = 0;
        }
        long hintFlags = dirtyFlags & 450;
        boolean hint;
        int contentFrameVisibility;
        if (hintFlags != 0) {
            // A null showProgress unboxes to false, which shows contentFrame and hides
            // footerLayout.
            hint = ViewDataBinding.safeUnbox(hintValue);
            if (hintFlags != 0) {
                if (hint) {
                    // Bit 65536 lives only in this local copy and is set only when showProgress is
                    // true; it triggers the step count below.
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            long frameFlags = dirtyFlags & 384;
            if (frameFlags != 0) {
                boolean noHint = !hint;
                if (frameFlags != 0) {
                    dirtyFlags |= noHint ? 1024 : 512;
                }
                // showProgress true hides contentFrame; false shows it.
                contentFrameVisibility = noHint ? 0 : 8;
            } else {
                contentFrameVisibility = 0;
            }
        } else {
            hint = false;
            contentFrameVisibility = 0;
        }
        boolean stepsRemaining;
        // Recounts the steps here because the earlier block runs only for steps, index or full
        // changes. Without it, a change to showProgress alone would leave challenge null and both
        // counts 0.
        if ((dirtyFlags & 65536) != 0) {
            if (steps != null) {
                challenge = steps.getChallenge();
            }
            currentStep = ViewDataBinding.safeUnbox(indexValue);
            if (challenge != null) {
                totalSteps = challenge.getSteps();
            }
            // The inverse of the actions test: index 2 of 5 gives true, index 5 of 5 gives false.
            stepsRemaining = totalSteps > currentStep;
        } else {
            stepsRemaining = false;
        }
        long footerFlags = dirtyFlags & 450;
        int footerVisibility;
        if (footerFlags != 0) {
            // The footer needs showProgress true and steps remaining. With showProgress true,
            // index 2 of 5 shows footerLayout; index 5 of 5, or showProgress false, hides it.
            if (!hint) {
                stepsRemaining = false;
            }
            if (footerFlags != 0) {
                dirtyFlags |= stepsRemaining ? 16384 : 8192;
            }
            footerVisibility = stepsRemaining ? 0 : goneVisibility;
        } else {
            footerVisibility = 0;
        }
        // Each write uses the same mask as the values it applies, so a view is touched only when
        // one of its inputs or the invalidate-all bit changed.
        if ((dirtyFlags & 272) != 0) {
            adapters.BackgroundAdapters.setBackground(this.primaryButton, primaryBackground);
            this.accentText.setTextColor(accentColor);
        }
        // One listener is shared by eight views, so it has to tell them apart by the clicked view.
        if ((dirtyFlags & 288) != 0) {
            this.primaryButton.setOnClickListener(onClickListener);
            this.iconView.setOnClickListener(onClickListener);
            this.skipView.setOnClickListener(onClickListener);
            this.buttonsLayout.setOnClickListener(onClickListener);
            this.arrowIcon.setOnClickListener(onClickListener);
            this.contentLayout.setOnClickListener(onClickListener);
            this.bodyLayout.setOnClickListener(onClickListener);
            this.contentFrame.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 260) != 0) {
            ImageUrlLoader.loadImage(this.closeIcon, titleValue);
        }
        if ((dirtyFlags & 322) != 0) {
            this.actionsLayout.setVisibility(actionsVisibility);
        }
        // subtitleView and nextView both show the index as text, and the progress indicator takes
        // it as its value.
        if ((dirtyFlags & 320) != 0) {
            TextBinder.setText(this.subtitleView, stepIndexText);
            this.progressIndicator.setProgress(currentStep);
            TextBinder.setText(this.nextView, stepIndexText);
        }
        // setMax takes the challenge's step count, which is 0 when the steps object or its
        // challenge is missing.
        if ((dirtyFlags & 258) != 0) {
            this.progressIndicator.setMax(totalSteps);
            TextBinder.setText(this.skipView, bonusText);
            TextBinder.setText(this.messageView, secondBonusValue);
            ImageUrlLoader.loadImage(this.backgroundView, backgroundImage);
        }
        if ((dirtyFlags & 450) != 0) {
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 264) != 0) {
            adapters.BackgroundAdapters.setBackground(this.skipView, skipBackground);
            this.skipView.setTextColor(skipTextColor);
            this.messageView.setTextColor(messageColor);
            this.stepLabel.setTextColor(stepLabelColor);
            adapters.BackgroundAdapters.setBackground(this.contentLayout, contentBackground);
            this.footerText.setTextColor(footerTextColor);
        }
        if ((dirtyFlags & 384) != 0) {
            this.contentFrame.setVisibility(contentFrameVisibility);
        }
        // Runs the included binding's pending work in the same pass, after this binding's own view
        // writes.
        ViewDataBinding.executeBindingsOn(this.pager);
    }

    /**
     * Reports pending work when either this binding or the included pager binding has dirty state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.pager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces any partial bits with the single bit 256, which every mask in executeBindings
     * includes, so the next pass recomputes and rewrites each view. The included binding is
     * invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256;
        }
        this.pager.invalidateAll();
        requestRebind();
    }

    /**
     * Sorts the mapped views into superclass fields by slot index; the int 1 is passed to the
     * runtime as its count of observed local fields.
     */
    private ChallengeDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (AppCompatButton) objArr[18], (AppCompatImageView) objArr[2], (AppCompatImageView) objArr[19], (LinearLayoutCompat) objArr[9], (AppCompatTextView) objArr[26], (AppCompatTextView) objArr[10], (ConstraintLayout) objArr[24], (CircularProgressIndicator) objArr[5], (LinearLayoutCompat) objArr[7], (AppCompatTextView) objArr[25], (AppCompatTextView) objArr[8], (AppCompatTextView) objArr[13], (LinearLayoutCompat) objArr[3], (AppCompatImageView) objArr[4], (TextView) objArr[15], (CoordinatorLayout) objArr[0], (ConstraintLayout) objArr[14], (TextView) objArr[16], (LinearLayout) objArr[11], (FrameLayout) objArr[6], (SwipeRefreshLayout) objArr[21], (ChallengeStepBinding) objArr[20], (AppCompatTextView) objArr[23], (FrameLayout) objArr[22]);
        // -1 marks every bit until invalidateAll at the end narrows it to 256.
        this.mDirtyFlags = -1;
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.primaryButton.setTag(null);
        this.iconView.setTag(null);
        this.closeIcon.setTag(null);
        this.actionsLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.progressIndicator.setTag(null);
        this.footerLayout.setTag(null);
        this.nextView.setTag(null);
        this.skipView.setTag(null);
        this.buttonsLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.messageView.setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) objArr[1];
        this.backgroundView = appCompatImageView;
        appCompatImageView.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArr[12];
        this.accentText = appCompatTextView;
        appCompatTextView.setTag(null);
        TextView textView = (TextView) objArr[17];
        this.stepLabel = textView;
        textView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.footerText.setTag(null);
        this.bodyLayout.setTag(null);
        this.contentFrame.setTag(null);
        // Registers pager as a child binding of this one.
        setContainedBinding(this.pager);
        setRootTag(view);
        // Schedules the first full bind.
        invalidateAll();
    }
}
