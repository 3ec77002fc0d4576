/*
 * Binds a credential card. Its setters store the subtitle, credential, click listener and handler,
 * each setting its own dirty bit (1, 2, 4 or 8) and requesting a rebind. executeBindings reads and
 * clears those bits. It hides the root layout when there is no credential and otherwise shows the
 * username and password. It also colors the title from the handler and gives the toggle button its
 * listener. Bit 16, set by invalidateAll from the constructor, forces every group to be rewritten.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.nicklibrary.view.CheckableImageButton;

import md.esempla.mtc.R;
import md.esempla.mtc.api.model.options.MultiscreenCredential;
import app.view.contract.OptionsView;

public class CredentialBinding extends MultiscreenCredentialBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Only the card is found by id without a binding expression; it sits at slot 5 of the six
     * mapped views.
     */
    private static final SparseIntArray sViewsWithIds;

    private final CoordinatorLayout rootLayout;

    private final AppCompatTextView loginLabel;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.card, 5);
    }

    public CredentialBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setCredential(MultiscreenCredential multiscreenCredential) {
        this.credential = multiscreenCredential;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String str) {
        this.subtitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setHandler(OptionsView optionsView) {
        this.handler = optionsView;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // The handler is read only for its text color in executeBindings.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits under the lock, so a setter running during the pass is
            // kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String subtitleText = this.subtitle;
        MultiscreenCredential multiscreenCredential = this.credential;
        View.OnClickListener onClickListener = this.clickListener;
        OptionsView optionsView = this.handler;
        String username = null;
        int textColor = 0;
        // 18 is the credential bit plus invalidate-all; the other masks follow the same pattern:
        // 17 subtitle, 20 listener, 24 handler.
        long credentialFlags = dirtyFlags & 18;
        String password;
        int rootVisibility;
        if (credentialFlags != 0) {
            // A null credential makes rootLayout GONE (8) and passes null username and password to
            // their views. Any non-null credential keeps it VISIBLE, since only null is tested.
            boolean noCredential = multiscreenCredential == null;
            if (credentialFlags != 0) {
                dirtyFlags |= noCredential ? 64 : 32;
            }
            if (multiscreenCredential != null) {
                username = multiscreenCredential.getUsername();
                password = multiscreenCredential.getPassword();
            } else {
                password = null;
            }
            rootVisibility = noCredential ? 8 : 0;
        } else {
            password = null;
            rootVisibility = 0;
        }
        long listenerFlags = dirtyFlags & 20;
        long handlerFlags = dirtyFlags & 24;
        // With no handler textColor stays 0, the fully transparent color int, and it is still
        // applied whenever the handler bit is dirty.
        if (handlerFlags != 0 && optionsView != null) {
            textColor = optionsView.getTextColor();
        }
        if ((dirtyFlags & 17) != 0) {
            // The subtitle value goes into titleView, while the password goes to subtitleView
            // below.
            TextBinder.setText(this.titleView, subtitleText);
        }
        if (handlerFlags != 0) {
            this.titleView.setTextColor(textColor);
        }
        if ((dirtyFlags & 18) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
            TextBinder.setText(this.loginLabel, username);
            TextBinder.setText(this.subtitleView, password);
        }
        if (listenerFlags != 0) {
            // Only the toggle button receives the listener.
            this.toggleButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 16 is part of every mask in executeBindings, so one pass rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    /**
     * Pulls the four superclass views and the two views held here out of the six-slot array,
     * clears their binding tags, and sets all bits until invalidateAll narrows them to 16.
     */
    private CredentialBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (CardView) objArr[5], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[3], (CheckableImageButton) objArr[4]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) objArr[0];
        this.rootLayout = coordinatorLayout;
        coordinatorLayout.setTag(null);
        AppCompatTextView appCompatTextView = (AppCompatTextView) objArr[2];
        this.loginLabel = appCompatTextView;
        appCompatTextView.setTag(null);
        this.subtitleView.setTag(null);
        this.toggleButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
