/*
 * Abstract data-binding base for a challenge screen. It keeps final references to thirteen views,
 * which a subclass constructor hands in once, plus one protected field for each of the thirteen
 * abstract setters. The screen pushes values through those setters. The base itself never reads
 * the variable fields or touches the views, so what each setter does to the layout rests entirely
 * with the implementation.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.nicklibrary.view.progress_circular.CircularProgressView;

/** The base of fragment_challenge's binding. */
public abstract class ChallengeBinding extends ViewDataBinding {
    /**
     * View references are public and final, so callers reach them directly, but the set is fixed
     * once the constructor returns.
     */
    public final AppCompatTextView subtitleTextView;
    public final AppCompatImageView iconImageView;
    public final AppCompatTextView hintTextView;
    public final AppCompatTextView labelTextView;
    public final AppCompatTextView titleTextView;
    public final AppCompatImageView checkedImageView;
    public final CircularProgressView progressView;
    public final AppCompatImageView topActionImageView;
    public final AppCompatButton actionButton;
    public final RecyclerView recyclerView;
    public final FrameLayout contentFrame;
    public final AppCompatImageView actionImageView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Backing fields for the bindable variables; they hold Java defaults (null, false, 0) until a
     * subclass assigns them.
     */
    protected String TitleText;
    protected String subtitle;
    protected Drawable icon;
    protected String hint;
    protected String label;
    protected Drawable background;
    /**
     * Colour ints, so zero is both the default and a valid colour; no value marks a colour as
     * unset.
     */
    protected int gradientEndColor;
    protected int gradientStartColor;
    protected View.OnClickListener clickHandler;
    protected String secondaryText;
    protected boolean enabled;
    protected boolean checked;
    protected String description;

    /**
     * localFieldCount goes straight to ViewDataBinding; each view argument is stored exactly as
     * given, with no null check.
     */
    protected ChallengeBinding(Object bindingComponent, View view, int localFieldCount,
                               AppCompatTextView subtitleTextView, AppCompatImageView iconImageView,
                               AppCompatTextView hintTextView, AppCompatTextView labelTextView,
                               AppCompatTextView titleTextView, AppCompatImageView checkedImageView,
                               CircularProgressView progressView, AppCompatImageView topActionImageView,
                               AppCompatButton actionButton, RecyclerView recyclerView, FrameLayout contentFrame,
                               AppCompatImageView actionImageView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.subtitleTextView = subtitleTextView;
        this.iconImageView = iconImageView;
        this.hintTextView = hintTextView;
        this.labelTextView = labelTextView;
        this.titleTextView = titleTextView;
        this.checkedImageView = checkedImageView;
        this.progressView = progressView;
        this.topActionImageView = topActionImageView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.contentFrame = contentFrame;
        this.actionImageView = actionImageView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setTitleText(String titleText);

    public abstract void setSubtitle(String subtitle);

    public abstract void setIcon(Drawable icon);

    public abstract void setHint(String hint);

    public abstract void setLabel(String label);

    public abstract void setBackground(Drawable background);

    public abstract void setGradientEndColor(int gradientEndColor);

    public abstract void setGradientStartColor(int gradientStartColor);

    /**
     * A single listener; which views receive it is decided by the implementing subclass.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);

    public abstract void setSecondaryText(String secondaryText);

    public abstract void setEnabled(boolean enabled);

    public abstract void setChecked(boolean checked);

    public abstract void setDescription(String description);
}
