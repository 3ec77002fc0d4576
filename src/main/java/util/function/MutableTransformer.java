/*
 * Adds a setter to Transformer that takes an object, a Kotlin property and a value to write.
 * transform is declared again with renamed parameters.
 */
package util.function;

import kotlin.reflect.KProperty;

public interface MutableTransformer extends Transformer {
    void setValue(Object value, KProperty readOnly, Object valueForWrite);

    @Override
    Object transform(Object read, KProperty readOnly);
}
