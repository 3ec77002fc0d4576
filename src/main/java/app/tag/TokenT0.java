/*
 * Empty Tag subtype; nested TokenT0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenT0 extends Tag {
    public static interface TokenT0Inner extends Tag.Kind {}
}
