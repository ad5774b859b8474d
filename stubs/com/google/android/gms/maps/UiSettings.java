// Stand-in for Google Maps' UiSettings, reached through the map's getUiSettings(); keeps the two flags the app sets under their shrunk setter names, as nothing shows which controls they are.
package com.google.android.gms.maps;

public class UiSettings {
    public boolean a = true;
    public boolean c = true;

    public void a(boolean enabled) {
        a = enabled;
    }

    public void c(boolean enabled) {
        c = enabled;
    }
}
