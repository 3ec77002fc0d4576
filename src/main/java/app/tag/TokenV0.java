/*
 * Empty Tag subtype; nested TokenV0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenV0 extends Tag {
    public static interface TokenV0Inner extends Tag.Kind {}
}
