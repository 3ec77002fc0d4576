/*
 * Stand-in for Google Play services Maps' MarkerOptions (play-services-maps is not served).
 */
package com.google.android.gms.maps.model;

/**
 * Unlike Maps' MarkerOptions, it keeps no title, icon or anchor.
 */
public final class MarkerOptions {
    private LatLng position;
    private boolean draggable;

    public MarkerOptions position(LatLng latLng) {
        if (latLng == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        this.position = latLng;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
