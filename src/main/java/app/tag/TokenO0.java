/*
 * Empty Tag subtype; nested TokenO0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenO0 extends Tag {
    public static interface TokenO0Inner extends Tag.Kind {}
}
