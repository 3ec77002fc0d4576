/*
 * Empty Tag subtype; nested TokenK0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenK0 extends Tag {
    public static interface TokenK0Inner extends Tag.Kind {}
}
