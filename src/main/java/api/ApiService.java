/*
 * Declares the server's GET calls for Retrofit, with paths relative to the base URL of
 * RetrofitClient. Every call takes the full Authorization header value, and callers build it as
 * "Bearer " plus a token. Answers come as typed models, as JSON objects or as raw bodies.
 */
package api;

import com.fleethunt.model.GeocoderModels;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.Call;

public interface ApiService {

    @GET("api/jwt-token")
    Call<GeocoderModels.GetJwtTokenResponse> getJwtToken(@Header("Authorization") String token);

    @GET("api/devices")
    Call<JsonObject> getDevices(@Header("Authorization") String token, @Query("user_id") String userId, @Query("page") int page);

    @GET("api/analytics")
    Call<JsonObject> getAnalytics(@Header("Authorization") String token, @Query("device_id") int deviceId, @Query("date") String date);

    @GET("api/history")
    Call<JsonObject> getHistory(@Header("Authorization") String token, @Query("device_id") int deviceId, @Query("date") String date);

    /**
     * The gs argument is sent as a query string, which is the stored JSON text of the geocoder
     * settings.
     */
    @GET("api/geocode")
    Call<ResponseBody> reverseGeocode(@Header("Authorization") String token, @Query("lat") double lat, @Query("lng") double lng, @Query("gs") String gs);
}
