/*
 * Empty Tag subtype; nested MarkerKInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerK extends Tag {
    public static interface MarkerKInner extends Tag.Kind {}
}
