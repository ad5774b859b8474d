/*
 * Replays one day of a vehicle's recorded route on a Google map. showHistory takes a response
 * object, fills the summary views, keeps only moving points and standing stop points, and posts a
 * message to RouteHandler. RouteHandler then clears the map and draws the start, end and stop
 * markers, the polyline and the vehicle marker. Playback alternates advancePlayback and
 * animateMarker: each step glides the marker from progressIndex to the next point, and the end of
 * that animation calls advancePlayback again while playing stays true. The seek bar and
 * progressIndex are shared by playback and the user. onMapReady must run before showHistory, or
 * the data is ignored.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fleethunt.model.Vehicle;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.trackliveindianew.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppUtils;
import app.util.Geocoder;

public class HistoryMapFragment extends Fragment implements OnMapReadyCallback, View.OnClickListener {
    SeekBar speedSeekBar;
    private GoogleMap map;
    /**
     * Index into the filtered routeData of the point the next segment starts from. advancePlayback
     * moves it forward and the seek bar listener overwrites it.
     */
    int progressIndex = 0;
    /**
     * Shown until a response carries unit_of_speed.
     */
    String speedUnit = "-";
    TextView unitView, speedView, timeView, ampmView, speedLabel, averageSpeedView, topSpeedView;
    TextView distanceView, drivesDurationView, stopsDurationView;
    Marker marker;
    /**
     * Stop marker id to its stop event object, read by the info window adapter. resolveAddress
     * writes a found address back into these same objects.
     */
    Map<String, JsonObject> markerData;
    ImageView playButton, mapSwitchView;
    /**
     * Holds the filtered copy built in showHistory, not the raw route. Every playback, seek and
     * drawing index refers to it.
     */
    JsonArray routeData;
    Menu menu = null;
    /**
     * While true, each finished segment animation starts the next segment.
     */
    boolean playing = false;
    List<LatLng> routePoints;
    private Handler handler;
    /**
     * Milliseconds that one segment's marker animation and camera move both take. The speed button
     * cycles it.
     */
    private int animationDelay;
    /**
     * Returned by the seek bar's touch listener, so true consumes touches and the user cannot drag
     * during playback.
     */
    private boolean seekLocked = false;
    /** True while a segment animates; that segment starts the next one when it ends. */
    private boolean animating = false;
    String historyDate;
    Geocoder geocoder;
    /**
     * Inflated by RouteHandler and rendered into a bitmap for every stop marker. detailView's text
     * is set just before each render, so each marker gets its own label.
     */
    View stopMarkerView;
    TextView detailView;
    Context context;
    Vehicle vehicle;
    LinearLayout speedLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the resources, preferences and inflater used later, some of them from
        // callbacks.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        markerData = new HashMap<>();
        routePoints = new ArrayList<LatLng>();
        Bundle arguments = getArguments();
        // getArguments() must be non-null here, or this line throws.
        historyDate = arguments.getString("history_date");
        geocoder = new Geocoder(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);

        unitView = view.findViewById(R.id.txt_unit_of_speed);
        timeView = view.findViewById(R.id.txt_time);
        ampmView = view.findViewById(R.id.txt_time_2);
        speedView = view.findViewById(R.id.txt_speed);
        playButton = view.findViewById(R.id.img_play);
        playButton.setOnClickListener(this);

        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        // The vehicle comes from the hosting activity's intent extras, not from the fragment
        // arguments. It only supplies the name in the info window.
        vehicle = extras.getParcelable("device");

        // 1x speed: one second per segment.
        animationDelay = 1000;

        speedLabel = view.findViewById(R.id.txt_history_speed);
        speedLayout = view.findViewById(R.id.linearSpeed);
        speedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap steps the cycle 1000 → 800 → 400 → 200 → 1000 ms, labelled 1x, 2x, 4x,
                // 6x. Any other value falls back to 1x. A segment already running keeps its old
                // duration, because animateMarker copies the delay when the segment starts.
                if(animationDelay==1000){

                    animationDelay=800;
                    speedLabel.setText("2x");

                }else  if(animationDelay==800){

                    animationDelay=400;
                    speedLabel.setText("4x");

                }else  if(animationDelay==400){
                    animationDelay=200;
                    speedLabel.setText("6x");

                }else{

                    animationDelay=1000;
                    speedLabel.setText("1x");
                }
            }
        });


        // Bound to the looper of the creating thread, here the main thread. It draws the route on
        // messages from showHistory and also runs animateMarker's frames, so onDestroyView can
        // cancel both with one call.
        handler = new RouteHandler();

        averageSpeedView = view.findViewById(R.id.txt_average_speed);
        topSpeedView = view.findViewById(R.id.txt_top_speed);
        distanceView = view.findViewById(R.id.txt_distance);
        drivesDurationView = view.findViewById(R.id.txt_drives_duration);
        stopsDurationView = view.findViewById(R.id.txt_stops_duration);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // onMapReady fires later. Until then map is null and showHistory returns early.
        mapFragment.getMapAsync(this);

        speedSeekBar = view.findViewById(R.id.seekBarRouteMapperSpeed);
        speedSeekBar.setProgress(0);
        // showHistory sets the maximum to the filtered route's size.
        speedSeekBar.setOnSeekBarChangeListener(new ProgressListener());

        // While playing, touches on the seek bar are consumed
        speedSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return seekLocked;
            }
        });

        mapSwitchView = view.findViewById(R.id.img_map_switch);
        mapSwitchView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The view's selected state stands for hybrid: selected means hybrid is shown, so a
            // tap switches to normal, and each tap flips the state.
            case R.id.img_map_switch:
                if (view.isSelected()) {
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                } else {
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
                view.setSelected(!view.isSelected());
                break;

            case R.id.img_play:
                // The tag drives a small state machine: Start → Pause → Resume → Pause … Pausing
                // clears playing. The segment already animating still finishes, then
                // advancePlayback sees playing false and stops, unless playback was resumed.
                if (view.getTag().equals("Start")) {
                    playButton.setTag("Pause");
                    speedLayout.setVisibility(View.VISIBLE);
                    playButton.setImageResource(R.drawable.ic_pause);
                    playing = true;
                    // Blocks seek bar drags until Pause, so the user cannot move progressIndex
                    // under a running animation.
                    seekLocked = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        speedSeekBar.setThumbTintList(ColorStateList.valueOf( context.getResources().getColor(R.color.material_grey_200)));
                    }
                    // Starts from progressIndex, which is 0 unless the seek bar was moved before
                    // Start.
                    advancePlayback();
                } else if (view.getTag().equals("Pause")) {
                    // Only stops the chain. The marker and camera stay where the current segment
                    // ends.
                    playing = false;
                    seekLocked = false;
                    playButton.setTag("Resume");
                    speedLayout.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.ic_play);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        speedSeekBar.setThumbTintList(ColorStateList.valueOf( context.getResources().getColor(R.color.colorPrimary)));
                    }
                } else if (view.getTag().equals("Resume")) {
                    playing = true;
                    seekLocked = true;
                    speedLayout.setVisibility(View.VISIBLE);
                    playButton.setTag("Pause");
                    playButton.setImageResource(R.drawable.ic_pause);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        speedSeekBar.setThumbTintList(ColorStateList.valueOf( context.getResources().getColor(R.color.material_grey_200)));
                    }
                    // Resumes from progressIndex, which the user may have moved with the seek bar
                    // while paused. A segment still animating goes on to the next one itself.
                    if (!animating) {
                        advancePlayback();
                    }
                }
                break;
        }
    }

    private float bearingBetween(LatLng startPosition, LatLng endPosition) {
        // Location.bearingTo gives degrees east of true north, in the range -180 to 180, which the
        // camera takes as its bearing.
        return toLocation(startPosition).bearingTo(toLocation(endPosition));
    }

    private Location toLocation(LatLng latLng) {
        // Only latitude and longitude are set, which is all bearingTo reads. The provider string
        // is just a required label.
        Location location = new Location("someLoc");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    private void showRouteStart(JsonObject location) {

        // Coordinates are read with getAsString and parsed, so JSON numbers and numeric strings
        // both work. A missing key throws.
        double latitude = Double.parseDouble(location.get("latitude").getAsString());
        double longitude = Double.parseDouble(location.get("longitude").getAsString());

        LatLng point = new LatLng(latitude, longitude);

        Marker startMarker = map.addMarker(new MarkerOptions()
                .position(point)
                .title("Route Start"));
        startMarker.setIcon(AppUtils.getBitmapDescriptor(context ,"ic_route_start", 80, 80));
    }

    /**
     * Measures an unattached view at its wanted size, lays it out at the origin and draws it into
     * a new ARGB bitmap, so a layout can serve as a marker icon. If the view measures to zero
     * width or height, Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap viewToBitmap(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return bitmap;
    }

    private void showRouteEnd(JsonObject location) {

        double latitude = Double.parseDouble(location.get("latitude").getAsString());
        double longitude = Double.parseDouble(location.get("longitude").getAsString());

        LatLng point = new LatLng(latitude, longitude);

        Marker endMarker = map.addMarker(new MarkerOptions()
                .position(point)
                .title("Route Start"));
        // Same 80×80 sizing as the start marker, with the end icon.
        endMarker.setIcon(AppUtils.getBitmapDescriptor(context ,"ic_route_end", 80, 80));

    }

    /**
     * Adds a marker only for points whose event object has event "stop". Its position comes from
     * the event's own coordinates, not from the point's.
     */
    private void showStopMarker(JsonObject geolocation) {

        if (AppUtils.hasValue(geolocation, "event")) {
            JsonObject event = geolocation.get("event").getAsJsonObject();

            if (event.get("event").getAsString().equals("stop")) {

                if (AppUtils.hasValue(event, "stop_duration")) {
                    detailView.setText("Stoppage" + " " + event.get("stop_duration").getAsString());
                } else {
                    detailView.setText("Stoppage");
                }

                double latitude = Double.parseDouble(event.get("latitude").getAsString());
                double longitude = Double.parseDouble(event.get("longitude").getAsString());

                LatLng point = new LatLng(latitude, longitude);

                Marker stopMarker = map.addMarker(new MarkerOptions()
                        .position(point)
                        .title("Time : " + event.get("stop_start").getAsString())
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

                // Replaces the blue default icon set just above with the rendered stop view.
                stopMarker.setIcon(BitmapDescriptorFactory.fromBitmap(viewToBitmap(stopMarkerView)));

                // Lets the info window find this stop's event from the marker id alone.
                markerData.put(stopMarker.getId(), event);
            }
        }
    }

    public void showHistory(JsonObject points) {

        // Called before the map is ready, the whole response is dropped and nothing is retried.
        if (map == null) {
            return;
        }

        // Local copy of the raw route. The field with the same name is rebuilt below from it.
        JsonArray routeData = points.get("route").getAsJsonArray();

        // An empty route clears the map but keeps the earlier filtered routeData and the seek bar
        // maximum.
        if (routeData == null || routeData.isJsonNull() || routeData.size() <= 0) {
            Toast.makeText(context, "History not available", Toast.LENGTH_SHORT).show();
            map.clear();
            return;
        }
        if(AppUtils.hasValue(points, "unit_of_speed")){
            speedUnit = points.get("unit_of_speed").getAsString();
        }

        unitView.setText(speedUnit);
        averageSpeedView.setText(points.get("avg_speed") + " " + speedUnit);
        topSpeedView.setText(points.get("top_speed") + " " + speedUnit);

        distanceView.setText(points.get("route_length") + " km");
        drivesDurationView.setText(points.get("drives_duration").getAsString());
        stopsDurationView.setText(points.get("stops_duration").getAsString());
        Log.i("data>>>>>",routeData.toString());
        // Keep moving points and standing points that belong to a stop event
        this.routeData=new JsonArray();
        // The two adds exclude each other, because the second needs speed 0. Example: speed 12
        // with a stop event is added once by the first check, speed 0 with a stop event once by
        // the second, and speed 0 with no event is dropped.
        for (JsonElement point : routeData) {
            JsonObject route = (JsonObject) point;
            if(route.get("speed").getAsFloat()!=0) {
                this.routeData.add(point);
            }
            if (route.has("event") && !route.get("event").isJsonNull()) {
                JsonObject event = route.get("event").getAsJsonObject();
                if(route.get("speed").getAsFloat()==0 && !event.isJsonNull() && event.get("event").getAsString().equals("stop")) {
                    this.routeData.add(point);
                }
            }

        }

        // If the filter leaves nothing, the map and the seek bar keep their earlier state.
        if (this.routeData != null && this.routeData.size() > 0) {
            Message msg = new Message();
            // The maximum is size, one past the last index. showPoint's bound check skips progress
            // equal to size.
            speedSeekBar.setMax(this.routeData.size());
            // The empty message is only a trigger. RouteHandler reads the field routeData when the
            // looper gets to it, not during this call.
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Keeps the first map instance if the callback runs again.
        if (map == null) {
            map = googleMap;
        }
        // The map type comes from the stored preference.
        if(AppUtils.getMapType(context)==GoogleMap.MAP_TYPE_HYBRID){
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        }else{
            map.setMapType(AppUtils.getMapType(context));
        }
        map.setTrafficEnabled(false);
        map.setIndoorEnabled(false);
        map.setBuildingsEnabled(true);
        map.getUiSettings().c(false);
        map.getUiSettings().a(false);
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame and uses getInfoContents for the
                // content inside it.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                // Inflated fresh each time a window opens, so hidden sections from one marker
                // don't carry over to the next.
                View myContentView = getLayoutInflater().inflate(R.layout.marker_info_window, null);

                LinearLayout addressLayout = myContentView.findViewById(R.id.addressLinearLayout);
                LinearLayout arrivedLayout = myContentView.findViewById(R.id.arrivedLinearLayout);
                LinearLayout leftLayout = myContentView.findViewById(R.id.leftLinearLayout);
                LinearLayout durationLayout = myContentView.findViewById(R.id.durationLinearLayout);

                TextView txt_marker_address = myContentView.findViewById(R.id.txt_marker_address);

                // Null for markers not in markerData, such as the start, end and vehicle markers.
                JsonObject event = markerData.get(marker.getId());
                if (AppUtils.hasValue(event, "address")) {
                    txt_marker_address.setText(event.get("address").getAsString());
                } else if(event!=null){
                    // No cached address: a lookup starts and this window shows without it. When
                    // the lookup succeeds, resolveAddress closes the window, and reopening it
                    // reads the address stored in the event.
                    resolveAddress(requireContext(), marker, event, event.get("latitude").getAsString(), event.get("longitude").getAsString());
                }else{
                    addressLayout.setVisibility(View.GONE);
                }

                if (vehicle != null) {
                    ((TextView) myContentView.findViewById(R.id.txt_marker_object)).setText(vehicle.getName());
                }

                TextView txt_marker_came = myContentView.findViewById(R.id.txt_marker_came);
                if (AppUtils.hasValue(event, "stop_start")) {
                    // Converts the stored yyyy-MM-dd HH:mm:ss text into dd-MMM-yyyy HH:mm:ss for
                    // display.
                    txt_marker_came.setText(AppUtils.formatDate(event.get("stop_start").getAsString(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss"));
                } else {
                    arrivedLayout.setVisibility(View.GONE);
                }

                TextView txt_marker_left = myContentView.findViewById(R.id.txt_marker_left);
                if (AppUtils.hasValue(event, "stop_end")) {
                    txt_marker_left.setText(AppUtils.formatDate(event.get("stop_end").getAsString(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss"));
                } else {
                    leftLayout.setVisibility(View.GONE);
                }

                TextView txt_marker_duration = myContentView.findViewById(R.id.txt_marker_duration);
                if (AppUtils.hasValue(event, "stop_duration")) {
                    txt_marker_duration.setText(event.get("stop_duration").getAsString());
                } else {
                    durationLayout.setVisibility(View.GONE);
                }

                return myContentView;
            }
        });
    }

    public void resolveAddress(Context context, Marker marker, JsonObject point, String latitude, String longitude) {

        // A weak reference, so the pending lookup does not keep the marker from being collected.
        WeakReference<Marker> markerWeakReference = new WeakReference<Marker>(marker);
        geocoder.reverseGeocode(context, Double.parseDouble(latitude), Double.parseDouble(longitude), new Geocoder.GeocodeCallback() {
            @Override
            public void onResult(String addressResponse) {
                if (addressResponse != null) {
                    // Guards the write with the event object's monitor. The UI step is posted to
                    // the main looper, so it runs on the main thread whichever thread delivers the
                    // result.
                    synchronized (point) {
                        point.addProperty("address", addressResponse);
                    }
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> hideInfoWindow(markerWeakReference));

                }
            }
        });
    }

    private static void hideInfoWindow(WeakReference<Marker> markerWeakReference) {
        // Does nothing if the marker was already collected.
        Marker marker = markerWeakReference.get();
        if (marker != null) {
            marker.hideInfoWindow();
        }
    }

    /**
     * Draws the whole route once per message: clears the map and routePoints, shows the first
     * point's speed and time, and adds the start and end markers and the vehicle marker at the
     * first point. Stop markers, the polyline and the camera fit come only when there are more
     * than two points.
     */
    class RouteHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            map.clear();
            routePoints.clear();

            // Non-empty here, because showHistory sends the message only when the filter kept
            // points.
            JsonObject point = routeData.get(0).getAsJsonObject();

            speedView.setText(point.get("speed").getAsString());
            String time = AppUtils.formatDate(point.get("dt_tracker").getAsString(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
            // A formatted time ending in AM or PM is split between two views. Example: "09:15:02
            // AM" puts "09:15:02 " in timeView and "AM" in ampmView.
            if (time != null) {
                if (time.contains("AM")) {
                    timeView.setText(time.replace("AM", ""));
                    ampmView.setText("AM");
                } else if (time.contains("PM")) {
                    timeView.setText(time.replace("PM", ""));
                    ampmView.setText("PM");
                } else {
                    timeView.setText(time);
                    ampmView.setText("");
                }
            }
            showRouteStart(point);

            JsonObject endPoint = routeData.get(routeData.size() - 1).getAsJsonObject();

            showRouteEnd(endPoint);

            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Must exist before the loop below, because showStopMarker renders this view and
            // writes to detailView.
            stopMarkerView = li.inflate(R.layout.stop_marker_view, null);
            detailView = stopMarkerView.findViewById(R.id.tv_detail);
            LatLng latLng = new LatLng(Double.parseDouble(point.get("latitude").getAsString()), Double.parseDouble(point.get("longitude").getAsString()));
            // The moving vehicle marker. Flat, so its rotation stays tied to the map.
            // animateMarker and showPoint move it later.
            marker = map.addMarker(new MarkerOptions().position(latLng).flat(true).title("title").snippet("snippet"));

            if (AppUtils.hasValue(point, "icon_file") && point.get("icon_file").getAsString().trim().length() > 0) {
                String iconFile = point.get("icon_file").getAsString();
                // Drops the extension, if any, e.g. "car.png" → "car".
                String iconName = iconFile.replaceFirst("\\.[^.]*$", "");
                // Sized 50×100, like the default "moving" icon in the else branch.
                marker.setIcon(AppUtils.getBitmapDescriptor(context ,iconName, 50, 100));
            } else {
                AppUtils.setMarkerIcon(context, marker, "moving", 50, 100);
            }

            // With two points or fewer, only the start, end and vehicle markers are drawn.
            if (routeData.size() > 2) {
                LatLngBounds latLngBounds = null;
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                // Walks consecutive pairs. The path takes the first point of each pair, and stop
                // markers come from the second, so the first point never gets a stop marker.
                // Example: 4 points give pairs (0,1),(1,2),(2,3), with path points 0,1,2 and stop
                // checks on 1,2,3. The last point then ends the path.
                for (int i = 0; i < routeData.size() - 1; i++) {
                    JsonObject startPositionData = routeData.get(i).getAsJsonObject();
                    JsonObject endPositionData = routeData.get(i + 1).getAsJsonObject();

                    LatLng path = new LatLng(startPositionData.get("latitude").getAsDouble(), startPositionData.get("longitude").getAsDouble());

                    showStopMarker(endPositionData);
                    routePoints.add(path);
                    builder.include(path);
                }
                JsonObject lastPositionData = routeData.get(routeData.size() - 1).getAsJsonObject();
                LatLng last = new LatLng(lastPositionData.get("latitude").getAsDouble(), lastPositionData.get("longitude").getAsDouble());
                routePoints.add(last);
                builder.include(last);
                map.addPolyline(new PolylineOptions().addAll(routePoints).width(4.0F));
                latLngBounds = builder.build();
                // Fits every route point with 10 px padding.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 10));
            }
        }
    }

    /**
     * One playback step. It shows the speed and time of the point at progressIndex, animates to
     * the next point, advances the index and the seek bar, rotates the marker to the next point's
     * angle and moves the camera there over the same animationDelay. Example with 5 points: index
     * 3 animates 3→4 and becomes 4. When that animation ends, the next call sees 4 == size - 1 and
     * pauses playback through onClick.
     */
    void advancePlayback() {
        if (playing && routeData != null && !routeData.isJsonNull() && routeData.size() > 1) {
            if (progressIndex < routeData.size() - 1) {

                JsonObject startPositionData = routeData.get(progressIndex).getAsJsonObject();

                speedView.setText(startPositionData.get("speed").getAsString());
                String time = AppUtils.formatDate(startPositionData.get("dt_tracker").getAsString(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
                if (time != null) {
                    if (time.contains("AM")) {
                        timeView.setText(time.replace("AM", ""));
                        ampmView.setText("AM");
                    } else if (time.contains("PM")) {
                        timeView.setText(time.replace("PM", ""));
                        ampmView.setText("PM");
                    } else {
                        timeView.setText(time);
                        ampmView.setText("");
                    }
                }

                JsonObject endPositionData = routeData.get(progressIndex + 1).getAsJsonObject();

                LatLng startPosition = new LatLng(startPositionData.get("latitude").getAsDouble(), startPositionData.get("longitude").getAsDouble());
                LatLng endPosition = new LatLng(endPositionData.get("latitude").getAsDouble(), endPositionData.get("longitude").getAsDouble());

                animateMarker(startPosition, endPosition);

                progressIndex++;
                // This fires onProgressChanged with the same value. Because playing is true,
                // showPoint is skipped and does not fight the animation.
                speedSeekBar.setProgress(progressIndex);

                marker.setRotation(Float.parseFloat(endPositionData.get("angle").getAsString()));

                float zoom = map.getCameraPosition().zoom;
                // A stored preference of 1 turns on an 80° tilt, or a heading along the segment.
                // Any other value keeps them at 0. Zoom keeps the user's current level.
                float tilt = AppUtils.getIntPreference(context, "tilt", 0) == 1 ? 80 : 0;
                float bearing = AppUtils.getIntPreference(context, "bearing", 0) == 1 ? bearingBetween(startPosition, endPosition) : 0;
                CameraPosition cameraPosition = new CameraPosition.Builder().target(endPosition).bearing(bearing).zoom(zoom).tilt(tilt).build();

                // Lasts as long as the marker's glide, so the camera and the marker arrive
                // together.
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), animationDelay, null);
            } else {
                // The last point is reached: playback ends paused, so the seek bar is free again.
                onClick(playButton);
            }
        }
    }

    /**
     * Jumps the marker and camera to a point with no animation. The seek bar calls it while
     * playback is paused.
     */
    public void showPoint(int index) {
        if (marker != null && index < routeData.size()) {
            JsonObject point = routeData.get(index).getAsJsonObject();
            speedView.setText(point.get("speed").getAsString());
            String time = AppUtils.formatDate(point.get("dt_tracker").getAsString(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
            if (time != null) {
                if (time.contains("AM")) {
                    timeView.setText(time.replace("AM", ""));
                    ampmView.setText("AM");
                } else if (time.contains("PM")) {
                    timeView.setText(time.replace("PM", ""));
                    ampmView.setText("PM");
                } else {
                    timeView.setText(time);
                    ampmView.setText("");
                }
            }
            marker.setPosition(new LatLng(point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble()));
            // The point's own angle, as during playback, so a seek shows the same heading.
            marker.setRotation(Float.parseFloat(point.get("angle").getAsString()));

            map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(point.get("latitude").getAsDouble(), point.get("longitude").getAsDouble())));
        }
    }

    // Moves the marker linearly from start to end, then continues with the next point
    public void animateMarker(final LatLng startPosition, final LatLng endPosition) {
        // The fragment's handler, so that leaving the screen removes the chain.
        final Handler uiHandler = handler;
        // Uptime clock, so the animation is not affected by changes to the wall clock.
        final long startTime = SystemClock.uptimeMillis();
        // Copied now, so a speed change during this segment applies from the next one.
        final long duration = animationDelay;
        final Interpolator interpolator = new LinearInterpolator();

        Log.i("routeSpeednew>>>>>",String.valueOf(animationDelay));
        // Stays true until the last frame. Resume checks it so that it does not start a second
        // chain.
        animating = true;

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each frame recomputes the position from the start time, so late frames catch up
                // instead of slowing the glide.
                long elapsed = SystemClock.uptimeMillis() - startTime;
                // Linear fraction of elapsed time, at most 1. Example: with duration 1000 and 500 ms
                // elapsed, t = 0.5 and the marker is halfway.
                float t = Math.min(1f, interpolator.getInterpolation((float) elapsed / duration));
                // Plain linear blend of latitude and longitude between the two points.
                double lng = t * endPosition.longitude + (1 - t) * startPosition.longitude;
                double lat = t * endPosition.latitude + (1 - t) * startPosition.latitude;
                if (marker != null) {
                    marker.setPosition(new LatLng(lat, lng));
                }

                Log.i("routeSpeednew>t>t>t>t>", String.valueOf(t));

            // About 60 frames per second until t reaches 1. The last frame puts the marker exactly
            // on endPosition.
            if (t < 1.0) {
                 uiHandler.postDelayed(this, 16);
                }

                else{

                    // Cleared before advancePlayback, which may set it again through
                    // animateMarker. In the opposite order, the new segment would run with the
                    // flag false.
                    animating = false;
                    advancePlayback();

                }

             }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the playback chain and any drawing still queued for the views going away.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Copies the seek bar position into progressIndex. While paused it also shows that point.
     * During playback touches are consumed, so changes come only from setProgress in
     * advancePlayback.
     */
    class ProgressListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // A later Resume continues from this index.
            progressIndex = progress;
            if (!playing) {
                showPoint(progress);
            }
        }

    }

}
