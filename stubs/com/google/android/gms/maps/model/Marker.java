/*
 * Stand-in for Google Play services Maps' Marker (play-services-maps is not served): a marker on
 * a GoogleMap stand-in, with its tag; showInfoWindow() asks the map's InfoWindowAdapter for the
 * window's view.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    /** What a marker needs from its map: the GoogleMap stand-in implements it. */
    public interface Host {
        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final Host host;
    /**
     * Fixed when made; a real Marker can be moved by dragging or setPosition.
     */
    private final LatLng position;
    private final boolean draggable;
    private Object tag;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.getPosition();
        this.draggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }
}
