/*
 * Empty Tag subtype; nested MarkerZInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerZ extends Tag {
    public static interface MarkerZInner extends Tag.Kind {}
}
