/*
 * Abstract binding for an actions layout that exposes buttons, a seek bar, value and title text
 * views, icon, badge and avatar images, and two side panels. It also holds state for a credential,
 * an options view model, an index and seek bar numbers. inflate builds an instance. The getters
 * read max, progress and value directly, while every setter is abstract and left to subclasses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.MultiscreenCredential;
import app.view.contract.OptionsView;

public abstract class CredentialBinding2 extends ViewDataBinding {

    public final AppCompatImageView badgeView;
    public final ShapeableImageView avatarView;
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    public final LinearLayout leftPanel;
    public final AppCompatSeekBar seekBar;
    public final AppCompatButton primaryButton;
    public final AppCompatTextView valueView;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final ConstraintLayout container;
    public final LinearLayout rightPanel;
    public final AppCompatImageView iconView;
    public final AppCompatButton secondaryButton;

    protected MultiscreenCredential credential;
    protected OptionsView viewModel;
    protected int padding;
    protected boolean enabled;
    protected int index;
    protected int max;
    protected int progress;
    protected int value;

    /**
     * Arguments map by position: the first button becomes primaryButton and the second
     * secondaryButton, and the third, after the avatar, actionButton. The first text view is
     * titleView and the second valueView; the first image is iconView and the second badgeView;
     * the first linear layout is leftPanel and the second rightPanel.
     */
    protected CredentialBinding2(Object obj, View view, int i, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView, androidx.appcompat.widget.AppCompatButton appCompatButton3, AppCompatSeekBar appCompatSeekBar, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView2, LinearLayout linearLayout, LinearLayout linearLayout2) {
        super(obj, view, i);
        this.primaryButton = appCompatButton;
        this.secondaryButton = appCompatButton2;
        this.container = constraintLayout;
        this.titleView = appCompatTextView;
        this.iconView = appCompatImageView;
        this.avatarView = shapeableImageView;
        this.actionButton = appCompatButton3;
        this.seekBar = appCompatSeekBar;
        this.valueView = appCompatTextView2;
        this.badgeView = appCompatImageView2;
        this.leftPanel = linearLayout;
        this.rightPanel = linearLayout2;
    }

    /**
     * The result of getDefaultComponent is discarded, and null is passed as the component to the
     * four-argument overload.
     */
    public static CredentialBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static CredentialBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (CredentialBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.utalk_actions_layout, viewGroup, z, obj);
    }

    /**
     * Returns the protected field as a subclass last stored it, and 0 before any assignment.
     */
    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getValue() {
        return value;
    }

    public abstract void setCredential(MultiscreenCredential multiscreenCredential);

    public abstract void setEnabled(boolean z);

    public abstract void setIndex(int i);

    /**
     * setMaxValue and setMinValue have no matching field in this class; what they change is up to
     * subclasses.
     */
    public abstract void setMaxValue(int i);

    public abstract void setMinValue(int i);

    public abstract void setMax(int i);

    public abstract void setProgress(int i);

    public abstract void setViewModel(OptionsView optionsView);

}
