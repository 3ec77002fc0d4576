/*
 * Keeps a view group clear of a snackbar inside a CoordinatorLayout. The child depends on any
 * snackbar layout, moves up with it while it shows, and returns to its place when it is removed.
 */
package ru.weldalix.chat.chatsdk.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class ChatDialogFragmentBehavior
        extends CoordinatorLayout.Behavior<ViewGroup>
{

    public ChatDialogFragmentBehavior(Context context, AttributeSet attrs) {}

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ViewGroup child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewGroup child, View dependency) {
        // Example: a 120px snackbar at translation 0 gives min(0, -120) = -120, lifting the child
        // by its full height. Midway through sliding in, at translation 200, the result 80 is
        // clamped to 0, so the child never moves down.
        child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, ViewGroup child, View dependency) {
        child.setTranslationY(0);
    }
}
