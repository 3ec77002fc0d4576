/*
 * Single-method interface that maps a current value to a result, given a Kotlin property.
 */
package util.function;

import kotlin.reflect.KProperty;

public interface Transformer {
    Object transform(Object currentValue, KProperty context);
}
