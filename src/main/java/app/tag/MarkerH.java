/*
 * Empty Tag subtype; nested MarkerHInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerH extends Tag {
    public static interface MarkerHInner extends Tag.Kind {}
}
