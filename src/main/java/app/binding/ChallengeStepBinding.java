/*
 * Binding for one challenge step row: a check box, a button, a title, an image, a footer and a
 * container, plus four bindable values. ChallengeStepBindingImpl loads the terms image from the
 * steps, picks the button background from done and sets the container's visibility from
 * visibility. It attaches the listener to the button and the title.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.challenge.ChallengeSteps;

public abstract class ChallengeStepBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final AppCompatButton button;
    public final AppCompatTextView title;
    public final ConstraintLayout container;
    public final AppCompatImageView image;
    public final LinearLayoutCompat footer;
    protected ChallengeSteps steps;
    protected View.OnClickListener listener;
    /**
     * These are boxed so callers can pass null; ChallengeStepBindingImpl unboxes a null done as
     * false and a null visibility as 0.
     */
    protected Boolean done;
    protected Integer visibility;

    /**
     * Views must arrive in this order; ChallengeStepBindingImpl takes them from slots 5, 2, 3, 0,
     * 1 and 4 of its bindings array.
     */
    protected ChallengeStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatCheckBox checkBox, AppCompatButton button,
                                   AppCompatTextView title, ConstraintLayout container,
                                   AppCompatImageView image,
                                   LinearLayoutCompat footer) {
        super(_bindingComponent, _root, _localFieldCount);

        this.checkBox = checkBox;
        this.button = button;
        this.title = title;
        this.container = container;
        this.image = image;
        this.footer = footer;
    }

    public abstract void setSteps(@Nullable ChallengeSteps steps);

    public abstract void setListener(@Nullable View.OnClickListener listener);

    public abstract void setDone(@Nullable Boolean done);

    public abstract void setVisibility(@Nullable Integer visibility);

}
