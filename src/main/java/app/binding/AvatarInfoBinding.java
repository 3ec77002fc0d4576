/*
 * Base binding for a layout with left and right icons, a guideline and three text views. It
 * exposes those views as public fields and keeps the three strings that a subclass writes into the
 * title, subtitle and description views. The static inflate methods build the score history layout
 * and return its binding.
 */
package app.binding;

import md.esempla.mtc.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarInfoBinding extends ViewDataBinding {

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final Guideline guideline;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView descriptionView;

    /**
     * Last values passed to the setters, read by the subclass during executeBindings; they stay
     * null until set.
     */
    protected String title;
    protected String subtitle;
    protected String description;

    /**
     * Takes views already located in the inflated tree; the int goes straight to ViewDataBinding,
     * and the subclass passes 0.
     */
    protected AvatarInfoBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, Guideline guideline2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.guideline = guideline2;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.descriptionView = appCompatTextView3;
    }

    /**
     * Inflates the score history layout through ViewDataBinding; with attachToParent false the
     * parent only supplies layout params.
     */
    @NonNull
    public static AvatarInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static AvatarInfoBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.score_history_layout, parent, attachToParent, component);
    }

    /**
     * Each setter accepts null, which the subclass passes on to its text view at the next bind and
     * which empties that view.
     */
    public abstract void setDescription(@Nullable String description);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

}
