/*
 * Wraps a reflected Field in a BundledField, lets the wrapper scan the field's annotations, and
 * returns it as a one-item Observable, so this object can be passed straight to flatMap.
 */
package com.library.nicklibrary.bundling

import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.lang.reflect.Field

internal object AnnotatedFieldMapper : (Field) -> ObservableSource<BundledField> {

    fun wrapField(field : Field) : ObservableSource<BundledField> {
        val bundleField = BundledField(field)
        val annotations = field.annotations
        bundleField.scanAnnotations(listOf(*annotations))
        return Observable.just(bundleField)
    }

    override fun invoke(field : Field) : ObservableSource<BundledField> = wrapField(field)
}
