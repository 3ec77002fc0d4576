/*
 * Empty Tag subtype; nested TokenD0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenD0 extends Tag {
    public static interface TokenD0Inner extends Tag.Kind {}
}
