package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

public class TextItemBindingImpl extends TextItemBinding {
  @Nullable
  private static final ViewDataBinding.i_2 sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TextItemBindingImpl(@Nullable e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.y(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TextItemBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textView.setTag(null);
    F(root);
    v();
  }

  @Override
  public boolean t() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void v() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    B();
  }

  @Override
  public void setText(@Nullable String text) {
    this.mText = text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    b(156);
    super.B();
  }

  @Override
  protected void j() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String text = mText;

    if ((dirtyFlags & 0x3L) != 0) {
        G.e_2.b(this.textView, text);
    }
  }

}
