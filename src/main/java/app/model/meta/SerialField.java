/*
 * A runtime-retained annotation with a required name and flags for serialization, deserialization
 * and dependency.
 */
package app.model.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RUNTIME retention keeps it readable by reflection while the program runs.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerialField {
    String value();

    /**
     * 欲序列化
     */
    boolean serialize() default true;

    /**
     * 欲反序列化
     */
    boolean deserialize() default true;

    /**
     * Off unless set explicitly.
     */
    boolean dependency() default false;
}
