/*
 * Predicate object that passes a BundledField only when its isBundledFound flag is true.
 */
package com.library.nicklibrary.bundling

internal object AnnotatedFieldEnabledFilter : (BundledField) -> Boolean {

    fun isEnabled(it : BundledField) : Boolean {
        return it.isBundledFound
    }

    override fun invoke(it : BundledField) : Boolean = isEnabled(it)
}
