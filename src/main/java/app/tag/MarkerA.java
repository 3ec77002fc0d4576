/*
 * Empty Tag subtype; nested MarkerAInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerA extends Tag {
    public static interface MarkerAInner extends Tag.Kind {}
}
