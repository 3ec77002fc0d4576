/*
 * Empty Tag subtype; nested TokenR0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenR0 extends Tag {
    public static interface TokenR0Inner extends Tag.Kind {}
}
