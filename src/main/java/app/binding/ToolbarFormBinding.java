/*
 * Base binding for a form screen built from a toolbar with a title and an icon, and a linear
 * container. The container holds label and value text views and name, value and note inputs, each
 * wrapped in a text input layout. The binding exposes those views as public fields and keeps the
 * click listener that the subclass attaches during binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ToolbarFormBinding extends ViewDataBinding {

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public final LinearLayout container;

    public final TextInputEditText nameInput;

    public final AppCompatTextView labelView;

    public final TextInputLayout nameLayout;

    public final AppCompatTextView valueView;

    public final TextInputEditText valueInput;

    public final TextInputLayout valueLayout;

    public final TextInputEditText noteInput;

    public final TextInputLayout noteLayout;

    public final Toolbar toolbar;

    /**
     * Last listener given to setClickListener; it stays null until set.
     */
    protected View.OnClickListener clickListener;

    /**
     * Receives twelve views already located in the inflated tree. Several share a type, so the
     * argument order must match the subclass's casts exactly.
     */
    protected ToolbarFormBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, LinearLayout linearLayout, TextInputEditText textInputEditText, AppCompatTextView appCompatTextView2, TextInputLayout textInputLayout, AppCompatTextView appCompatTextView3, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, TextInputEditText textInputEditText3, TextInputLayout textInputLayout3, Toolbar toolbar) {
        super(obj, view, i);
        this.iconView = appCompatImageView;
        this.titleView = appCompatTextView;
        this.container = linearLayout;
        this.nameInput = textInputEditText;
        this.labelView = appCompatTextView2;
        this.nameLayout = textInputLayout;
        this.valueView = appCompatTextView3;
        this.valueInput = textInputEditText2;
        this.valueLayout = textInputLayout2;
        this.noteInput = textInputEditText3;
        this.noteLayout = textInputLayout3;
        this.toolbar = toolbar;
    }

    /**
     * The subclass attaches this listener to the title view on the next bind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
