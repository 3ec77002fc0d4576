/*
 * Empty Tag subtype; nested TokenQ0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenQ0 extends Tag {
    public static interface TokenQ0Inner extends Tag.Kind {}
}
