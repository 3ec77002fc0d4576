package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class TitleBinding extends androidx.databinding.ViewDataBinding {
    protected String mTitle;
    public final androidx.appcompat.widget.AppCompatTextView titleView;


    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                       Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<TitleBinding>inflateInternal(inflater, 2131558562, root, attachToRoot, bindingComponent);
    }

    public abstract void setTitle(String Title);
}
