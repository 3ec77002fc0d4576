/*
 * Empty Tag subtype; nested TokenPInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenP extends Tag {
    public static interface TokenPInner extends Tag.Kind {}
}
