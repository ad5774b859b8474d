// Stand-in for Google Maps' Marker under the shrunk name the app calls: keeps its state in public fields.
package n6;

import com.google.android.gms.maps.model.LatLng;

public class h_2 {
    public final String id;
    public final String title;
    public final String snippet;
    public final boolean flat;
    public LatLng position;
    public a_2 icon;
    public float rotation;
    public boolean infoWindowShown;

    public h_2(String id, i_2 options) {
        this.id = id;
        title = options.title;
        snippet = options.snippet;
        flat = options.flat;
        position = options.position;
        icon = options.icon;
    }

    public String a() {
        return id;
    }

    public void g(a_2 icon) {
        this.icon = icon;
    }

    public void h(LatLng position) {
        this.position = position;
    }

    public void i(float rotation) {
        this.rotation = rotation;
    }

    public void k() {
        infoWindowShown = false;
    }
}
