/*
 * Empty Tag subtype; nested MarkerXInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerX extends Tag {
    public static interface MarkerXInner extends Tag.Kind {}
}
