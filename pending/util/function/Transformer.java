package util.function;

import reflect.PropertyRef;

public interface Transformer {
    Object transform(Object currentValue, PropertyRef context);
}
