/*
 * Empty Tag subtype; nested TokenDInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenD extends Tag {
    public static interface TokenDInner extends Tag.Kind {}
}
