/*
 * Empty Tag subtype; nested TokenMInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenM extends Tag {
    public static interface TokenMInner extends Tag.Kind {}
}
