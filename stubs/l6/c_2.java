// Stand-in for Google Maps' GoogleMap under the shrunk name the app calls: keeps what it is given and draws nothing.
package l6;

import android.view.View;

import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import n6.h_2;
import n6.i_2;
import n6.n_2;

public class c_2 {
    public final List<h_2> markers = new ArrayList<>();
    public final List<n_2> polylines = new ArrayList<>();
    public final UiSettings uiSettings = new UiSettings();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    public int mapType = 1;
    public b_2 infoWindowAdapter;
    public boolean k;
    public boolean l;
    public boolean t;
    private int markerCount;

    public h_2 b(i_2 options) {
        h_2 marker = new h_2("m" + markerCount++, options);
        markers.add(marker);
        return marker;
    }

    public void d(n_2 polyline) {
        polylines.add(polyline);
    }

    public void e(l6.a_2 update) {
        camera = update.position != null ? update.position : new CameraPosition(update.target, camera.b, camera.c, camera.d);
    }

    /** Animates at once: the camera takes the update, then the callback, if any, hears the end. */
    public void f(l6.a_2 update, int durationMs, a_2 callback) {
        e(update);
        if (callback != null) {
            callback.a();
        }
    }

    public void g() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition h() {
        return camera;
    }

    public UiSettings i() {
        return uiSettings;
    }

    public void j(l6.a_2 update) {
        e(update);
    }

    public void k(boolean enabled) {
        k = enabled;
    }

    public void l(boolean enabled) {
        l = enabled;
    }

    public void t(boolean enabled) {
        t = enabled;
    }

    public void m(b_2 adapter) {
        infoWindowAdapter = adapter;
    }

    public void n(int type) {
        mapType = type;
    }

    /** A user's tap on a marker: opens its info window through the adapter and returns the window's view. */
    public View clickMarker(h_2 marker) {
        marker.infoWindowShown = true;
        if (infoWindowAdapter == null) {
            return null;
        }
        View window = infoWindowAdapter.a(marker);
        return window != null ? window : infoWindowAdapter.b(marker);
    }

    public interface a_2 {
        void a();
    }

    public interface b_2 {
        View a(h_2 marker);

        View b(h_2 marker);
    }
}
