/*
 * Empty Tag subtype; nested MarkerNInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerN extends Tag {
    public static interface MarkerNInner extends Tag.Kind {}
}
