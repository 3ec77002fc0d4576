/*
 * Gathers null-to-default helpers, both as static methods on ListUtils for Java callers and as
 * top-level Kotlin extensions. A null string becomes "", a null list becomes an empty list, and a
 * null number becomes zero. Many members share one body under different names, so orZero, asLong,
 * toAccountId and idOrDefault return the same value for the same Long. The parse helpers trim the
 * text and fall back to zero instead of throwing. The registration helpers hand a contract to
 * registerForActivityResult and pass its result on to a Kotlin callback.
 */
package images

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.model.types.ConnectionType
import app.model.types.ConnectionTypes

/** Null-safe helpers that the screens, presenters and models call on nullable values. */
object ListUtils {
    @JvmStatic fun orEmpty(value: String?): String = value ?: ""
    @JvmStatic fun <T> orEmpty(value: List<T>?): List<T> = value ?: emptyList()
    @JvmStatic fun orZero(value: Int?): Int = value ?: 0
    @JvmStatic fun orZero(value: Long?): Long = value ?: 0L
    @JvmStatic fun orZero(value: Double?): Double = value ?: 0.0
    @JvmStatic fun orZeroLong(value: Long?): Long = value ?: 0L
    @JvmStatic fun asLong(value: Long?): Long = value ?: 0L
    @JvmStatic fun toAccountId(value: Long?): Long = value ?: 0L
    @JvmStatic fun idOrDefault(value: Long?): Long = value ?: 0L
    @JvmStatic fun countOrZero(value: Int?): Int = value ?: 0
    @JvmStatic fun sizeOrZero(value: Int?): Int = value ?: 0
    @JvmStatic fun safeLength(value: Int?): Int = value ?: 0
    @JvmStatic fun nullToZero(value: Int?): Int = value ?: 0
    /**
     * Only null counts as invalid, so 0 and negative numbers return true.
     */
    @JvmStatic fun isValid(value: Int?): Boolean = value != null
    @JvmStatic fun asString(value: String?): String = value ?: ""
    @JvmStatic fun convert(value: String?): String = value ?: ""
    @JvmStatic fun normalize(value: String?): String = value ?: ""
    @JvmStatic fun nonNullString(value: String?): String = value ?: ""
    @JvmStatic fun safeString(value: String?): String = value ?: ""
    @JvmStatic fun g(value: String?): String = value ?: ""
    /**
     * The value is not trimmed, so "" becomes null but " " is returned as it is.
     */
    @JvmStatic fun nullIfEmpty(value: String?): String? = if (value.isNullOrEmpty()) null else value
    @JvmStatic fun toFilePath(value: String?): String = value ?: ""
    @JvmStatic fun normalizeDate(value: String?): String = value ?: ""
    /**
     * Text that does not parse, or that overflows Long, gives 0 instead of an exception. For
     * example, " 42 " gives 42, "4.2" gives 0 and "99999999999999999999" gives 0.
     */
    @JvmStatic fun parseLong(value: String?): Long = value?.trim()?.toLongOrNull() ?: 0L
    @JvmStatic fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0
    /**
     * Every comma becomes a dot before parsing. "12,50" gives 12.5, but "1,234.5" turns into
     * "1.234.5", which does not parse and gives 0.0.
     */
    @JvmStatic fun parseAmount(value: String?): Double = value?.trim()?.replace(',', '.')?.toDoubleOrNull() ?: 0.0
    @JvmStatic fun <T> orEmptyList(value: List<T>?): List<T> = value ?: emptyList()
    @JvmStatic fun <T> nonNullList(value: List<T>?): List<T> = value ?: emptyList()
    @JvmStatic fun <T> safeList(value: List<T>?): List<T> = value ?: emptyList()
    @JvmStatic fun <T> h(value: List<T>?): List<T> = value ?: emptyList()
    @JvmStatic fun <T> toList(value: List<T>?): List<T> = value ?: emptyList()
    @JvmStatic fun <T> asList(value: List<T>?): List<T> = value ?: emptyList()
    @JvmStatic fun <T> flatten(value: List<T>?): List<T> = value ?: emptyList()
    /**
     * toList builds a separate list, so later changes to the source do not show through. The plain
     * variants above return the same instance they were given.
     */
    @JvmStatic fun <T> copy(value: List<T>?): List<T> = value?.toList() ?: emptyList()
    @JvmStatic fun <T> copyOf(value: List<T>?): List<T> = value?.toList() ?: emptyList()

    /**
     * The Activity Result API requires registration before the caller reaches the STARTED state,
     * so call this during creation.
     */
    @JvmStatic
    fun <I, O> registerForResult(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>,
                                 callback: (O) -> Unit): ActivityResultLauncher<I> =
        caller.registerForActivityResult(contract) { callback(it) }
}

fun Int?.orZero(): Int = this ?: 0
fun Long?.orZero(): Long = this ?: 0L
fun Double?.orZero(): Double = this ?: 0.0
fun Float?.orZero(): Float = this ?: 0f
fun Long?.accountFilter(): Long = this ?: 0L
fun Long?.toIdList(): Long = this ?: 0L
fun Long?.toLongOrZero(): Long = this ?: 0L
fun String?.asLong(): Long = this?.trim()?.toLongOrNull() ?: 0L
fun String?.orEmptyString(): String = this ?: ""
fun String?.orEmptyText(): String = this ?: ""
fun String?.toParam(): String = this ?: ""
fun String?.orDefault(): String = this ?: ""
fun String?.asNonNull(): String = this ?: ""
fun String?.toDisplayText(): String = this ?: ""
/**
 * Only the first character is uppercased and the rest is left unchanged: "abc def" gives "Abc
 * def", and null gives "".
 */
fun String?.capitalize(): String = this?.replaceFirstChar { it.uppercase() } ?: ""
fun String?.isUrl(): Boolean = this != null && (startsWith("http://") || startsWith("https://"))
fun String.parseMillis(): Long = trim().toLongOrNull() ?: 0L
/**
 * Null or "" gives "#000000", "ff0000" gives "#ff0000" and "#abc" stays as it is. The hex digits
 * themselves are not checked.
 */
fun normalizeColor(color: String?): String = if (color.isNullOrEmpty()) "#000000" else if (color.startsWith("#")) color else "#$color"
fun <T> List<T>?.orEmpty(): List<T> = this ?: emptyList()
fun <T> List<T>?.orEmptyList(): List<T> = this ?: emptyList()
fun <T> List<T>?.ensureList(): List<T> = this ?: emptyList()
/**
 * Drops null entries, so [a, null, b] gives [a, b].
 */
fun <T> List<T?>?.toNonNullList(): List<T> = this?.filterNotNull() ?: emptyList()
fun Int.toConnectionTypes(): ConnectionType = ConnectionTypes.fromValue(this)

/**
 * The same body as ListUtils.registerForResult, written as an extension on the caller.
 * registerLauncher below is identical.
 */
fun <I, O> ActivityResultCaller.registerForResult(contract: ActivityResultContract<I, O>,
                                                  callback: (O) -> Unit): ActivityResultLauncher<I> =
    registerForActivityResult(contract) { callback(it) }

fun <I, O> ActivityResultCaller.registerLauncher(contract: ActivityResultContract<I, O>,
                                                 callback: (O) -> Unit): ActivityResultLauncher<I> =
    registerForActivityResult(contract) { callback(it) }
