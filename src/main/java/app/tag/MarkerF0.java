/*
 * Empty Tag subtype; nested MarkerF0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerF0 extends Tag {
    public static interface MarkerF0Inner extends Tag.Kind {}
}
