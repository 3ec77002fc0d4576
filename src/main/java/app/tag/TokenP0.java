/*
 * Empty Tag subtype; nested TokenP0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenP0 extends Tag {
    public static interface TokenP0Inner extends Tag.Kind {}
}
