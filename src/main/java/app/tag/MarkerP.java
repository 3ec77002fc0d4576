/*
 * Empty Tag subtype; nested MarkerPInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerP extends Tag {
    public static interface MarkerPInner extends Tag.Kind {}
}
