/*
 * Declares the abstract binding base for a card with an icon, two text views and a progress bar.
 * Static bind helpers attach an existing view to this binding through the framework's layout
 * lookup.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public abstract class ProgressCardBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final ProgressBar progressBar;
    protected View.OnClickListener clickListener;

    protected ProgressCardBinding(final Object o, final View view, final int n, final AppCompatImageView iconView, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final ProgressBar progressBar) {
        super(o, view, n);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
    }

    public static ProgressCardBinding bind(final View view) {
        // The result is discarded, and the one-argument form always binds with a null component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, (Object)null);
    }

    public static ProgressCardBinding bind(final View view, final Object o) {
        // The framework's binding for this layout id must be a ProgressCardBinding subclass, or
        // the cast throws ClassCastException.
        return (ProgressCardBinding)ViewDataBinding.bind(o, view, R.layout.navigation_header_login);
    }

    public abstract void setClickListener(final View.OnClickListener p0);
}
