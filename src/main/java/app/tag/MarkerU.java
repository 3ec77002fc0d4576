/*
 * Empty Tag subtype; nested MarkerUInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerU extends Tag {
    public static interface MarkerUInner extends Tag.Kind {}
}
