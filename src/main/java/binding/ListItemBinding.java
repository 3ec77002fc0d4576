/*
 * Abstract base for a list item binding. It exposes seven views as final fields and keeps property
 * values in protected fields for subclasses to bind. It declares no inflate helpers, setters or
 * getters, so those fields are reachable only from subclasses and the binding package.
 */
package binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ListItemBinding extends ViewDataBinding
{

    public final FrameLayout container;

    public final AppCompatImageView imageView;

    /**
     * This ConstraintLayout field is separate from ViewDataBinding.getRoot(), which returns the
     * view passed to the constructor.
     */
    public final ConstraintLayout root;

    public final MaterialCardView card;

    public final MaterialButton button;

    public final MaterialButton secondaryButton;

    public final AppCompatTextView titleView;

    protected ListItemBinding(Object bindingComponent, View view, int bindingComponentIndex, FrameLayout container, AppCompatImageView imageView, ConstraintLayout root, MaterialCardView
            card, MaterialButton button, MaterialButton secondaryButton, AppCompatTextView titleView)
    {
        super(bindingComponent, view, bindingComponentIndex);
        this.container = container;
        this.imageView = imageView;
        this.root = root;
        this.card = card;
        this.button = button;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
    }

    // field
    protected boolean buttonEnabled;

    /**
     * Unlike CardBinding, this class has secondaryColor but no subtitle text, background color or
     * card background color.
     */
    protected View.OnClickListener clickListener;
    protected String titleText;
    protected String secondaryText;
    protected int secondaryColor;
    protected Drawable secondaryIcon;
    protected boolean secondaryEnabled;
    protected int titleColor;
    protected int subtitleColor;
    protected int buttonColor;
    protected Drawable buttonIcon;
    protected String buttonText;
    protected Drawable imageDrawable;
    protected int imageResId;
    protected boolean imageVisible;

}
