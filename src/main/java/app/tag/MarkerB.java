/*
 * Empty Tag subtype; nested MarkerBInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerB extends Tag {
    public static interface MarkerBInner extends Tag.Kind {}
}
