// Stand-in for Google Maps' CameraPosition with its Builder under the shrunk names the app calls (a target, b zoom, c tilt, d bearing).
package com.google.android.gms.maps.model;

public class CameraPosition {
    public final LatLng a;
    public final float b;
    public final float c;
    public final float d;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        a = target;
        b = zoom;
        c = tilt;
        d = bearing;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder c(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder a(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public Builder e(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder d(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition b() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
