/*
 * Fades and slides the "scroll to bottom" button in or out, animating alpha and translationY
 * together in a 300 ms AnimatorSet. Showing brings it to full opacity at its resting offset and
 * marks it VISIBLE. Hiding fades it out while moving it 200 px down.
 */
package ru.weldalix.chat.chatsdk.fragment.chathelpers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import ru.weldalix.chat.chatsdk.ui.common.SimpleAnimatorListener;

/**
 * Аниматор кнопки "спуститься вниз"
 */
public class ScrollToBottomAnimator {

    /**
     * Кнопка "спуститься вниз"
     */
    private final View scrollToBottom;

    /**
     * Конструктор
     *
     * @param scrollToBottom {@link ScrollToBottomAnimator#scrollToBottom}
     */
    public ScrollToBottomAnimator(View scrollToBottom) {
        this.scrollToBottom = scrollToBottom;
    }

    /**
     * Показывает или скрывает кнопку скролла
     *
     * @param show true, если показать, false иначе
     */
    public void show(boolean show) {
        // Stops any ViewPropertyAnimator running on the button before the new set starts.
        scrollToBottom.animate().cancel();
        AnimatorSet set;
        if (show) {
            set = new AnimatorSet();
            // Each ObjectAnimator gets only an end value, so it starts from the property's current
            // value: a hide stopped at alpha 0.5 fades back in from 0.5, not from 0.
            set.playTogether(
                    ObjectAnimator.ofFloat(scrollToBottom, View.ALPHA, 1f),
                    ObjectAnimator.ofFloat(scrollToBottom, View.TRANSLATION_Y, 0f));
            set.setDuration(300);
            set.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Made visible at the start so the fade-in can be seen even if the view was
                    // INVISIBLE or GONE.
                    scrollToBottom.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    scrollToBottom.setVisibility(View.VISIBLE);
                }
            });
        } else {
            set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(scrollToBottom, View.ALPHA, 0f),
                    ObjectAnimator.ofFloat(scrollToBottom, View.TRANSLATION_Y, 200f));
            set.setDuration(300);
        }
        set.start();
    }
}
