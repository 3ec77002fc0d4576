/*
 * Empty Tag subtype; nested MarkerEInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerE extends Tag {
    public static interface MarkerEInner extends Tag.Kind {}
}
