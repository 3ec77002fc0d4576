/*
 * Empty Tag subtype; nested TokenLInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenL extends Tag {
    public static interface TokenLInner extends Tag.Kind {}
}
