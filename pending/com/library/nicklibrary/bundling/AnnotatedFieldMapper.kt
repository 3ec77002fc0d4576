package com.library.nicklibrary.bundling

import M4.l_2
import M4.q_2
import java.lang.reflect.Field

internal object AnnotatedFieldMapper : (Field) -> q_2<BundledField> {

    fun wrapField(field : Field) : q_2<BundledField> {
        val bundleField = BundledField(field)
        val annotations = field.annotations
        bundleField.scanAnnotations(listOf(*annotations))
        return l_2.just(bundleField)
    }

    override fun invoke(field : Field) : q_2<BundledField> = wrapField(field)
}
