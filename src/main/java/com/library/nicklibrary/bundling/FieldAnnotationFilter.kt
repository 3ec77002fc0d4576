/*
 * Function object that passes a reflected Field only if it carries the Bundled annotation.
 */
package com.library.nicklibrary.bundling

import annotations.Bundled
import java.lang.reflect.Field

internal object FieldAnnotationFilter : (Field) -> Boolean {

    fun hasAnnotation(field : Field) : Boolean {
        return field.isAnnotationPresent(Bundled::class.java)
    }

    override fun invoke(field : Field) : Boolean = hasAnnotation(field)
}
