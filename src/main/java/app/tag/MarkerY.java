/*
 * Empty Tag subtype; nested MarkerYInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerY extends Tag {
    public static interface MarkerYInner extends Tag.Kind {}
}
