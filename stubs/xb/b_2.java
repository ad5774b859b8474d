// Stand-in for Retrofit's Call under the shrunk name the app calls; hands on to retrofit2.
package xb;

public interface b_2<T> {
    void j(d_2<T> callback);
}
