/*
 * Empty Tag subtype; nested TokenS0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenS0 extends Tag {
    public static interface TokenS0Inner extends Tag.Kind {}
}
