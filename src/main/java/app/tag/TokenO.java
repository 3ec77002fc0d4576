/*
 * Empty Tag subtype; nested TokenOInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenO extends Tag {
    public static interface TokenOInner extends Tag.Kind {}
}
