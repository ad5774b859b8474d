// Stand-in for Google Maps' GoogleMap: keeps what it is given and draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public final List<Marker> markers = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    public int mapType = MAP_TYPE_NORMAL;
    public InfoWindowAdapter infoWindowAdapter;
    public boolean buildingsEnabled;
    public boolean indoorEnabled;
    public boolean trafficEnabled;
    private int markerCount;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + markerCount++, options);
        markers.add(marker);
        return marker;
    }

    /**
     * Returns nothing, unlike Google Maps, which returns the added Polyline.
     */
    public void addPolyline(PolylineOptions polyline) {
        polylines.add(polyline);
    }

    /**
     * Sets the camera at once, where Google Maps moves it over an animation.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update.position != null ? update.position : new CameraPosition(update.target, camera.zoom, camera.tilt, camera.bearing);
    }

    /** Animates at once: the camera takes the update, then the callback, if any, hears the end. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update);
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** A user's tap on a marker: opens its info window through the adapter and returns the window's view. */
    public View clickMarker(Marker marker) {
        marker.infoWindowShown = true;
        // Google Maps would show its default window here, while this stub returns null.
        if (infoWindowAdapter == null) {
            return null;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        return window != null ? window : infoWindowAdapter.getInfoContents(marker);
    }

    /**
     * Has no onCancel, unlike the CancelableCallback in Google Maps.
     */
    public interface CancelableCallback {
        void onFinish();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
