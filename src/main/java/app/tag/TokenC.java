/*
 * Empty Tag subtype; nested TokenCInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenC extends Tag {
    public static interface TokenCInner extends Tag.Kind {}
}
