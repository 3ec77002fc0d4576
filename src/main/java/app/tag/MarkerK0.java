/*
 * Empty Tag subtype; nested MarkerK0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerK0 extends Tag {
    public static interface MarkerK0Inner extends Tag.Kind {}
}
