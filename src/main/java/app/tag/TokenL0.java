/*
 * Empty Tag subtype; nested TokenL0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenL0 extends Tag {
    public static interface TokenL0Inner extends Tag.Kind {}
}
