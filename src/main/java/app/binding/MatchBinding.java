/*
 * Binds a match's team names, logos and expiry text, a title and one click listener onto the match
 * dialog layout. Each setter stores its value and sets a bit under the lock: 1 for match, 2 for
 * the listener, 4 for the title. Each then requests a rebind, and invalidateAll sets 8 to force
 * everything. executeBindings takes and clears the bits and updates each group of views only when
 * its own bit or bit 8 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPicker;

import images.ImageViewBindingKt;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.Match;


public class MatchBinding extends MatchBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mRoot;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 9 to 19 hold views without bound expressions and are found by id. The bound views
        // in slots 1 to 8 are found through their binding tags.
        sparseIntArray.put(R.id.dialog_guess_score_view9, 9);
        sparseIntArray.put(R.id.dialog_guess_score_view10, 10);
        sparseIntArray.put(R.id.dialog_guess_score_view11, 11);
        sparseIntArray.put(R.id.dialog_guess_score_view12, 12);
        sparseIntArray.put(R.id.dialog_guess_score_view13, 13);
        sparseIntArray.put(R.id.dialog_guess_score_view14, 14);
        sparseIntArray.put(R.id.dialog_guess_score_view15, 15);
        sparseIntArray.put(R.id.dialog_guess_score_view16, 16);
        sparseIntArray.put(R.id.dialog_guess_score_view17, 17);
        sparseIntArray.put(R.id.dialog_guess_score_view18, 18);
        sparseIntArray.put(R.id.dialog_guess_score_view19, 19);
    }

    public MatchBinding(DataBindingComponent bindingComponent, View view) {
        // The twenty-slot array returned by mapBindings is passed to the private constructor,
        // which casts each slot into its typed field.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setMatch(Match newMatch) {
        match = newMatch;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setTitle(String s) {
        title = s;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(158);
        super.requestRebind();
    }

    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        String teamRight;
        String logoLeft;
        String logoRight;
        String teamLeft;
        String expires;
        // Reading and clearing the bits in one locked step ensures that a setter called during the
        // pass is not lost.
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        long j = flags;
        Match currentMatch = match;
        View.OnClickListener onClickListener = clickListener;
        String currentTitle = title;
        // Mask 9 is the match bit 1 plus the full bit 8. A null match leaves all five strings
        // null, so both team texts and the expiry text are cleared and loadImage receives null for
        // both logos.
        if((9L & j) == 0L || currentMatch == null) {
            teamRight = null;
            expires = null;
            logoLeft = null;
            logoRight = null;
            teamLeft = null;
        }
        else {
            teamRight = currentMatch.getTeamRight();
            logoLeft = currentMatch.getLogoLeft();
            logoRight = currentMatch.getLogoRight();
            teamLeft = currentMatch.getTeamLeft();
            expires = currentMatch.getExpires();
        }
        // Mask 10 is the listener bit 2 plus bit 8. Both buttons share the same listener, which
        // may be null.
        if((10L & j) != 0L) {
            this.primaryButton.setOnClickListener(onClickListener);
            this.secondaryButton.setOnClickListener(onClickListener);
        }
        if((j & 9L) != 0L) {
            // Each logo receives the match's image string, a placeholder drawable resolved from
            // that view's own context, and a color read from a resource by its id.
            ImageViewBindingKt.loadImage(this.leftLogo, logoLeft, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.leftLogo.getContext(), R.drawable.match_team_logo_placeholder), ViewDataBinding.getColorFromResource(this.leftLogo, 2131099689));
            TextBinder.setText(this.leftTeamName, teamLeft);
            TextBinder.setText(this.expiresText, expires);
            ImageViewBindingKt.loadImage(this.rightLogo, logoRight, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.rightLogo.getContext(), R.drawable.match_team_logo_placeholder), ViewDataBinding.getColorFromResource(this.rightLogo, 2131099689));
            TextBinder.setText(this.rightTeamName, teamRight);
        }
        // Mask 12 is the title bit 4 plus bit 8. Example: calling only setTitle leaves flags at 4,
        // so only subtitleText is rewritten.
        if((12L & j) != 0L) {
            TextBinder.setText(this.subtitleText, currentTitle);
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    private MatchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts each slot to the parameter it fills. For example, slot 8 becomes primaryButton,
        // slot 7 becomes secondaryButton and slot 1 becomes subtitleText.
        super(bindingComponent, view, 0, ((AppCompatButton)bindings[8]), ((AppCompatButton)bindings[7]), ((AppCompatImageView)bindings[10]), ((RecyclerView)bindings[19]), ((AppCompatTextView)bindings[18]), ((AppCompatImageView)bindings[15]), ((AppCompatImageView)bindings[2]), ((AppCompatTextView)bindings[3]), ((ScrollableNumberPicker)bindings[14]), ((AppCompatTextView)bindings[6]), ((AppCompatTextView)bindings[17]), ((ConstraintLayout)bindings[9]), ((AppCompatImageView)bindings[4]), ((AppCompatTextView)bindings[5]), ((ScrollableNumberPicker)bindings[16]), ((Guideline)bindings[13]), ((ConstraintLayout)bindings[12]), ((AppCompatTextView)bindings[1]), ((AppCompatTextView)bindings[11]));
        // invalidateAll replaces -1 with 8, so the first pass fills every bound view.
        mDirtyFlags = -1L;
        // Clears the binding tags of the root and of the eight views that executeBindings writes.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.leftLogo.setTag(null);
        this.leftTeamName.setTag(null);
        this.expiresText.setTag(null);
        FrameLayout root = (FrameLayout)bindings[0];
        mRoot = root;
        root.setTag(null);
        this.rightLogo.setTag(null);
        this.rightTeamName.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
