package api;

import com.fleethunt.model.GeocoderModels;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import xb.b_2;

public interface ApiService {

    @GET("api/jwt-token")
    b_2<GeocoderModels.GetJwtTokenResponse> getJwtToken(@Header("Authorization") String token);

    @GET("api/devices")
    b_2<JsonObject> getDevices(@Header("Authorization") String token, @Query("user_id") String userId, @Query("page") int page);

    @GET("api/analytics")
    b_2<JsonObject> getAnalytics(@Header("Authorization") String token, @Query("device_id") int deviceId, @Query("date") String date);

    @GET("api/history")
    b_2<JsonObject> getHistory(@Header("Authorization") String token, @Query("device_id") int deviceId, @Query("date") String date);

    @GET("api/geocode")
    b_2<ResponseBody> reverseGeocode(@Header("Authorization") String token, @Query("lat") double lat, @Query("lng") double lng, @Query("gs") String gs);
}
