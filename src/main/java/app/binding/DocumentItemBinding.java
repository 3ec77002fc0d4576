/*
 * Abstract base for the documents_item layout. It holds the container, icon, content and
 * content-layout views plus the click listener and document variables, which subclasses such as
 * DocumentCardBinding push into the views. Static factories inflate the layout and return the
 * binding created for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.Document;

public abstract class DocumentItemBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ConstraintLayout contentLayout;
    public final LinearLayout content;
    public final AppCompatImageView icon;
    /**
     * Both start as null. Until a setter runs, DocumentCardBinding leaves the views without a
     * listener and with empty texts.
     */
    protected View.OnClickListener clickListener = null;
    protected Document document = null;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setDocument(Document document);

    protected DocumentItemBinding(Object component, View view, int i, FrameLayout frameLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout, ConstraintLayout constraintLayout) {
        super(component, view, i);
        this.container = frameLayout;
        this.icon = appCompatImageView;
        this.content = linearLayout;
        this.contentLayout = constraintLayout;
    }

    public static DocumentItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflateWithBinder(layoutInflater, viewGroup, attachToRoot, null);
    }

    public static DocumentItemBinding inflateWithBinder(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if the layout yields a binding of a different class.
        return (DocumentItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.documents_item, viewGroup, attachToRoot, component);
    }
}
