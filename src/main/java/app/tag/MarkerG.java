/*
 * Empty Tag subtype; nested MarkerGInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerG extends Tag {
    public static interface MarkerGInner extends Tag.Kind {}
}
