/*
 * Empty Tag subtype; nested MarkerDInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerD extends Tag {
    public static interface MarkerDInner extends Tag.Kind {}
}
