/*
 * Empty Tag subtype; nested TokenUInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface TokenU extends Tag {
    public static interface TokenUInner extends Tag.Kind {}
}
