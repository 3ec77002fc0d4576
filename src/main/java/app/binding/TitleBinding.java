/*
 * Abstract binding for the label request layout, holding a single title text view and a title
 * string. Both inflate overloads end in inflateInternal with that layout, and the shorter one uses
 * DataBindingUtil's default component. setTitle is left to a subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import md.esempla.mtc.R;

public abstract class TitleBinding extends androidx.databinding.ViewDataBinding {
    protected String mTitle;
    public final androidx.appcompat.widget.AppCompatTextView titleView;


    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    /**
     * Same as the four-argument form with the default binding component.
     */
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                       Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<TitleBinding>inflateInternal(inflater, R.layout.layout_label_request, root, attachToRoot, bindingComponent);
    }

    public abstract void setTitle(String Title);
}
