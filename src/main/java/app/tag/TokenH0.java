/*
 * Empty Tag subtype; nested TokenH0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenH0 extends Tag {
    public static interface TokenH0Inner extends Tag.Kind {}
}
