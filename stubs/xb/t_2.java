// Stand-in for Retrofit's Response under the shrunk name the app calls; hands on to retrofit2.
package xb;

import retrofit2.Response;

public class t_2<T> {
    private final Response<T> response;

    public t_2(Response<T> response) {
        this.response = response;
    }

    public T a() {
        return response.body();
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int code() {
        return response.code();
    }
}
