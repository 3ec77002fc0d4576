/*
 * Empty Tag subtype; nested MarkerOInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerO extends Tag {
    public static interface MarkerOInner extends Tag.Kind {}
}
