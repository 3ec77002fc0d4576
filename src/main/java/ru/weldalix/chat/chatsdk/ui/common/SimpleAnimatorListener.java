/*
 * Animator listener whose four callbacks do nothing, so a subclass overrides only the events it
 * needs.
 */
package ru.weldalix.chat.chatsdk.ui.common;

import android.animation.Animator;

/**
 * Animator.AnimatorListener с пустыми методами.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
