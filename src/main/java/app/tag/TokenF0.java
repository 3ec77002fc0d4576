/*
 * Empty Tag subtype; nested TokenF0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenF0 extends Tag {
    public static interface TokenF0Inner extends Tag.Kind {}
}
