/*
 * Asks the server for the address at a position and hands back either the text or null. Both the
 * token and gs are read from the default preferences at each call. Through RetrofitClient, the
 * answer comes back on the main thread. The callback runs exactly once per call: with the body
 * text after a successful answer, and with null after an error status, a read failure or a failed
 * call.
 */
package app.util;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;

import api.ApiService;
import api.RetrofitClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reverse geocoding through the server, with the "jwtToken" and "gs" settings that the token call
 * stored.
 */
public class Geocoder {
    Context context;

    public interface GeocodeCallback {
        /** The address text as the server sent it, or null when there is none. */
        void onResult(String address);
    }

    public Geocoder(Context context) {
        this.context = context;
    }

    public void reverseGeocode(Context context, double lat, double lng, final GeocodeCallback callback) {
        // The token defaults to an empty string when none is stored.
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString("jwtToken", "");
        // With no stored settings, gs is "{}", an empty JSON object.
        String gs = PreferenceManager.getDefaultSharedPreferences(context).getString("gs", "{}");
        RetrofitClient.create(ApiService.class).reverseGeocode("Bearer " + token, lat, lng, gs).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String address = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // string() reads the whole body as text and can throw IOException.
                        address = response.body().string();
                    }
                } catch (IOException e) {
                    address = null;
                }
                callback.onResult(address);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onResult(null);
            }
        });
    }
}
