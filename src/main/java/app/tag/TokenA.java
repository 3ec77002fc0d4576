/*
 * Empty Tag subtype; nested TokenAInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenA extends Tag {
    public static interface TokenAInner extends Tag.Kind {}
}
