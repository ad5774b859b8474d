// Stand-in for Google Maps' MarkerOptions under the shrunk name the app calls.
package n6;

import com.google.android.gms.maps.model.LatLng;

public class i_2 {
    LatLng position;
    String title;
    String snippet;
    a_2 icon;
    boolean flat;

    public i_2 J(LatLng position) {
        this.position = position;
        return this;
    }

    public i_2 M(String title) {
        this.title = title;
        return this;
    }

    public i_2 L(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public i_2 F(a_2 icon) {
        this.icon = icon;
        return this;
    }

    public i_2 u(boolean flat) {
        this.flat = flat;
        return this;
    }
}
