// Stand-in for Google Maps' BitmapDescriptorFactory under the shrunk name the app calls.
package n6;

import android.graphics.Bitmap;

public final class b_2 {
    private b_2() {
    }

    public static a_2 a(float hue) {
        return new a_2(hue, null);
    }

    public static a_2 b(Bitmap bitmap) {
        return new a_2(0, bitmap);
    }
}
