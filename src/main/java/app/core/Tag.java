package app.core;

/** Base of the marker interfaces in app.tag. */
public interface Tag {
    interface Kind {}
}
