/*
 * Base binding for the challenge item layout. The layout is a card with title, subtitle, caption
 * and footer text views, a progress bar, an action layout and an icon. The binding exposes those
 * views as public fields and keeps the last values given to its abstract setters in protected
 * fields. Its static inflate methods build the layout and return its binding, and the subclass
 * decides which view each value reaches.
 */
package app.binding;

import md.esempla.mtc.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardProgressBinding extends ViewDataBinding {

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView captionView;

    public final AppCompatTextView footerView;

    public final CardView cardView;

    public final ConstraintLayout contentLayout;

    public final ProgressBar progressBar;

    public final ConstraintLayout actionLayout;

    public final AppCompatImageView iconView;

    /**
     * Values stored by the subclass setters and read during executeBindings. The drawables,
     * strings and listener stay null, enabled stays false and progress stays 0 until set.
     */
    protected Drawable background;
    protected Drawable progressDrawable;
    protected String subtitle;
    protected String title;
    protected String caption;
    protected View.OnClickListener clickListener;
    protected Drawable overlay;
    protected String footer;
    protected boolean enabled;
    protected int progress;

    /**
     * Receives views already located in the inflated tree. Types alone do not tell the four text
     * views or the two constraint layouts apart, so the argument order must match the casts in the
     * subclass constructor.
     */
    protected CardProgressBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, CardView cardView, ConstraintLayout constraintLayout, ProgressBar progressBar, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView) {
        super(obj, view, i);
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.captionView = appCompatTextView3;
        this.footerView = appCompatTextView4;
        this.cardView = cardView;
        this.contentLayout = constraintLayout;
        this.progressBar = progressBar;
        this.actionLayout = constraintLayout2;
        this.iconView = appCompatImageView;
    }

    /**
     * Inflates the challenge item layout through ViewDataBinding; with attachToParent false the
     * parent only supplies layout params.
     */
    @NonNull
    public static CardProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static CardProgressBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.challenge_item, parent, attachToParent, component);
    }

    /**
     * Abstract setters; each nullable one accepts null, which the subclass hands to its view on
     * the next bind.
     */
    public abstract void setEnabled(boolean enabled);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setOverlay(@Nullable Drawable overlay);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setProgress(int progress);

    public abstract void setBackground(@Nullable Drawable background);

    public abstract void setCaption(@Nullable String caption);

    public abstract void setProgressDrawable(@Nullable Drawable progressDrawable);

    public abstract void setFooter(@Nullable String footer);

}
