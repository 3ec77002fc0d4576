/*
 * Empty Tag subtype; nested MarkerSInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerS extends Tag {
    public static interface MarkerSInner extends Tag.Kind {}
}
