/*
 * Empty Tag subtype; nested TokenZInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenZ extends Tag {
    public static interface TokenZInner extends Tag.Kind {}
}
