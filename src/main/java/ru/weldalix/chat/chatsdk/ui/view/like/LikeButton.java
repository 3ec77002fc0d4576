/*
 * Star image toggle: liked holds the state, and setLiked swaps the on and off star drawables to
 * match. Each click on an enabled button flips the state, then tells the listener which state it
 * reached.
 */
package ru.weldalix.chat.chatsdk.ui.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Кнопка-звезда с двумя состояниями; нажатие переключает состояние и сообщает слушателю.
 */
public class LikeButton extends AppCompatImageView implements View.OnClickListener {
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        setLiked(false);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Changes the state without notifying the listener; only a click does that.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    @Override
    public void onClick(View v) {
        // A disabled button ignores clicks, leaving the state and the listener untouched.
        if (!isEnabled()) {
            return;
        }
        // Flipped before the listener runs, so isLiked already returns the new state inside liked
        // or disliked.
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.disliked(this);
            }
        }
    }
}
