/*
 * Empty Tag subtype; nested TokenA0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenA0 extends Tag {
    public static interface TokenA0Inner extends Tag.Kind {}
}
