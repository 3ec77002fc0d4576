/*
 * Abstract holder for a screen with a search input, header, buttons, card, images and a
 * SwipeRefreshLayout. It also holds a click handler and two strings, which a concrete subclass
 * binds through the abstract setters. It only stores the thirteen view references it receives and
 * has no binding logic.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SearchBarBinding extends ViewDataBinding {
    public final AppCompatImageView mImage;
    public final CardView mCard;
    public final AppCompatTextView mTitleView;
    public final AppCompatImageView mIcon;
    public final AppCompatButton mButton;
    public final AppCompatTextView mSubtitleView;
    public final ConstraintLayout mContent;
    public final AppCompatImageView mBadge;
    public final AppCompatEditText mInput;
    public final AppCompatTextView mDescription;
    public final AppCompatButton mAction;
    public final AppCompatTextView mHeader;
    public final SwipeRefreshLayout mRefresh;
    /**
     * Protected so a subclass can store and read it; nothing in this class reads it.
     */
    protected View.OnClickListener mClickHandler;
    protected String mPrimaryText;
    protected String mSecondaryText;
    /**
     * Each argument is stored unchanged. Three image views, two buttons and four text views share
     * types, so a swapped argument in the subclass's super call would still compile and bind the
     * wrong view.
     */
    protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView image, CardView card, AppCompatTextView titleView, AppCompatImageView icon, AppCompatButton button, AppCompatTextView subtitleView, ConstraintLayout content, AppCompatImageView badge, AppCompatEditText input, AppCompatTextView description, AppCompatButton action, AppCompatTextView header, SwipeRefreshLayout refresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImage = image;
        this.mCard = card;
        this.mTitleView = titleView;
        this.mIcon = icon;
        this.mButton = button;
        this.mSubtitleView = subtitleView;
        this.mContent = content;
        this.mBadge = badge;
        this.mInput = input;
        this.mDescription = description;
        this.mAction = action;
        this.mHeader = header;
        this.mRefresh = refresh;
    }
    public abstract void setPrimaryText(String primaryText);
    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public abstract void setSecondaryText(String secondaryText);
}
