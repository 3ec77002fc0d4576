/*
 * Empty Tag subtype; nested MarkerFInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerF extends Tag {
    public static interface MarkerFInner extends Tag.Kind {}
}
