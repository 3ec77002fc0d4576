/*
 * Empty Tag subtype; nested TokenJInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenJ extends Tag {
    public static interface TokenJInner extends Tag.Kind {}
}
