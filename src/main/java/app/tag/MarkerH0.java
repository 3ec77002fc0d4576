/*
 * Empty Tag subtype; nested MarkerH0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerH0 extends Tag {
    public static interface MarkerH0Inner extends Tag.Kind {}
}
