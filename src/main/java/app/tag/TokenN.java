/*
 * Empty Tag subtype; nested TokenNInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenN extends Tag {
    public static interface TokenNInner extends Tag.Kind {}
}
