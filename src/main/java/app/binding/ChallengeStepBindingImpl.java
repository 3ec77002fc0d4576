/*
 * Concrete binding for a challenge step row. Each setter stores its value, sets one dirty bit (0x1
 * steps, 0x2 listener, 0x4 done, 0x8 visibility) and requests a rebind; invalidateAll sets 0x10
 * instead. executeBindings snapshots and clears the bits under the lock. It computes each derived
 * value only when its own bit or 0x10 is set, then applies them: click listeners, button
 * background, container visibility and the terms image.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.challenge.ChallengeSteps;

public class ChallengeStepBindingImpl extends ChallengeStepBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the footer and the check box are found by id, into slots 4 and 5; the other four slots
     * are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    public ChallengeStepBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The six-slot array holds container 0, image 1, button 2, title 3, footer 4 and check box
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChallengeStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[5]
                , (AppCompatButton) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (LinearLayoutCompat) bindings[4]
        );
        // Clears the tags of the four views that were not looked up by id.
        this.button.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.footer2, 4);
        sViewsWithIds.put(R.id.checkBox, 5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setSteps(@Nullable ChallengeSteps steps) {
        this.steps = steps;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setDone(@Nullable Boolean done) {
        this.done = done;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setVisibility(@Nullable Integer visibility) {
        this.visibility = visibility;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        md.esempla.mtc.api.model.challenge.ChallengeSteps steps = this.steps;
        android.view.View.OnClickListener listener = this.listener;
        java.lang.Boolean done = this.done;
        java.lang.Integer visibility = this.visibility;
        java.lang.String stepsTermsImage = null;
        int visibilityGetValueContainerI0 = 0;
        android.graphics.drawable.Drawable customStateUtilsRtreturnBtnCheckbuttondrawable = null;

        // The image URL is read only when steps changed or on a full refresh; with null steps it
        // stays null, and null is what reaches the loader.
        if ((dirtyFlags & 0x11L) != 0) {
                if (steps != null) {
                    stepsTermsImage = steps.getTermsImage();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // safeUnbox turns a null done into false, so an unset value shows the off
                // drawable; for example, setDone(true) leaves dirtyFlags at 0x4, 0x4 & 0x14 is
                // nonzero, and go_win_button_on is loaded with the button's context.
                boolean isDone = ViewDataBinding.safeUnbox(done);
                if ((dirtyFlags & 0x14L) != 0) {
                    if(isDone) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                customStateUtilsRtreturnBtnCheckbuttondrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(
                        this.button.getContext(),
                        (isDone) ? R.drawable.go_win_button_on : R.drawable.go_win_button_off);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // A null visibility unboxes to 0, which is View.VISIBLE, so clearing the value
                // shows the container.
                visibilityGetValueContainerI0 = ViewDataBinding.safeUnbox(visibility);
        }
        // The same listener goes to both the button and the title; a null listener removes it from
        // both.
        if ((dirtyFlags & 0x12L) != 0) {
            this.button.setOnClickListener(((android.view.View.OnClickListener) (listener)));
            this.title.setOnClickListener(((android.view.View.OnClickListener) (listener)));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            adapters.BackgroundAdapters.setBackground(this.button, customStateUtilsRtreturnBtnCheckbuttondrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.container.setVisibility(visibilityGetValueContainerI0);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ImageUrlLoader.loadImage(this.image, stepsTermsImage);
        }
    }

}
