// Stand-in for Google Maps' BitmapDescriptor under the shrunk name the app calls: a marker hue or a bitmap.
package n6;

import android.graphics.Bitmap;

public class a_2 {
    public final float hue;
    public final Bitmap bitmap;

    a_2(float hue, Bitmap bitmap) {
        this.hue = hue;
        this.bitmap = bitmap;
    }
}
