/*
 * Empty Tag subtype; nested MarkerLInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerL extends Tag {
    public static interface MarkerLInner extends Tag.Kind {}
}
