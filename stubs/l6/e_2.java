// Stand-in for Google Maps' OnMapReadyCallback under the shrunk name the app calls.
package l6;

public interface e_2 {
    void b(c_2 map);
}
