/*
 * Empty Tag subtype; nested MarkerE0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerE0 extends Tag {
    public static interface MarkerE0Inner extends Tag.Kind {}
}
