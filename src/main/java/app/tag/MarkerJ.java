/*
 * Empty Tag subtype; nested MarkerJInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerJ extends Tag {
    public static interface MarkerJInner extends Tag.Kind {}
}
