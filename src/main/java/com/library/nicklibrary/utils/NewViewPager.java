/*
 * A ViewPager whose touch handling can be switched off. While it is off, both touch callbacks
 * return false before the pager sees the event.
 */
package com.library.nicklibrary.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose paging by swipe can be switched off (the arrows still page it). */
public class NewViewPager extends ViewPager {
    private boolean swipeEnabled = true;

    public NewViewPager(Context context) {
        super(context);
    }

    public NewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips super, so the pager never starts a drag and touches reach the
        // child views.
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false passes the event back to the parent; paging through setCurrentItem is
        // unaffected.
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
