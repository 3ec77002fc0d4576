/*
 * Copies fields marked with the Bundled annotation between an object and an Android Bundle by
 * reflection, keyed by the annotation's value. saveToBundle and restoreFromBundle collect the
 * object's declared fields, which excludes inherited ones, and wrap each in a BundledField through
 * wrapField. They keep the fields whose isBundledFound is set and pass the whole list to
 * saveFieldValues or restoreFieldValues. Fields marked as a dependency are written into a nested
 * Bundle and read back recursively. LayoutManager state is saved by saveToBundle but skipped by
 * restoreFromBundle; restoreLayoutManagerState restores it into the layout manager the field
 * already holds.
 */
package com.library.nicklibrary.bundling

import io.reactivex.Observable
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import annotations.Bundled

class BundleFieldBinder {

    /**
     * Writes each field whose annotation allows serialization. The type checks run in order and
     * the first match wins. A String is also Serializable and an ArrayList is both a Collection
     * and Serializable, so each takes the earlier branch. Access failures skip only the current
     * field.
     */
    private fun saveFieldValues(fields: List<BundledField>, savedBundle: Bundle, self: Any) {
        fields.forEach { fakeField ->
            if (!fakeField.bundled.serialize) return@forEach
            val fieldClass = fakeField.field.type
            val fieldKey = fakeField.bundled.value
            // Lets private fields be read by the get calls below.
            fakeField.field.isAccessible = true
            try {
                when {
                    fakeField.field.type.isPrimitive -> savePrimitiveField(savedBundle, fakeField, self)
                    String::class.java.isAssignableFrom(fieldClass) -> savedBundle.putString(fieldKey, fakeField.field.get(self) as? String)
                    Parcelable::class.java.isAssignableFrom(fieldClass) -> savedBundle.putParcelable(fieldKey, fakeField.field.get(self) as? Parcelable)
                    java.util.Collection::class.java.isAssignableFrom(fieldClass) -> saveCollectionField(savedBundle, fakeField, self)
                    Serializable::class.java.isAssignableFrom(fieldClass) -> savedBundle.putSerializable(fieldKey, fakeField.field.get(self) as? Serializable)
                    RecyclerView.LayoutManager::class.java.isAssignableFrom(fieldClass) -> {
                        val layoutManager: RecyclerView.LayoutManager? = fakeField.field.get(self) as? RecyclerView.LayoutManager
                        savedBundle.putParcelable(fieldKey, layoutManager?.onSaveInstanceState())
                    }
                    android.widget.TextView::class.java.isAssignableFrom(fieldClass) -> {
                        val textView = fakeField.field.get(self) as? TextView
                        savedBundle.putString(fieldKey, textView?.text.toString())
                    }
                    // Reached only when the field's type matched none of the branches above, so a
                    // dependency field that is Serializable is stored as Serializable instead. A
                    // null value writes nothing.
                    fakeField.bundled.dependency -> {
                        (fakeField.field.get(self))?.let {
                            val subBundle = Bundle()
                            saveToBundle(subBundle, it)
                            savedBundle.putBundle(fakeField.bundled.value, subBundle)
                        }
                    }
                    else -> {
                        // NOT SUPPORTED
                    }
                }
            } catch (ignore: IllegalAccessException) {
            }
        }
    }

    /**
     * Only a field declared with exactly one type argument is written, such as List<String>; raw
     * or multi-argument collections write nothing. Elements are checked as Parcelable, then
     * Integer, then String.
     */
    private fun saveCollectionField(savedBundle: Bundle, fakeField: BundledField, self: Any) {
        val genericType = fakeField.field.genericType
        when (genericType) {
            is ParameterizedType -> {
                val actualTypeArguments = genericType.actualTypeArguments
                if (actualTypeArguments.size == 1) {
                    val elementType = actualTypeArguments[0] as Class<*>
                    val fieldKey = fakeField.bundled.value
                    when {
                        Parcelable::class.java.isAssignableFrom(elementType) -> {
                            val list = fakeField.field.get(self) as? List<Parcelable>
                            // The list is copied into an ArrayList because the Bundle list setters
                            // take ArrayList; a null field stores null under the key.
                            savedBundle.putParcelableArrayList(fieldKey, list?.let { ArrayList(it) })
                        }
                        // Matches java.lang.Integer, the boxed form of Kotlin's Int list elements.
                        Int::class.javaObjectType.isAssignableFrom(elementType) -> {
                            savedBundle.putIntegerArrayList(fieldKey, (fakeField.field.get(self) as? List<Int>)?.let { ArrayList(it) })
                        }
                        String::class.java.isAssignableFrom(elementType) -> {
                            savedBundle.putStringArrayList(fieldKey, (fakeField.field.get(self) as? List<String>)?.let { ArrayList(it) })
                        }
                        else -> {
                            //NOT SUPPORTED
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles boolean, int, long, float and double. Other primitives such as char, byte or short
     * fall through the when, and nothing is written for them.
     */
    private fun savePrimitiveField(savedBundle: Bundle, fakeField: BundledField, self: Any) {
        try {
            val fieldClass = fakeField.field.type
            val fieldKey = fakeField.bundled.value
            when (fieldClass) {
                Boolean::class.javaPrimitiveType -> savedBundle.putBoolean(fieldKey, fakeField.field.get(self) as Boolean)
                Int::class.javaPrimitiveType -> savedBundle.putInt(fieldKey, fakeField.field.get(self) as Int)
                Long::class.javaPrimitiveType -> savedBundle.putLong(fieldKey, fakeField.field.get(self) as Long)
                Float::class.javaPrimitiveType -> savedBundle.putFloat(fieldKey, fakeField.field.get(self) as Float)
                Double::class.javaPrimitiveType -> savedBundle.putDouble(fieldKey, fakeField.field.get(self) as Double)
            }
        } catch (ignore: IllegalAccessException) {
        }
    }


    /**
     * Fields whose annotation disallows deserialization are skipped. Keys missing from the bundle
     * are skipped too, so those fields keep their current values. Here the dependency flag is
     * checked before the type, which is the reverse of the save order.
     */
    private fun restoreFieldValues(fields: List<BundledField>, savedBundle: Bundle, self: Any) {
        fields.forEach { fakeField ->
            if (!fakeField.bundled.deserialize) return@forEach
            if (!savedBundle.containsKey(fakeField.bundled.value)) return@forEach
            val fieldValue = savedBundle.get(fakeField.bundled.value)
            if (fakeField.bundled.dependency) {
                val subBundle = savedBundle.getBundle(fakeField.bundled.value)
                subBundle?.let { sb ->
                    // Nested objects are recreated through their no-arg constructor and filled recursively
                    val constructor: Constructor<*>? = fakeField.field.type.declaredConstructors.firstOrNull {
                        it.genericParameterTypes.isEmpty()
                    }
                    try {
                        if (constructor == null) {
                            throw InstantiationException("Empty constructor is Required for class ${BundledField::class.java.name}")
                        }
                        constructor.isAccessible = true
                        val subObject = constructor.newInstance()
                        fakeField.field.isAccessible = true
                        fakeField.field.set(self, subObject)
                        // Recursion uses the same annotation rules on the nested object's own
                        // declared fields.
                        restoreFromBundle(sb, subObject)
                    } catch (e: InstantiationException) {
                    } catch (e: InvocationTargetException) {
                    } catch (e: IllegalAccessException) {
                    }
                }
            } else if (!RecyclerView.LayoutManager::class.java.isAssignableFrom(fakeField.field.type) && !android.widget.TextView::class.java.isAssignableFrom(fakeField.field.type)) {
                // All other types are assigned the stored value directly. LayoutManager fields are
                // left for restoreLayoutManagerState, and TextView fields are handled below.
                try {
                    fakeField.field.isAccessible = true
                    fakeField.field.set(self, fieldValue)
                } catch (ignore: IllegalAccessException) {
                }
            } else if (android.widget.TextView::class.java.isAssignableFrom(fakeField.field.type)) {
                // The view itself is kept; only its text is set, and only when the stored value is
                // a String.
                try {
                    val textView = fakeField.field.get(self)
                    if (textView != null) {
                        fakeField.field.isAccessible = true
                        if (textView is TextView && fieldValue is String) {
                            textView.text = fieldValue
                        }
                    }
                } catch (ignore: IllegalAccessException) {
                }
            }
        }
    }

    /**
     * Builds the BundledField and scans its annotations before emitting it as a one-item
     * Observable, so it can be used inside flatMap.
     */
    private fun wrapField(field: Field): Observable<BundledField> {
        val bundledField = BundledField(field)
        val annotations = field.annotations
        bundledField.scanAnnotations(annotations.asList())
        return Observable.just(bundledField)
    }

    /**
     * No scheduler is applied, so the chain runs on the calling thread and the bundle is filled by
     * the time this returns. toList gathers every matching field into one list for
     * saveFieldValues.
     */
    fun saveToBundle(savedBundle: Bundle, self: Any) {
        val fields = self.javaClass.declaredFields
        Observable.just(fields.asList()).flatMapIterable { t -> t }.filter { it.isAnnotationPresent(Bundled::class.java) }.flatMap { wrapField(it) }.filter { it.isBundledFound }.toList().subscribe { it ->
            saveFieldValues(it, savedBundle, self)
        }
    }

    /**
     * Same field selection as saveToBundle. Each matching field is set from the bundle, or for
     * TextView fields its text is updated.
     */
    fun restoreFromBundle(savedBundle: Bundle, self: Any) {
        val fields = self.javaClass.declaredFields
        Observable.just(fields.asList()).flatMapIterable { t -> t }.filter { it.isAnnotationPresent(Bundled::class.java) }.flatMap { wrapField(it) }.filter { it.isBundledFound }.toList().subscribe { it ->
            restoreFieldValues(it, savedBundle, self)
        }
    }


    /**
     * Emits matching fields one by one instead of as a list. The saved Parcelable is applied only
     * if the field already holds a LayoutManager, so the layout manager must be assigned before
     * this is called.
     */
    fun restoreLayoutManagerState(savedBundle: Bundle, self: Any) {
        val fields = self.javaClass.declaredFields
        Observable.just(fields.asList()).flatMapIterable { t -> t }.filter { it.isAnnotationPresent(Bundled::class.java) }.filter {
            RecyclerView.LayoutManager::class.java.isAssignableFrom(it.type)
        }.flatMap { wrapField(it) }.filter { it.isBundledFound }.subscribe { fakeField: BundledField ->
            val parcelable = savedBundle.get(fakeField.bundled.value)
            fakeField.field.isAccessible = true
            if (RecyclerView.LayoutManager::class.java.isAssignableFrom(fakeField.field.type)) {
                try {
                    if (parcelable is Parcelable && fakeField.field.get(self) != null) {
                        val layoutManager = fakeField.field.get(self) as? RecyclerView.LayoutManager
                        layoutManager?.onRestoreInstanceState(parcelable)
                    }
                } catch (ignore: IllegalAccessException) {
                }
            }
        }
    }
}
