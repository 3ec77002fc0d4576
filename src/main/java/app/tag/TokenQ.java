/*
 * Empty Tag subtype; nested TokenQInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenQ extends Tag {
    public static interface TokenQInner extends Tag.Kind {}
}
