/*
 * Empty Tag subtype; nested TokenIInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenI extends Tag {
    public static interface TokenIInner extends Tag.Kind {}
}
