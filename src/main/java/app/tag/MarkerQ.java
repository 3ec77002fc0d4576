/*
 * Empty Tag subtype; nested MarkerQInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerQ extends Tag {
    public static interface MarkerQInner extends Tag.Kind {}
}
