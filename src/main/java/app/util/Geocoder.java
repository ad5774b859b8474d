package app.util;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;

import api.ApiService;
import api.RetrofitClient;
import okhttp3.ResponseBody;
import xb.b_2;
import xb.d_2;
import xb.t_2;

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
        String token = PreferenceManager.getDefaultSharedPreferences(context).getString("jwtToken", "");
        String gs = PreferenceManager.getDefaultSharedPreferences(context).getString("gs", "{}");
        RetrofitClient.create(ApiService.class).reverseGeocode("Bearer " + token, lat, lng, gs).j(new d_2<ResponseBody>() {
            @Override
            public void b(b_2<ResponseBody> call, t_2<ResponseBody> response) {
                String address = null;
                try {
                    if (response.isSuccessful() && response.a() != null) {
                        address = response.a().string();
                    }
                } catch (IOException e) {
                    address = null;
                }
                callback.onResult(address);
            }

            @Override
            public void a(b_2<ResponseBody> call, Throwable t) {
                callback.onResult(null);
            }
        });
    }
}
