/*
 * Holds typed references to every view of a match layout, including two scrollable number pickers,
 * a list, a guideline and two constraint layouts. It also holds the match, click listener and
 * title variables. No change tracking lives here: a subclass implements the three abstract setters
 * and decides which of these views receive data and which only stay reachable through the public
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelmuenzer.android.scrollablennumberpicker.ScrollableNumberPicker;

import md.esempla.mtc.api.model.Match;

public abstract class MatchBaseBinding extends ViewDataBinding  {
    public final ConstraintLayout detailLayout;
    public final ConstraintLayout footerLayout;
    public final AppCompatImageView middleImage;
    protected Match match;
    protected View.OnClickListener clickListener;
    public final RecyclerView matchList;
    public final AppCompatButton primaryButton;
    public final AppCompatImageView rightLogo;
    public final AppCompatImageView leftLogo;
    public final AppCompatTextView expiresText;
    public final AppCompatImageView topImage;
    protected String title;

    /**
     * The argument order follows the subclass's slot mapping, not the order of the field
     * declarations. Each argument is assigned exactly once to the field of the same name.
     */
    protected MatchBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatButton primaryButton, AppCompatButton secondaryButton, AppCompatImageView topImage, RecyclerView matchList, AppCompatTextView headerText, AppCompatImageView middleImage, AppCompatImageView leftLogo, AppCompatTextView leftTeamName, ScrollableNumberPicker scorePicker, AppCompatTextView expiresText, AppCompatTextView rightTitle, ConstraintLayout footerLayout, AppCompatImageView rightLogo, AppCompatTextView rightTeamName, ScrollableNumberPicker timePicker, Guideline guideline, ConstraintLayout detailLayout, AppCompatTextView subtitleText, AppCompatTextView statusText) {
        super(bindingComponent, view, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topImage = topImage;
        this.matchList = matchList;
        this.headerText = headerText;
        this.middleImage = middleImage;
        this.leftLogo = leftLogo;
        this.leftTeamName = leftTeamName;
        this.scorePicker = scorePicker;
        this.expiresText = expiresText;
        this.rightTitle = rightTitle;
        this.footerLayout = footerLayout;
        this.rightLogo = rightLogo;
        this.rightTeamName = rightTeamName;
        this.timePicker = timePicker;
        this.guideline = guideline;
        this.detailLayout = detailLayout;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    /**
     * These finals are declared after the constructor but are still assigned by it, because Java
     * requires every final instance field to be set before construction ends.
     */
    public final AppCompatButton secondaryButton;
    public final AppCompatTextView headerText;
    public final AppCompatTextView leftTeamName;
    public final ScrollableNumberPicker scorePicker;
    public final AppCompatTextView rightTeamName;
    public final ScrollableNumberPicker timePicker;
    public final Guideline guideline;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView rightTitle;

    /**
     * The setters are abstract so that each concrete binding can record its own dirty bits before
     * it requests a rebind.
     */
    public abstract void setClickListener(View.OnClickListener listener);

    public abstract void setMatch(Match match);

    public abstract void setTitle(String title);
}
