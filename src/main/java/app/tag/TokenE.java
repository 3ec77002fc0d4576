/*
 * Empty Tag subtype; nested TokenEInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenE extends Tag {
    public static interface TokenEInner extends Tag.Kind {}
}
