/*
 * Empty Tag subtype; nested MarkerTInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerT extends Tag {
    public static interface MarkerTInner extends Tag.Kind {}
}
