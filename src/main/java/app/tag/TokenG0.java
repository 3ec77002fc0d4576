/*
 * Empty Tag subtype; nested TokenG0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenG0 extends Tag {
    public static interface TokenG0Inner extends Tag.Kind {}
}
