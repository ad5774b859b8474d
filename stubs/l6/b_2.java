// Stand-in for Google Maps' CameraUpdateFactory under the shrunk name the app calls.
package l6;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class b_2 {
    private b_2() {
    }

    public static a_2 a(CameraPosition position) {
        return new a_2(position, null);
    }

    public static a_2 b(LatLng target) {
        return new a_2(null, target);
    }

    /** Bounds move the target to their centre; the stand-in draws nothing, so padding is unused. */
    public static a_2 c(LatLngBounds bounds, int padding) {
        return b(new LatLng((bounds.southwest.a + bounds.northeast.a) / 2, (bounds.southwest.b + bounds.northeast.b) / 2));
    }
}
