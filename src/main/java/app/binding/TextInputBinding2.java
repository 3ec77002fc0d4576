/*
 * Abstract binding for a text input row: an icon, an edit text inside a text input layout, a label
 * and an action button. Its bound variables are a click handler, a hint string and a tint colour.
 * The constructor only stores view references, and the three abstract setters leave storage and
 * view updates to a subclass.
 */
package app.binding;

import android.view.View;

public abstract class TextInputBinding2 extends androidx.databinding.ViewDataBinding {
    protected android.view.View.OnClickListener mClickHandler;
    protected String mHint;
    /**
     * Colour value kept as an int; it is 0 until setTintColor is called.
     */
    protected int mTintColor;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final com.google.android.material.textfield.TextInputEditText inputEdit;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    public final androidx.appcompat.widget.AppCompatButton actionButton;


    protected TextInputBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView iconView
            , com.google.android.material.textfield.TextInputEditText inputEdit
            , com.google.android.material.textfield.TextInputLayout inputLayout
            , androidx.appcompat.widget.AppCompatTextView labelView
            , androidx.appcompat.widget.AppCompatButton actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.labelView = labelView;
        this.actionButton = actionButton;
    }

    public abstract void setClickHandler(android.view.View.OnClickListener ClickHandler);

    public abstract void setHint(String Hint);

    public abstract void setTintColor(int TintColor);

}
