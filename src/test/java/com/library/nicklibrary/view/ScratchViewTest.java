/*
 * Robolectric tests of ScratchView that lay it out at a fixed size, drag horizontal touch strokes
 * across it and check what its RevealListener reports. One test checks that a single stroke clears
 * only part of the cover, the other that covering the whole area reveals the card exactly once.
 */
package com.library.nicklibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchViewTest {

    /**
     * Every percent the listener reports, in order; JUnit makes a new test instance per test, so
     * this list and revealedCount start empty each time.
     */
    private final List<Float> percents = new ArrayList<>();
    private int revealedCount;

    /**
     * Measures with EXACTLY specs and lays the view out, so it has a real size to scratch before
     * any touch arrives.
     */
    private ScratchView laidOut(int width, int height) {
        ScratchView view = new ScratchView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.setRevealListener(new ScratchView.RevealListener() {
            @Override
            public void onRevealed(ScratchView scratchView) {
                revealedCount++;
            }

            @Override
            public void onRevealPercentChanged(ScratchView scratchView, float percent) {
                percents.add(percent);
            }
        });
        return view;
    }

    /**
     * Sends one DOWN at fromX, MOVE events every 5 pixels, then one UP at toX, all on the same row
     * y.
     */
    private static void stroke(View view, float y, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // For 0 to 200 that is 41 moves, at x = 0, 5, …, 200; steps of 5 stay exact in float.
        for (float x = fromX; x <= toX; x += 5f) {
            view.onTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void oneStrokeClearsPartOfTheCover() {
        ScratchView view = laidOut(200, 200);

        stroke(view, 100f, 0f, 200f);

        // The test expects one percent callback for the whole stroke, not one per move.
        assertEquals(1, percents.size());
        float percent = percents.get(0);
        // A single row across a 200 by 200 view must clear more than 5% but less than half of the
        // cover.
        assertTrue("some of the cover is cleared: " + percent, percent > 0.05f);
        assertTrue("not all of it: " + percent, percent < 0.5f);
        assertFalse(view.isRevealed());
        assertEquals(0, revealedCount);
    }

    @Test
    public void scratchingItAllRevealsTheCard() {
        ScratchView view = laidOut(200, 100);

        // Eleven strokes, at y = 0, 10, …, 100, each across the full 200-pixel width.
        for (float y = 0f; y <= 100f; y += 10f) {
            stroke(view, y, 0f, 200f);
        }

        assertTrue(view.isRevealed());
        // onRevealed must fire once in total, even though strokes continue after the reveal.
        assertEquals(1, revealedCount);
        // A delta of 0 means the reported percent must be exactly 1.
        assertEquals(1f, view.getRevealedPercent(), 0f);
    }
}
