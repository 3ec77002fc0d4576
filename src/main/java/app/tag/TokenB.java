/*
 * Empty Tag subtype; nested TokenBInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenB extends Tag {
    public static interface TokenBInner extends Tag.Kind {}
}
