/*
 * Abstract binding base that carries six view references: close and logo images, title and
 * subtitle texts, a guideline and a content layout. It declares no bindable variables or setters.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/** The base of fragment_splash_screen's binding. */
public abstract class SummaryBindingBase extends ViewDataBinding {
    public final AppCompatImageView closeIcon;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final Guideline guide;
    public final LinearLayout contentLayout;
    public final AppCompatImageView logoImage;

    /**
     * Views are stored exactly as passed, with no null check; the Guideline only positions other
     * ConstraintLayout children and draws nothing itself.
     */
    protected SummaryBindingBase(Object bindingComponent, View view, int localFieldCount,
                                 AppCompatImageView closeIcon, AppCompatTextView subtitleText, AppCompatTextView titleText,
                                 Guideline guide, LinearLayout contentLayout, AppCompatImageView logoImage) {
        super(bindingComponent, view, localFieldCount);
        this.closeIcon = closeIcon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.guide = guide;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
    }
}
