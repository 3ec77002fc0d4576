/*
 * Empty Tag subtype; nested TokenX0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenX0 extends Tag {
    public static interface TokenX0Inner extends Tag.Kind {}
}
