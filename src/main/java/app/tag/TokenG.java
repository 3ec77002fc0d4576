/*
 * Empty Tag subtype; nested TokenGInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenG extends Tag {
    public static interface TokenGInner extends Tag.Kind {}
}
