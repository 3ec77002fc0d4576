/*
 * Binds the chanel_item layout: it holds the three text views that show a Chanel's name, number
 * and type, and the Chanel to show in them. Callers get an instance from inflate, which inflates
 * R.layout.chanel_item through ViewDataBinding.inflateInternal and casts the result. The concrete
 * subclass implements setChanel and writes the values into the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.Chanel;

public abstract class ChanelItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView chanelNameView;

  @NonNull
  public final AppCompatTextView chanelNumberView;

  @NonNull
  public final AppCompatTextView chanelTypeView;

  /**
   * The Chanel currently bound, or null. It is assigned only through the subclass's setChanel.
   */
  protected Chanel mChanel;

  protected ChanelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView chanelNameView, AppCompatTextView chanelNumberView,
      AppCompatTextView chanelTypeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chanelNameView = chanelNameView;
    this.chanelNumberView = chanelNumberView;
    this.chanelTypeView = chanelTypeView;
  }

  public abstract void setChanel(@Nullable Chanel chanel);

  @NonNull
  public static ChanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded, and the overload below is always called with a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ChanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while the chanel_item layout inflates to a subclass of this class.
    return (ChanelItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chanel_item, root, attachToRoot, component);
  }
}
