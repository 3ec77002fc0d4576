/*
 * Empty Tag subtype; nested TokenC0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenC0 extends Tag {
    public static interface TokenC0Inner extends Tag.Kind {}
}
