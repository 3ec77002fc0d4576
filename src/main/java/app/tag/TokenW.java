/*
 * Empty Tag subtype; nested TokenWInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenW extends Tag {
    public static interface TokenWInner extends Tag.Kind {}
}
