// Stand-in for Google Maps' CameraUpdate under the shrunk name the app calls: a whole camera position or a new target.
package l6;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class a_2 {
    final CameraPosition position;
    final LatLng target;

    a_2(CameraPosition position, LatLng target) {
        this.position = position;
        this.target = target;
    }
}
