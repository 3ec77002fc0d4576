/*
 * Empty Tag subtype; nested TokenYInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenY extends Tag {
    public static interface TokenYInner extends Tag.Kind {}
}
