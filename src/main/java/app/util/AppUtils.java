package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.trackliveindianew.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;


public class AppUtils {
    static Context context;

    /**
     * Keeps the application context for the calls that take none.
     */
    public static void init(Context context) {
        AppUtils.context = context.getApplicationContext();
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getServerUrl() {
        return context.getString(R.string.server_url);
    }

    /** The sign-in token, as the sign-in stored it. */
    public static String getToken(Context context) {
        return preferences(context).getString("token", "");
    }

    public static String getUserId(Context context) {
        return preferences(context).getString("user_id", "");
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static <T> T getStoredObject(Class<T> type, Context context, String key, T defaultValue) {
        String json = preferences(context).getString(key, null);
        return json == null ? defaultValue : fromJson(json, type);
    }

    /**
     * A body is valid when it exists and its status, if it has one, is 1. Otherwise its message is
     * shown.
     */
    public static boolean isResponseValid(JsonObject body, Context context) {
        if (body == null) {
            return false;
        }
        if (hasValue(body, "status") && body.get("status").getAsDouble() != 1) {
            if (hasValue(body, "message")) {
                Toast.makeText(context, body.get("message").getAsString(), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    public static boolean hasKey(JsonObject object, String key) {
        return object != null && object.has(key);
    }

    /** True when the object has the key with a non-null value. */
    public static boolean hasValue(JsonObject object, String key) {
        return hasKey(object, key) && !object.get(key).isJsonNull();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    public static String toJsonString(Object object) {
        return new Gson().toJson(object);
    }

    /** "moving_time" and "MOVING TIME" become "Moving time". */
    public static String formatLabel(String text) {
        return formatValue(text.toLowerCase());
    }

    /** "distance travelled" becomes "Distance Travelled". */
    public static String formatTitle(String text) {
        StringBuilder title = new StringBuilder();
        for (String word : text.replace('_', ' ').split(" ")) {
            title.append(title.length() > 0 ? " " : "").append(formatValue(word));
        }
        return title.toString();
    }

    /** Underscores become spaces and the first letter is capitalised. */
    public static String formatValue(String text) {
        text = text.replace('_', ' ').trim();
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /** Rewrites a date from one pattern to another, or gives null when it doesn't parse. */
    public static String formatDate(String value, String fromPattern, String toPattern) {
        try {
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(value));
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static int getMapType(Context context) {
        return getIntPreference(context, "map_type", GoogleMap.MAP_TYPE_NORMAL);
    }

    public static int getIntPreference(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    /** The drawable of that name, drawn at the given size, as a map icon. */
    public static BitmapDescriptor getBitmapDescriptor(Context context, String name, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static void setMarkerIcon(Context context, Marker marker, String state, int width, int height) {
        marker.setIcon(getBitmapDescriptor(context, "marker_" + state, width, height));
    }

    private static File[] getImageFiles(Context context, String name) {
        File[] files = new File(context.getFilesDir(), "images").listFiles((dir, file) -> file.startsWith(name + "."));
        return files == null ? new File[0] : files;
    }

    /** How many of the app's local image files carry this name, whatever their extension. */
    public static int getImageFileCount(Context context, String name) {
        return getImageFiles(context, name).length;
    }

    public static Bitmap getScaledBitmap(Context context, String name, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(getImageFiles(context, name)[0].getPath());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static String getImageBaseUrl(Context context) {
        return getServerUrl() + "images/";
    }

    public static String getImageUrl(Context context, String icon) {
        return getImageBaseUrl(context) + icon;
    }

    public static int getStateIcon(Context context, String state) {
        state = state.toLowerCase();
        if (state.contains("moving")) {
            return R.drawable.ic_state_moving;
        } else if (state.contains("stopped")) {
            return R.drawable.ic_state_stopped;
        } else if (state.contains("idle")) {
            return R.drawable.ic_state_idle;
        }
        return R.drawable.ic_state_unknown;
    }

    /** The user's distance unit: "km" unless "mi" is chosen. */
    public static String getUnit(Context context) {
        return preferences(context).getString("unit", "km");
    }

    /** Converts kilometres (or km/h) to the user's unit, to two decimals. */
    public static double convertUnit(Context context, double km) {
        double value = getUnit(context).equalsIgnoreCase("mi") ? km * 0.621371 : km;
        return Math.round(value * 100) / 100.0;
    }

    /** Whole days from today to a yyyy-MM-dd date; zero or less once it has passed. */
    public static long getDaysUntilExpiry(String date) throws ParseException {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long millis = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime() - today.getTimeInMillis();
        return Math.round(millis / (double) TimeUnit.DAYS.toMillis(1));
    }
}
