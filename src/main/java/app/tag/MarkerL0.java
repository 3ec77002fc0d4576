/*
 * Empty Tag subtype; nested MarkerL0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerL0 extends Tag {
    public static interface MarkerL0Inner extends Tag.Kind {}
}
