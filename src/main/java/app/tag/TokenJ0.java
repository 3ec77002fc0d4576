/*
 * Empty Tag subtype; nested TokenJ0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenJ0 extends Tag {
    public static interface TokenJ0Inner extends Tag.Kind {}
}
