/*
 * Empty Tag subtype; nested MarkerJ0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerJ0 extends Tag {
    public static interface MarkerJ0Inner extends Tag.Kind {}
}
