/*
 * Binding for the layout_textbox_request layout: a label text above an editable field, driven by
 * three string variables for the label, the hint and the field's text. The inflate overloads build
 * it from that layout, and the concrete class supplies the setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import md.esempla.mtc.R;

public abstract class InputFieldBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatTextView labelText;

  protected String mTitle;

  protected String mHint;

  protected String mText;

  protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText inputField, AppCompatTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.labelText = labelText;
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Passes a null component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, which is cast here to this
    // type.
    return ((InputFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_textbox_request, root, attachToRoot, component));
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setHint(@Nullable String hint);

  public abstract void setText(@Nullable String text);
}
