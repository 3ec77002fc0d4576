/*
 * Abstract data-binding holder for one invoice file row. A subclass constructor passes in its
 * text, icon, guideline and layout views. It declares setters for the invoice and a click
 * listener. Its static factories inflate R.layout.invoice_file_item through
 * ViewDataBinding.inflateInternal and return the resulting binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.InvoiceFile;

public abstract class InvoiceItemBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final ImageView iconImage;
    public final AppCompatTextView dateText;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView amountText;

    /**
     * The row's bound invoice. How it reaches the views is decided by the implementing subclass.
     */
    protected InvoiceFile invoice;

    protected View.OnClickListener clickListener;

    protected InvoiceItemBinding(final Object component,
            final View root,
            final int index,
            final AppCompatTextView titleText,
            final ImageView iconImage,
            final AppCompatTextView dateText,
            final Guideline startGuideline,
            final Guideline endGuideline,
            final ConstraintLayout contentLayout,
            final AppCompatTextView amountText) {

        super(component, root, index);

        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dateText = dateText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.contentLayout = contentLayout;
        this.amountText = amountText;
    }

    public abstract void setInvoice(final InvoiceFile value);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Fetches the default component but does not pass it on: inflation always runs with a null
     * component.
     */
    public static InvoiceItemBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {

        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    /**
     * Callers that already hold a component can use this directly. attachToParent follows the
     * usual LayoutInflater rule of adding the row to parent when true.
     */
    public static InvoiceItemBinding inflateInternal(final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent,
            final Object component) {

        return ViewDataBinding.inflateInternal(inflater, R.layout.invoice_file_item, parent, attachToParent, component);
    }
}
