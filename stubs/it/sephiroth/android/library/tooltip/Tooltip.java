// Stands in for sephiroth's android-target-tooltip (it.sephiroth.android.library.tooltip.Tooltip),
// which the package registries do not serve: only the members the chat SDK calls, showing the text
// in a PopupWindow anchored below or above a view.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {
    private static final SparseArray<PopupWindow> SHOWN = new SparseArray<>();

    private Tooltip() {
    }

    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public static boolean remove(Context context, int tooltipId) {
        PopupWindow popup = SHOWN.get(tooltipId);
        SHOWN.remove(tooltipId);
        if (popup == null) {
            return false;
        }
        popup.dismiss();
        return true;
    }

    public static final class ClosePolicy {
        boolean insideConsume;
        boolean insideClose;
        boolean outsideClose;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            insideClose = close;
            insideConsume = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outsideClose = close;
            return this;
        }
    }

    public static final class Builder {
        final int id;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy();
        long showDuration = -1;
        long activateDelay;
        CharSequence text;
        int styleId;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long showDuration) {
            this.closePolicy = policy;
            this.showDuration = showDuration;
            return this;
        }

        /**
         * Ignored in this stub, which shows and dismisses the popup without the library's fade.
         */
        public Builder fadeDuration(long millis) {
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withStyleId(int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder activateDelay(long millis) {
            this.activateDelay = millis;
            return this;
        }

        /**
         * Ignored here, whereas the library draws an arrow toward the anchor.
         */
        public Builder withArrow(boolean arrow) {
            return this;
        }

        /**
         * Ignored here, so no overlay is shown.
         */
        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public static final class TooltipView {
        private final Context context;
        private final Builder builder;

        TooltipView(Context context, Builder builder) {
            this.context = context;
            this.builder = builder;
        }

        public void show() {
            TextView text = new TextView(context, null, 0, builder.styleId);
            text.setText(builder.text);
            PopupWindow popup = new PopupWindow(text, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popup.setOutsideTouchable(builder.closePolicy.outsideClose);
            if (builder.closePolicy.insideClose) {
                text.setOnClickListener(v -> remove(context, builder.id));
            }
            remove(context, builder.id);
            SHOWN.put(builder.id, popup);
            // Only TOP changes placement here, while LEFT, RIGHT and CENTER all show below the
            // anchor, unlike the library, which places the tooltip by the chosen gravity.
            int yOff = builder.gravity == Gravity.TOP ? -(builder.anchor.getHeight() * 2) : 0;
            popup.showAsDropDown(builder.anchor, 0, yOff, android.view.Gravity.START);
            if (builder.showDuration > 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> remove(context, builder.id),
                        builder.activateDelay + builder.showDuration);
            }
        }
    }
}
