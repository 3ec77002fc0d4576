/*
 * Empty Tag subtype; nested MarkerB0Inner is an empty Tag.Kind subtype.
 */
package app.tag;

import app.core.Tag;

public interface MarkerB0 extends Tag {
    public static interface MarkerB0Inner extends Tag.Kind {}
}
