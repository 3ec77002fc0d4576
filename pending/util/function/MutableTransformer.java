package util.function;

import reflect.PropertyRef;

public interface MutableTransformer extends Transformer {
    void setValue(Object value, PropertyRef readOnly, Object valueForWrite);

    @Override
    Object transform(Object read, PropertyRef readOnly);
}
