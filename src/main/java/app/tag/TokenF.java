/*
 * Empty Tag subtype; nested TokenFInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenF extends Tag {
    public static interface TokenFInner extends Tag.Kind {}
}
