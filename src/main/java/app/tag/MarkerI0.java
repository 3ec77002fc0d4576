/*
 * Empty Tag subtype; nested MarkerI0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerI0 extends Tag {
    public static interface MarkerI0Inner extends Tag.Kind {}
}
