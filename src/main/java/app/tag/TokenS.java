/*
 * Empty Tag subtype; nested TokenSInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenS extends Tag {
    public static interface TokenSInner extends Tag.Kind {}
}
