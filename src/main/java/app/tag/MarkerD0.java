/*
 * Empty Tag subtype; nested MarkerD0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerD0 extends Tag {
    public static interface MarkerD0Inner extends Tag.Kind {}
}
