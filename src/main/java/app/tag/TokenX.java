/*
 * Empty Tag subtype; nested TokenXInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenX extends Tag {
    public static interface TokenXInner extends Tag.Kind {}
}
