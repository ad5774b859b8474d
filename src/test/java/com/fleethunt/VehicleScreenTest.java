/*
 * Drives TrackingActivity, opened as a user would by tapping a card in MainActivity, against the
 * base class's data: sensor rows, daily analytics and the date picker, route markers, path, camera
 * and summary figures, playback, stop info windows and events. open waits until the analytics
 * adapter exists and the map has markers or the no-history toast shows, so each test starts from a
 * loaded route. texts flattens a view tree into its icon names and trimmed texts joined by spaces,
 * so one string compares a whole row, and map reads the markers, camera and map type straight from
 * the map object inside the map fragment.
 */
package com.fleethunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fleethunt.activities.MainActivity;
import com.fleethunt.activities.TrackingActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.trackliveindianew.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringJoiner;

import app.history.HistoryMapFragment;
import app.history.HistorySummaryFragment;
import app.util.AppUtils;

public class VehicleScreenTest extends FleetTestBase {

    /** Opens the vehicle's screen from its card and waits for its route and analytics. */
    private TrackingActivity open(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = main.findViewById(R.id.vehicleRecyclerView);
        // Cards come asynchronously; card returns null until the named row is laid out.
        waitFor(() -> card(cards, name) != null);
        card(cards, name).findViewById(R.id.vehicleinfoCard).performClick();
        // The intent MainActivity started, with the extras the tap put in it, is used to build the
        // TrackingActivity.
        TrackingActivity activity = Robolectric.buildActivity(TrackingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView analytics = activity.findViewById(R.id.recyclerView);
        waitFor(() -> analytics.getAdapter() != null
                && (!map(activity).markers.isEmpty() || "History not available".equals(ShadowToast.getTextOfLatestToast())));
        return activity;
    }

    private static View card(RecyclerView cards, String name) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (text(cards.getChildAt(i), R.id.txt_device).startsWith(name)) {
                return cards.getChildAt(i);
            }
        }
        return null;
    }

    private static GoogleMap map(FragmentActivity activity) {
        // The SupportMapFragment sits inside the fragment in history_map_container, so it is found
        // through that fragment's child manager.
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.history_map_container)
                .getChildFragmentManager().findFragmentById(R.id.map)).map;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The icon names and texts a view shows, in order. */
    private static String texts(View view) {
        if (view instanceof ImageView) {
            // An image contributes the entry name of the resource it was made from, such as
            // ic_ac_on.
            return view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        StringJoiner out = new StringJoiner(" ");
        // Children with no text are skipped, so blank views add no extra spaces; visibility is not
        // checked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        return out.toString();
    }

    private static String row(RecyclerView list, int position) {
        // findViewByPosition finds only laid-out rows, so the position must be on screen.
        return texts(list.getLayoutManager().findViewByPosition(position));
    }

    private static void assertAt(LatLng point, double lat, double lng) {
        // 1e-4 degrees, about 11 m, absorbs rounding in computed points.
        assertEquals(lat, point.latitude, 1e-4);
        assertEquals(lng, point.longitude, 1e-4);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void sensorsShowLabelValueAndIcon() {
        RecyclerView sensors = open("Alpha").findViewById(R.id.sensor_list);
        // Row 0 is the odometer, with Alpha's 1000 shown as 1000.0, followed by ignition and AC
        // from Alpha's data.
        assertEquals("ic_milestone Odometer 1000.0", row(sensors, 0));
        assertEquals("ic_iginition_on Ignition On", row(sensors, 1));
        assertEquals("ic_ac_on AC On", row(sensors, 2));
        assertEquals("ic_chargin_off Charging Off", row(sensors, 4));
        // On a small screen the rows scrolled in reuse those scrolled out.
        sensors.scrollBy(0, 2000);
        assertEquals("ic_car_door_opened Door Opened", row(sensors, 5));
        assertEquals("ic_parking_grey Parking", row(sensors, 9));
    }

    @Test
    public void analyticsShowTheDayAndThePickedDate() {
        // A locale with its own digits still asks for the dates with Latin ones.
        Locale.setDefault(new Locale("ar"));
        TrackingActivity activity = open("Alpha");
        activity.findViewById(R.id.tab_analytics).performClick();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 6);
        // The figures follow from today's points: three five-minute moving intervals starting at
        // 08:00, 08:05 and 08:35, the 25-minute stop from 08:10 to 08:35, max 50, mean of 30, 40,
        // 50 and 40 = 40.0, and four diagonal 0.005-degree steps of about 0.74 km each.
        assertEquals("Moving time 0h 15m Distance Travelled 2.96 km Max speed 50 kph Avg speed 40.0 kph Idle Time 0h 00m Stoppage time 0h 25m", texts(rows));
        TextView date = activity.findViewById(R.id.txt_toolbar_date);
        SimpleDateFormat display = new SimpleDateFormat("MMM dd");
        // The toolbar shows the date as MMM dd in the default locale set above.
        assertEquals(display.format(new Date()), date.getText().toString());

        activity.findViewById(R.id.linearDateSelect).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        // Yesterday has two points 0.03 degrees of latitude apart, about 3.34 km, at 20 and 60 kph
        // over 30 minutes, so max 60, mean 40.0 and no stop.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(rows).startsWith("Moving time 0h 30m"));
        assertEquals("Moving time 0h 30m Distance Travelled 3.34 km Max speed 60 kph Avg speed 40.0 kph Idle Time 0h 00m Stoppage time 0h 00m", texts(rows));
        assertEquals(display.format(day.getTime()), date.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void routeShowsMarkersPathCameraAndFigures() throws Exception {
        // A second stop, with the ignition on, then driving on.
        append("positions.csv", "1," + today + " 08:45:00,28.6250,77.2250,0,45,1\n1," + today + " 08:55:00,28.6300,77.2300,30,45,1\n");
        TrackingActivity activity = open("Alpha");
        GoogleMap map = map(activity);
        // Five markers: start, end, the playback marker at the first point, and the two stops.
        assertEquals(5, map.markers.size());
        assertAt(map.markers.get(0).position, 28.6, 77.2);
        assertAt(map.markers.get(1).position, 28.63, 77.23);
        assertAt(map.markers.get(2).position, 28.6, 77.2);
        // The first stop runs from 08:10 to 08:35 (25 minutes), the added one from 08:45 to the
        // next point at 08:55 (10 minutes).
        String[][] stops = {{"08:10:00", "0h 25m"}, {"08:45:00", "0h 10m"}};
        for (int i = 0; i < 2; i++) {
            Marker stop = map.markers.get(3 + i);
            assertAt(stop.position, 28.61 + 0.015 * i, 77.21 + 0.015 * i);
            assertEquals("Time : " + today + " " + stops[i][0], stop.title);
            View label = LayoutInflater.from(activity).inflate(R.layout.stop_marker_view, null);
            ((TextView) label.findViewById(R.id.tv_detail)).setText("Stoppage " + stops[i][1]);
            // The stop icon must equal the label view drawn by viewToBitmap pixel for pixel, which
            // needs native graphics.
            assertTrue(HistoryMapFragment.viewToBitmap(label).sameAs(stop.icon.bitmap));
        }
        // The path holds all seven of today's points, ending at the new last point.
        assertEquals(7, map.polylines.get(0).points.size());
        assertAt(map.polylines.get(0).points.get(6), 28.63, 77.23);
        // The camera centers between the route's bounds: 28.6 to 28.63 and 77.2 to 77.23 give
        // 28.615, 77.215.
        assertAt(map.camera.target, 28.615, 77.215);
        // Average of the moving speeds 30, 40, 50, 40 and 30 is 38.0, max 50, six 0.74 km steps
        // make 4.44 km, four moving intervals give 20 minutes, and the stops give 25 + 10 = 35.
        assertEquals("38.0 kph 50 kph 4.44 km 0h 20m 0h 35m", texts((View) activity.findViewById(R.id.txt_average_speed).getParent()));
    }

    @Test
    public void routeOfADayWithoutPointsSaysHistoryNotAvailable() {
        // Bravo's only position is two days old, so today has no route.
        assertTrue(map(open("Bravo")).markers.isEmpty());
        assertEquals("History not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playbackMovesTheMarkerPointToPointWithTheCamera() {
        TrackingActivity activity = open("Alpha");
        GoogleMap map = map(activity);
        // Marker 2, at the first point, is the one playback moves.
        Marker marker = map.markers.get(2);
        SeekBar seek = activity.findViewById(R.id.seekBarRouteMapperSpeed);
        View play = activity.findViewById(R.id.img_play);
        View speedButton = activity.findViewById(R.id.linearSpeed);
        TextView speed = activity.findViewById(R.id.txt_history_speed);
        View mapSwitch = activity.findViewById(R.id.img_map_switch);
        play.performClick();
        idle(496);
        // After 496 ms the marker is halfway along the first segment, 28.6 to 28.605, while the
        // camera already centers on that segment's end and the seek bar shows point 1.
        assertEquals(28.6025, marker.position.latitude, 1e-4);
        assertAt(map.camera.target, 28.605, 77.205);
        assertEquals(1, seek.getProgress());
        // Pause: the running segment ends at its point, no further.
        play.performClick();
        idle(2000);
        assertAt(marker.position, 28.605, 77.205);
        // Resume at 1x, then 2x from the next segment on.
        play.performClick();
        speedButton.performClick();
        assertEquals("2x", speed.getText().toString());
        idle(1008);
        // After resuming, the marker reaches point 2 while the camera already centers on point 3
        // and the seek bar reads 3.
        assertAt(marker.position, 28.61, 77.21);
        assertAt(map.camera.target, 28.615, 77.215);
        assertEquals(3, seek.getProgress());
        // Paused and resumed within a segment: that segment goes on, and no second chain starts.
        play.performClick();
        play.performClick();
        assertEquals(3, seek.getProgress());
        idle(800);
        // The segment begun before the pause runs on to its end at 28.615.
        assertAt(marker.position, 28.615, 77.215);
        play.performClick();
        idle(800);
        // Moving the seek bar jumps both the marker and the camera straight to point 1.
        seek.setProgress(1);
        assertAt(marker.position, 28.605, 77.205);
        assertAt(map.camera.target, 28.605, 77.205);
        // Speed cycles from 2x through 4x and 6x back to 1x.
        for (String label : new String[]{"4x", "6x", "1x"}) {
            speedButton.performClick();
            assertEquals(label, speed.getText().toString());
        }
        mapSwitch.performClick();
        // 4 and 1 are GoogleMap's hybrid and normal map type constants.
        assertEquals(4, map.mapType);
        mapSwitch.performClick();
        assertEquals(1, map.mapType);
    }

    @Test
    public void stopInfoWindowShowsTheStopAndItsAddress() {
        GoogleMap map = map(open("Alpha"));
        Marker stop = map.markers.get(3);
        // The address lookup needs the token, so the window is opened only after it is stored.
        waitForToken();
        View window = map.clickMarker(stop);
        // Window dates are dd-MMM-yyyy in US English; the stop runs from 08:10 to 08:35.
        String day = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date());
        assertEquals("Alpha " + day + " 08:10:00 " + day + " 08:35:00 0h 25m", texts(window));
        // The address is looked up on the first open; the window closes when it comes.
        waitFor(() -> !stop.infoWindowShown);
        assertEquals("Stop Market", text(map.clickMarker(stop), R.id.txt_marker_address));
    }

    @Test
    public void eventsListTheDaysStop() {
        TrackingActivity activity = open("Alpha");
        // The events list is under the route tab.
        activity.findViewById(R.id.tab_route).performClick();
        RecyclerView events = activity.findViewById(R.id.event_recycler);
        waitFor(() -> events.getChildCount() > 0);
        assertEquals("Stop 08:10:00 08:35:00 0h 25m", texts(events));

        // Another day's route, without events or empty, shows none of this day's.
        HistorySummaryFragment summary = (HistorySummaryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.history_summary_container);
        // A route with one point of speed 0 carrying a stop event; the other routes have only a
        // moving point, or nothing.
        String stop = "[{\"speed\":\"0\",\"event\":{\"event\":\"stop\"}}]";
        for (String route : new String[]{"[{\"speed\":\"20\"}]", stop, "[]"}) {
            summary.showEvents(AppUtils.fromJson("{\"route\":" + route + "}", JsonObject.class));
            // Each showEvents call must replace the list: one row for the stop route, none for the
            // others.
            waitFor(() -> events.getChildCount() == (route.equals(stop) ? 1 : 0));
        }
    }
}
