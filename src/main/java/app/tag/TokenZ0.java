/*
 * Empty Tag subtype; nested TokenZ0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenZ0 extends Tag {
    public static interface TokenZ0Inner extends Tag.Kind {}
}
