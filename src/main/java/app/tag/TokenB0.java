/*
 * Empty Tag subtype; nested TokenB0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenB0 extends Tag {
    public static interface TokenB0Inner extends Tag.Kind {}
}
