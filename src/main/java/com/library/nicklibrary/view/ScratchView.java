/*
 * The overlay is a bitmap the size of the view, built when the view first gets a size and rebuilt
 * by reset. Each stroke erases into it with a CLEAR paint, then a finished stroke samples its
 * alpha. Setting an image calls reset; reveal erases everything and notifies once. Touch does
 * nothing until the overlay exists or after the card is revealed.
 */
package com.library.nicklibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlinx.coroutines.CoroutineScope;

/**
 * A scratch card: an overlay (a bitmap, or a plain grey cover) is drawn over what lies under the
 * view; scratching with the finger clears the overlay along the finger's path. After each stroke the
 * cleared share is measured and reported to the RevealListener; past the reveal threshold the
 * overlay goes away whole.
 */
public class ScratchView extends View {

    /**
     * onRevealPercentChanged gets a value from 0 to 1 after each finished stroke, and 1 again on
     * reveal. onRevealed fires only on the first reveal after a reset.
     */
    public interface RevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChanged(ScratchView scratchView, float percent);
    }

    /**
     * A share of sampled points: 700 clear points out of 1000 gives exactly 0.7, which reveals the
     * card.
     */
    private static final float REVEAL_THRESHOLD = 0.7f;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private Bitmap overlayImage;
    /**
     * The view-sized working copy that is erased, drawn into through overlayCanvas. Both stay null
     * until the view has a non-zero size; overlayImage is only the source picture.
     */
    private Bitmap overlay;
    private Canvas overlayCanvas;
    private RevealListener revealListener;
    private CoroutineScope lifecycleScope;
    private float lastX;
    private float lastY;
    private float revealedPercent;
    private boolean revealed;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes the pixels under the stroke fully transparent instead of painting colour;
        // the alpha test in clearedShare depends on this.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // 24 dp wide, so 72 px at density 3. Round joins and caps leave no gaps at corners or
        // stroke ends.
        erasePaint.setStrokeWidth(24f * getResources().getDisplayMetrics().density);
    }

    public void setRevealListener(RevealListener revealListener) {
        this.revealListener = revealListener;
    }

    /** The scope of the screen showing the card; the card is kept while it lives. */
    public void setLifecycleCoroutineScope(CoroutineScope lifecycleScope) {
        this.lifecycleScope = lifecycleScope;
    }

    public CoroutineScope getLifecycleCoroutineScope() {
        return lifecycleScope;
    }

    /** The picture that covers the card until it is scratched away. */
    public void setOverlayImage(Bitmap overlayImage) {
        this.overlayImage = overlayImage;
        // A new image also drops any scratching progress, and covers the card at once if it is
        // already laid out.
        reset();
    }

    public boolean isRevealed() {
        return revealed;
    }

    public float getRevealedPercent() {
        return revealedPercent;
    }

    /** Covers the card again. */
    public void reset() {
        revealed = false;
        revealedPercent = 0f;
        overlay = null;
        overlayCanvas = null;
        // Before layout the size is 0, so the overlay stays null and onSizeChanged builds it
        // later.
        if (getWidth() > 0 && getHeight() > 0) {
            buildOverlay(getWidth(), getHeight());
        }
        invalidate();
    }

    /** Clears the whole overlay at once. */
    public void reveal() {
        if (overlay != null) {
            // Erasing keeps the bitmap in place, so the card stays open even if it is drawn later.
            overlay.eraseColor(Color.TRANSPARENT);
        }
        revealedPercent = 1f;
        // Guards the callbacks so each reset notifies onRevealed once. A threshold stroke at 0.75
        // reports 0.75 first, then 1 here.
        if (!revealed) {
            revealed = true;
            if (revealListener != null) {
                revealListener.onRevealPercentChanged(this, 1f);
                revealListener.onRevealed(this);
            }
        }
        invalidate();
    }

    private void buildOverlay(int width, int height) {
        overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(overlay);
        if (overlayImage != null) {
            // The image is stretched over the whole view without keeping its aspect ratio; a null
            // source rect takes the whole bitmap.
            overlayCanvas.drawBitmap(overlayImage, null, new Rect(0, 0, width, height), bitmapPaint);
        } else {
            overlayCanvas.drawColor(Color.LTGRAY);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once revealed, a resize builds no new overlay, so the card stays open.
        if (w > 0 && h > 0 && !revealed) {
            buildOverlay(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the cover sits above the view's background.
        if (overlay != null && !revealed) {
            canvas.drawBitmap(overlay, 0f, 0f, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Falls back to default View handling once revealed, before the overlay exists, or while
        // the view is disabled.
        if (revealed || overlayCanvas == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over mid-stroke, so a vertical scratch
                    // is not turned into a scroll.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                // A tap with no movement still clears a round dot.
                overlayCanvas.drawPoint(x, y, erasePaint);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves toward the midpoint of the last and current points. From (0,0) to (10,4)
                // the segment ends at (5,2) with control point (0,0). The whole path is redrawn
                // each move; clearing already clear pixels changes nothing.
                path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                overlayCanvas.drawPath(path, erasePaint);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Joins the path to the final finger position, then measures once per stroke
                // rather than on each move.
                path.lineTo(x, y);
                overlayCanvas.drawPath(path, erasePaint);
                path.reset();
                onStrokeFinished();
                break;
            default:
                // Other actions, such as extra pointers, are not handled and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    private void onStrokeFinished() {
        revealedPercent = clearedShare();
        if (revealListener != null) {
            revealListener.onRevealPercentChanged(this, revealedPercent);
        }
        if (revealedPercent >= REVEAL_THRESHOLD) {
            reveal();
        }
    }

    /** The share of the overlay cleared so far, sampled on a grid. */
    private float clearedShare() {
        int width = overlay.getWidth();
        int height = overlay.getHeight();
        // Sample spacing is a 40th of the shorter side, at least 1 px. For a 400 x 800 view, step
        // is 10 and samples fall at 5, 15, ..., giving 40 x 80 = 3200 points.
        int step = Math.max(1, Math.min(width, height) / 40);
        int total = 0;
        int cleared = 0;
        for (int y = step / 2; y < height; y += step) {
            for (int x = step / 2; x < width; x += step) {
                total++;
                if (Color.alpha(overlay.getPixel(x, y)) == 0) {
                    cleared++;
                }
            }
        }
        // A zero-size overlay gives 0 instead of dividing by zero.
        return total == 0 ? 0f : (float) cleared / total;
    }
}
