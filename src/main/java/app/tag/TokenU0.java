/*
 * Empty Tag subtype; nested TokenU0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenU0 extends Tag {
    public static interface TokenU0Inner extends Tag.Kind {}
}
