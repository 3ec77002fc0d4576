/*
 * Turns an HTML string into a Spannable that keeps the HTML anchors and also the links Linkify
 * finds in plain text.
 */
package ru.weldalix.chat.chatsdk.ui.conversation.binder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import androidx.core.text.HtmlCompat;

/**
 * Класс для разбора тега {@code html}.
 */
public class HtmlHelper {

    /**
     * A null input returns null. The flag is a Linkify mask such as Linkify.ALL.
     */
    public static Spannable linkifyHtml(final Context context, final String input, final int flag) {
        if (input == null) {
            return null;
        }
        // Raw newlines become line-break tags because HTML parsing would otherwise fold them into
        // spaces.
        final Spanned span = HtmlCompat.fromHtml(input.replaceAll("\n", "<br>"), 63);

        // Get all current urlspans
        final URLSpan[] urls = span.getSpans(0, span.length(), URLSpan.class);
        // The copy holds the same characters as span, so offsets read from span stay valid in ss.
        final SpannableString ss = new SpannableString(span);

        Linkify.addLinks(ss, flag);

        // Restore the original urlspans that Linkify has removed
        for (URLSpan url : urls) {
            final int end = span.getSpanEnd(url);
            // The positions are read from the original span. Flag 0 sets each anchor again over
            // its original range.
            ss.setSpan(url, span.getSpanStart(url), end, 0);
        }

        return ss;
    }
}
