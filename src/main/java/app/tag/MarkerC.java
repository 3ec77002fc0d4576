/*
 * Empty Tag subtype; nested MarkerCInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerC extends Tag {
    public static interface MarkerCInner extends Tag.Kind {}
}
