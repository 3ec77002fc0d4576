/*
 * Declares the views and two nullable variables of a survey screen: the survey content, and one
 * click listener for its actionable views. A subclass stores each variable and rebinds the views
 * it affects.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.api.model.account.SurveyResponse;

public abstract class SurveyBinding extends ViewDataBinding {

    public final AppCompatImageView closeIcon;
    public final AppCompatImageView helpIcon;
    public final AppCompatButton submitButton;
    public final AppCompatTextView skipText;
    @Nullable
    protected SurveyResponse survey;
    @Nullable
    protected View.OnClickListener clickListener;

    /**
     * The views arrive already located and cast by the subclass, in close, help, submit, skip
     * order.
     */
    protected SurveyBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView closeIcon, AppCompatImageView helpIcon, AppCompatButton submitButton, AppCompatTextView skipText){
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.helpIcon = helpIcon;
        this.submitButton = submitButton;
        this.skipText = skipText;
    }

    public abstract void setSurvey(@Nullable SurveyResponse survey);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
