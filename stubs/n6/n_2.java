// Stand-in for Google Maps' PolylineOptions under the shrunk name the app calls; the map keeps these as its polylines.
package n6;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class n_2 {
    public final List<LatLng> points = new ArrayList<>();
    public float width = 10;

    public n_2 u(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public n_2 I(float width) {
        this.width = width;
        return this;
    }
}
