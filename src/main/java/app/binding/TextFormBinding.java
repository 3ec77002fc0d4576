/*
 * Declares three text labels and a list for layout_client_item, static inflate helpers for that
 * layout, and six abstract setters whose values subclasses keep in the matching protected fields.
 */
package app.binding;

import md.esempla.mtc.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public abstract class TextFormBinding extends ViewDataBinding {

    //  Bindings

    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final RecyclerView list;

    protected TextFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView firstLabel
        , AppCompatTextView secondLabel
        , AppCompatTextView thirdLabel
        , RecyclerView list
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.list = list;
    }
    public static TextFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    public static TextFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on layout_client_item producing a binding that extends TextFormBinding;
        // any other layout would fail with a ClassCastException.
        return (TextFormBinding)inflateInternal(inflater, R.layout.layout_client_item, root, attachToRoot, bindingComponent);
    }

    public abstract void setFirstText(String firstText);
    public abstract void setStyle(int style);
    public abstract void setClickHandler(android.view.View.OnClickListener handler);
    public abstract void setSecondText(String secondText);
    public abstract void setThirdText(String thirdText);
    /**
     * A binding variable stored in mVisibility. It is not View.setVisibility, since this class
     * extends ViewDataBinding and not View.
     */
    public abstract void setVisibility(int visibility);
    protected String mFirstText;
    protected int mStyle;
    protected android.view.View.OnClickListener mClickHandler;
    protected String mSecondText;
    protected String mThirdText;
    protected int mVisibility;
}
