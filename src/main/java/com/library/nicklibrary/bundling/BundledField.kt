/*
 * Wraps a reflected field and keeps the Bundled annotation found by scanAnnotations, which must
 * run first.
 */
package com.library.nicklibrary.bundling

import annotations.Bundled
import java.lang.reflect.Field

class BundledField(val field: Field) {
    var isBundledFound: Boolean = false
        private set
    lateinit var bundled: Bundled
        private set

    // The last matching annotation in the list wins
    fun scanAnnotations(annotations: List<Annotation>) {
        for (annotation in annotations) {
            if (annotation is Bundled) {
                bundled = annotation
                isBundledFound = true
            }
        }
    }

    override fun toString(): String {
        // Reading bundled before any Bundled annotation was scanned throws, since it is lateinit;
        // isBundledFound tells whether it is set.
        return "Name= " + field.name + " Annotation= " + bundled.javaClass.simpleName
    }
}
