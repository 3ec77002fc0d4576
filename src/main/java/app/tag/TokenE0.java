/*
 * Empty Tag subtype; nested TokenE0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenE0 extends Tag {
    public static interface TokenE0Inner extends Tag.Kind {}
}
