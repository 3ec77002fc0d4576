/*
 * Empty Tag subtype; nested TokenY0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenY0 extends Tag {
    public static interface TokenY0Inner extends Tag.Kind {}
}
