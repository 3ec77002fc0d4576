/*
 * Empty Tag subtype; nested TokenTInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenT extends Tag {
    public static interface TokenTInner extends Tag.Kind {}
}
