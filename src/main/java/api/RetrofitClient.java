package api;

import android.os.Handler;
import android.os.Looper;

import app.util.AppUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the server address that app.util.AppUtils reads from the settings. Answers
 * are handed to the main thread.
 */
public class RetrofitClient {
    private static final OkHttpClient client = new OkHttpClient();
    private static Retrofit retrofit;

    public static <T> T create(Class<T> service) {
        if (retrofit == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppUtils.getServerUrl())
                    .client(client)
                    .callbackExecutor(handler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * Cancels the pending calls.
     */
    public static void clear() {
        client.dispatcher().cancelAll();
    }
}
