/*
 * Static helpers: theme attributes read through resolveAttribute, with null, false or 0 when
 * missing; permission checks; keyboard hiding; byte counts with unit names from resources; the
 * file provider authority; and mergeLists, which folds incoming items into a list in place.
 */
package ru.weldalix.chat.chatsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiPredicate;

import ru.weldalix.chat.chatsdk.R;

/**
 * Общие помощники SDK: значения темы, разрешения, клавиатура, слияние списков событий.
 */
public final class Utils {
    private Utils() {
    }

    public static String guid() {
        return UUID.randomUUID().toString();
    }

    public static CharSequence getStringFromTheme(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.coerceToString() : null;
    }

    public static boolean getBooleanFromTheme(Context context, int attr) {
        TypedValue value = new TypedValue();
        // False both when the attribute is missing and when its data is 0.
        return context.getTheme().resolveAttribute(attr, value, true) && value.data != 0;
    }

    public static int getIntegerFromTheme(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Returns 0 when missing, so a missing attribute looks the same as one set to 0.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data : 0;
    }

    /** Show the visitor's own voice messages only when the theme turns recording on. */
    public static boolean allowShowRecordMessage(Context context) {
        return getBooleanFromTheme(context, R.attr.nchat_record_available);
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGrantResultGranted(int[] grantResults) {
        // An empty result array counts as not granted; otherwise every entry must be granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, since the window token comes from the focused view.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static String humanReadableByteCount(long bytes, Resources resources) {
        String[] units = resources.getStringArray(R.array.nchat_byte_units);
        int unit = 0;
        double size = bytes;
        // Divides by 1024 until the size drops below 1024 or the last unit is reached; 1536 bytes
        // gives 1.5 in units[1], while 500 bytes stays in units[0].
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Below 1024 the whole byte count is printed with no decimal; larger sizes get one decimal
        // in the default locale.
        return unit == 0 ? bytes + " " + units[0] : String.format(Locale.getDefault(), "%.1f %s", size, units[unit]);
    }

    public static String getFileProviderAuthority(Context context) {
        // Built from the package name, so each app using the SDK gets its own authority.
        return context.getPackageName() + ".nchat.fileprovider";
    }

    /**
     * Puts each incoming item in place of the target item that {@code same} matches
     * (same(incoming, existing)), or appends it.
     *
     * @return the positions in {@code target} whose item was replaced
     */
    public static <T> Set<Integer> mergeLists(List<T> target, List<? extends T> incoming, BiPredicate<T, T> same) {
        // LinkedHashSet keeps indices in first-replaced order and drops repeats when several
        // incoming items hit the same slot.
        Set<Integer> changed = new LinkedHashSet<>();
        for (T item : incoming) {
            int index = -1;
            for (int i = 0; i < target.size(); i++) {
                // Also scans items appended earlier in this call, so a later incoming item can
                // replace one of them; the first match wins.
                if (same.test(item, target.get(i))) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                target.set(index, item);
                changed.add(index);
            } else {
                // Appended positions are not put in the returned set.
                target.add(item);
            }
        }
        return changed;
    }
}
