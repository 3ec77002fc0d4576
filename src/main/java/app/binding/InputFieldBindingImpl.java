/*
 * Pushes a title, a hint and a text into a labelled input field. Each setter stores its string,
 * ORs one bit (title 0x1, hint 0x2, text 0x4) into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the mask under the lock and writes only to the views whose bits
 * are set; 0x8 means refresh everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public class InputFieldBindingImpl extends InputFieldBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts and no views found by id; mapBindings fills the three slots for the
    // root, the label and the field from the layout alone.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public InputFieldBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private InputFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatEditText) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.inputField.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
    if (mDirtyFlags != 0) {
      return true;
    }
    return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is part of 0xa, 0xc and 0x9, so the first pass sets the hint, the text and the label
      // together.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(96);
    super.requestRebind();
  }

  @Override
  public void setHint(@Nullable String Hint) {
    this.mHint = Hint;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  public void setText(@Nullable String Text) {
    this.mText = Text;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(156);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String title = mTitle;
    java.lang.String hint = mHint;
    java.lang.String text = mText;
    // The updates are kept apart so that, for example, setHint alone (mask 0x2) changes only the
    // hint and leaves what the user typed in the field untouched; only setText or a full refresh
    // rewrites the field's text.
    if ((dirtyFlags & 0xaL) != 0) {
        this.inputField.setHint(hint);
    }
    if ((dirtyFlags & 0xcL) != 0) {
        TextBinder.setText(this.inputField, text);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        TextBinder.setText(this.labelText, title);
    }
  }
}
