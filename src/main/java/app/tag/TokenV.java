/*
 * Empty Tag subtype; nested TokenVInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenV extends Tag {
    public static interface TokenVInner extends Tag.Kind {}
}
