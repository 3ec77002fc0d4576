/*
 * Empty Tag subtype; nested TokenN0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenN0 extends Tag {
    public static interface TokenN0Inner extends Tag.Kind {}
}
