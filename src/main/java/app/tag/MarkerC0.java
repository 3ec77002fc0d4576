/*
 * Empty Tag subtype; nested MarkerC0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerC0 extends Tag {
    public static interface MarkerC0Inner extends Tag.Kind {}
}
