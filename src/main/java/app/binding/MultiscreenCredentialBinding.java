/*
 * Holds the card, two text views and a CheckableImageButton for a multiscreen credential row,
 * along with four bindable values. The static inflate methods build the binding from
 * R.layout.multiscreen_credentials_item, and subclasses implement the setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.nicklibrary.view.CheckableImageButton;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.MultiscreenCredential;

import app.view.contract.OptionsView;

public abstract class MultiscreenCredentialBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final CheckableImageButton toggleButton;
    @Bindable
    protected MultiscreenCredential credential;
    @Bindable
    protected String subtitle;
    @Bindable
    protected View.OnClickListener clickListener;
    /**
     * The handler is an OptionsView and is kept with the click listener as separate bindable
     * values.
     */
    @Bindable
    protected OptionsView handler;

    protected MultiscreenCredentialBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, AppCompatTextView titleView, AppCompatTextView subtitleView,
            CheckableImageButton toggleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.toggleButton = toggleButton;
    }

    @NonNull
    public static MultiscreenCredentialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static MultiscreenCredentialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the fixed layout under root, attaching it only when
        // attachToRoot is true, and returns the binding typed as MultiscreenCredentialBinding.
        return ViewDataBinding.<MultiscreenCredentialBinding>inflateInternal(inflater, R.layout.multiscreen_credentials_item, root, attachToRoot, component);
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setCredential(@Nullable MultiscreenCredential credential);

    /**
     * The subtitle is a separate bindable String next to the credential, so a subclass may show it
     * in place of a value from the credential.
     */
    public abstract void setSubtitle(@Nullable String subtitle);

    /**
     * Each setter accepts null. The subclass decides what a null handler, listener, credential or
     * subtitle does to the views.
     */
    public abstract void setHandler(@Nullable OptionsView handler);

}
