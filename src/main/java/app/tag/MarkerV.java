/*
 * Empty Tag subtype; nested MarkerVInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerV extends Tag {
    public static interface MarkerVInner extends Tag.Kind {}
}
