/*
 * Binds a card with three labels over a list, using a linear layout root and an inner constraint
 * layout that takes the click handler. Each of the six setters stores a value, sets one dirty bit,
 * notifies its property id and requests a rebind. executeBindings then pushes only the changed
 * values to their views. Which field each setter writes, and which label that field reaches, is
 * traced per setter below.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import md.esempla.mtc.R;

public class TextCardBinding extends TextFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only list_layout, slot 5, has an id entry; slots 0 to 4 hold the two layouts and the
        // three labels.
        sViewsWithIds.put(R.id.list_layout, 5);
    }

    // views
    private final ConstraintLayout mConstraintLayout;
    private final LinearLayout mLinearLayout;
    // bits of the values changed since the last executeBindings()
    private long mDirtyFlags = -1L;

    public TextCardBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private TextCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.mLinearLayout = (LinearLayout) bindings[0];
        this.mLinearLayout.setTag(null);
        this.mConstraintLayout = (ConstraintLayout) bindings[1];
        this.mConstraintLayout.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFirstText(String FirstText) {
        // Stores into mThirdText, which executeBindings writes to thirdLabel under bit 0x8.
        this.mThirdText = FirstText;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setStyle(int Style) {
        // mStyle, under bit 0x4, becomes thirdLabel's background tint.
        this.mStyle = Style;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        // Bit 0x2; the listener goes to the inner constraint layout, not to any label.
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setSecondText(String SecondText) {
        // mSecondText, under bit 0x20, becomes the text of firstLabel.
        this.mSecondText = SecondText;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setThirdText(String ThirdText) {
        // Stores into mFirstText, which becomes secondLabel's text under bit 0x10.
        this.mFirstText = ThirdText;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    public void setVisibility(int Visibility) {
        // Under bit 0x1, executeBindings passes this int to secondLabel.setTextColor, so it is
        // applied as a color.
        this.mVisibility = Visibility;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        int mVisibility = this.mVisibility;
        View.OnClickListener mClickHandler = this.mClickHandler;
        int mStyle = this.mStyle;
        String mFirstText = this.mFirstText;
        String mThirdText = this.mThirdText;
        String mSecondText = this.mSecondText;
        // Every mask includes 0x40, the bit invalidateAll sets, so a full rebind applies all six
        // values; otherwise only matching branches run, and setStyle alone gives 0x4, which
        // matches only 0x44.
        if ((dirtyFlags & 0x41L) != 0) {
            this.secondLabel.setTextColor(mVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, mSecondText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mConstraintLayout.setOnClickListener(mClickHandler);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // View.setBackgroundTintList exists from API 21, so older builds leave thirdLabel
            // untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.thirdLabel.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mStyle));
            }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, mThirdText);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, mFirstText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 sits above the six setter bits 0x1 to 0x20 and stands for a full rebind.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

}
