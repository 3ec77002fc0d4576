/*
 * Empty Tag subtype; nested MarkerMInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerM extends Tag {
    public static interface MarkerMInner extends Tag.Kind {}
}
