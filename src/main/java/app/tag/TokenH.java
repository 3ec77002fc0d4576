/*
 * Empty Tag subtype; nested TokenHInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenH extends Tag {
    public static interface TokenHInner extends Tag.Kind {}
}
