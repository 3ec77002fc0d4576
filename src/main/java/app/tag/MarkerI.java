/*
 * Empty Tag subtype; nested MarkerIInner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerI extends Tag {
    public static interface MarkerIInner extends Tag.Kind {}
}
