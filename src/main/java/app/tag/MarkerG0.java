/*
 * Empty Tag subtype; nested MarkerG0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerG0 extends Tag {
    public static interface MarkerG0Inner extends Tag.Kind {}
}
