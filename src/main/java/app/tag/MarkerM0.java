/*
 * Empty Tag subtype; nested MarkerM0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerM0 extends Tag {
    public static interface MarkerM0Inner extends Tag.Kind {}
}
