/*
 * Empty Tag subtype; nested MarkerA0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerA0 extends Tag {
    public static interface MarkerA0Inner extends Tag.Kind {}
}
