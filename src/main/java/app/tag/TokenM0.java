/*
 * Empty Tag subtype; nested TokenM0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenM0 extends Tag {
    public static interface TokenM0Inner extends Tag.Kind {}
}
