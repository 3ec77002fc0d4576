/*
 * Empty Tag subtype; nested TokenI0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenI0 extends Tag {
    public static interface TokenI0Inner extends Tag.Kind {}
}
