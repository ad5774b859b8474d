// Stand-in for Retrofit's Callback under the shrunk name the app calls; hands on to retrofit2.
package xb;

public interface d_2<T> {
    void b(b_2<T> call, t_2<T> response);

    void a(b_2<T> call, Throwable t);
}
