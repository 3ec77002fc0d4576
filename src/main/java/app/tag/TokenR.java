/*
 * Empty Tag subtype; nested TokenRInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenR extends Tag {
    public static interface TokenRInner extends Tag.Kind {}
}
