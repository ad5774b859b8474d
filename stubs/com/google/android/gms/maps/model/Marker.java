// Stand-in for Google Maps' Marker: keeps its state in public fields.
package com.google.android.gms.maps.model;

public class Marker {
    public final String id;
    public final String title;
    public final String snippet;
    public final boolean flat;
    public LatLng position;
    public BitmapDescriptor icon;
    public float rotation;
    public boolean infoWindowShown;

    /**
     * Built here straight from options, while in Google Maps markers come from
     * GoogleMap.addMarker.
     */
    public Marker(String id, MarkerOptions options) {
        this.id = id;
        title = options.title;
        snippet = options.snippet;
        flat = options.flat;
        position = options.position;
        icon = options.icon;
    }

    public String getId() {
        return id;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }
}
