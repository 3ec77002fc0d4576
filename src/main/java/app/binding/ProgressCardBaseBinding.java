/*
 * Abstract data-binding holder for a card that shows progress. It stores references to the card,
 * its content and body layouts, an icon, two frames, a circular and a linear progress indicator
 * and a label, all resolved by a concrete binding. The click listener, the loading flag and the
 * title live in protected fields whose setters are abstract, so a subclass decides how loading and
 * title affect those views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProgressCardBaseBinding extends ViewDataBinding {

    public final ConstraintLayout contentContainer;
    public final FrameLayout progressFrame;
    public final ConstraintLayout bodyLayout;
    public final AppCompatImageView iconView;
    public final FrameLayout overlayFrame;
    public final CircularProgressIndicator circularProgress;
    public final MaterialCardView cardView;
    public final LinearProgressIndicator linearProgress;
    public final AppCompatTextView labelView;
    /**
     * These fields are not assigned here; they keep null or false until a subclass setter writes
     * them.
     */
    protected View.OnClickListener clickListener;
    protected boolean loading;
    protected String title;

    protected ProgressCardBaseBinding(Object o, View root, int localFieldCount,
                                      ConstraintLayout contentContainer, FrameLayout progressFrame,
                                      ConstraintLayout bodyLayout, AppCompatImageView iconView,
                                      FrameLayout overlayFrame, CircularProgressIndicator circularProgress,
                                      MaterialCardView cardView, LinearProgressIndicator linearProgress,
                                      AppCompatTextView labelView) {
        // The superclass receives the component, root and local field count before the nine view
        // references are stored.
        super(o, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.progressFrame = progressFrame;
        this.bodyLayout = bodyLayout;
        this.iconView = iconView;
        this.overlayFrame = overlayFrame;
        this.circularProgress = circularProgress;
        this.cardView = cardView;
        this.linearProgress = linearProgress;
        this.labelView = labelView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setLoading(boolean loading);

    public abstract void setTitle(String title);
}
