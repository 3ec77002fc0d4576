/*
 * Binds a survey screen using dirty bits 1 (listener), 2 (survey) and 4 (full rebind). The
 * survey's title and description go to two private text views. The single listener is set on the
 * help icon, submit button and skip text, so it must tell them apart by the clicked view. The
 * close icon is only located by id and receives nothing here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.account.SurveyResponse;

public class SurveyBindingImpl extends SurveyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // closeIcon is id-only in slot 6. Slots 1 to 5 carry the bound views.
        sViewsWithIds.put(R.id.closeIcon, 6);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final AppCompatTextView titleText;
    private final AppCompatTextView descriptionText;

    public SurveyBindingImpl(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener){
        this.clickListener = clickListener;
        synchronized(this){mDirtyFlags |= 1L;}

        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setSurvey(@Nullable SurveyResponse survey){
        this.survey = survey;
        synchronized(this){mDirtyFlags |= 2L;}

        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings(){
        long flags;
        synchronized(this){
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.clickListener;
        SurveyResponse survey = this.survey;

        String titleValue = null;
        String descriptionValue = null;
        // Mask 6 is survey (2) plus full (4). A null survey leaves both strings null and clears
        // both texts.
        if((flags & 6) != 0){
            if(survey != null){
                titleValue = survey.getTitle();
                descriptionValue = survey.getDescription();
            }
        }

        // Mask 5 is listener (1) plus full (4). Example: setClickListener alone gives flags 1, so
        // only these three listeners are reassigned and the texts are left as they are.
        if((flags & 5) != 0){
            helpIcon.setOnClickListener(clickListener);
            submitButton.setOnClickListener(clickListener);
            skipText.setOnClickListener(clickListener);
        }

        if((flags & (6)) != 0L){
            TextBinder.setText(titleText, titleValue);
            TextBinder.setText(descriptionText, descriptionValue);
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this){
            if(mDirtyFlags != 0L){
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this){
            // Bit 4 alone passes both mask tests, so a full pass rebinds the texts and the
            // listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private SurveyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // Slot mapping: 6 close icon, 1 help icon, 4 submit button, 5 skip text. Slots 2 and 3 are
        // taken below as the title and description.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[1], (AppCompatButton) bindings[4], (AppCompatTextView) bindings[5]);
        this.helpIcon.setTag(null);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        titleText = (AppCompatTextView) bindings[2];
        titleText.setTag(null);
        descriptionText = (AppCompatTextView) bindings[3];
        descriptionText.setTag(null);
        this.submitButton.setTag(null);
        this.skipText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
