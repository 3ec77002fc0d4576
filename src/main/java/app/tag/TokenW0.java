/*
 * Empty Tag subtype; nested TokenW0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenW0 extends Tag {
    public static interface TokenW0Inner extends Tag.Kind {}
}
