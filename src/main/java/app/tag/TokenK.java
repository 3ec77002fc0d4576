/*
 * Empty Tag subtype; nested TokenKInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenK extends Tag {
    public static interface TokenKInner extends Tag.Kind {}
}
