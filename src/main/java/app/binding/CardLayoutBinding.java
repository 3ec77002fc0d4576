package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

/**
 * Binding with two cards and a container between them. Instances come only from the inflate
 * methods.
 */
public abstract class CardLayoutBinding extends ViewDataBinding {
    public final CardView cardTop;
    public final LinearLayout container;
    public final CardView cardBottom;
    protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardTop, LinearLayout container, CardView cardBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTop = cardTop;
        this.container = container;
        this.cardBottom = cardBottom;
    }
    public static CardLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The return value is discarded. The call below passes a null component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static CardLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires this layout to produce a CardLayoutBinding subclass. Any other binding
        // type throws ClassCastException.
        return (CardLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_picker_image, root, attachToRoot, component);
    }
}
