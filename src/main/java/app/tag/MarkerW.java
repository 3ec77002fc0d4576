/*
 * Empty Tag subtype; nested MarkerWInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerW extends Tag {
    public static interface MarkerWInner extends Tag.Kind {}
}
