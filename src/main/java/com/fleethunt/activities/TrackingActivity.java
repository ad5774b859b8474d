/*
 * Shows one vehicle, taken from the "device" extra, across three panes. The panes are a sensor
 * list, a route pane holding the map and summary fragments, and an analytics fragment, and they
 * are switched by three tab views. Creation builds the sensor list and passes today's date and the
 * vehicle to the map and summary fragments. It then requests today's history. The fragment fields
 * exist so that the request's callback can pass the same JSON body to both fragments. onClick
 * shows exactly one pane, the one whose tab was tapped.
 */
package com.fleethunt.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleethunt.model.Vehicle;
import com.google.gson.JsonObject;
import com.trackliveindianew.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import api.ApiCallback;
import api.ApiService;
import api.RetrofitClient;
import app.history.AnalyticsFragment;
import app.history.HistoryMapFragment;
import app.history.HistorySummaryFragment;
import app.util.AppUtils;
import app.vehicle.adapter.SensorListAdapter;
import retrofit2.Response;

/**
 * One vehicle's screen, opened from its card with the extra "device": three tabs over its sensors,
 * today's route with its events, and the day's analytics.
 */
public class TrackingActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * This is the vehicle that was parcelled in by the caller. Its id picks the history to
     * request.
     */
    Vehicle vehicle;
    View sensorList, routeLayout, analyticsContainer;
    HistoryMapFragment historyMapFragment;
    HistorySummaryFragment historySummaryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracking);
        // The caller must send the vehicle under "device", because its id is read a few lines
        // below.
        vehicle = getIntent().getParcelableExtra("device");

        // A LinkedHashMap keeps insertion order, so the adapter sees odometer first and parking
        // last. The keys are paired with their display names.
        Map<String, String> sensorNames = new LinkedHashMap<>();
        sensorNames.put("odometer", getString(R.string.sensor_odometer));
        sensorNames.put("ignition", getString(R.string.sensor_ignition));
        sensorNames.put("ac", getString(R.string.sensor_ac));
        sensorNames.put("battery", getString(R.string.sensor_battery));
        sensorNames.put("charging", getString(R.string.sensor_charging));
        sensorNames.put("door", getString(R.string.sensor_door));
        sensorNames.put("fuel", getString(R.string.sensor_fuel));
        sensorNames.put("network", getString(R.string.sensor_network));
        sensorNames.put("temp", getString(R.string.sensor_temp));
        sensorNames.put("parking", getString(R.string.sensor_parking));
        RecyclerView sensors = findViewById(R.id.sensor_list);
        sensors.setLayoutManager(new LinearLayoutManager(this));
        sensors.setAdapter(new SensorListAdapter(this, vehicle, sensorNames));

        // This is kept as a plain View, because the tabs only switch its visibility.
        sensorList = sensors;
        routeLayout = findViewById(R.id.route_layout);
        analyticsContainer = findViewById(R.id.analytics_container);
        // A single listener serves all three tabs, and onClick tells them apart by view id.
        findViewById(R.id.tab_sensors).setOnClickListener(this);
        findViewById(R.id.tab_route).setOnClickListener(this);
        findViewById(R.id.tab_analytics).setOnClickListener(this);

        // The date is formatted in the device's default time zone. The same value goes both to the
        // fragments and to the request, so the two agree on the day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Both fragments receive this one Bundle and read the same two keys. The analytics
        // fragment gets no arguments.
        Bundle arguments = new Bundle();
        arguments.putString("history_date", today);
        arguments.putParcelable("device", vehicle);
        historyMapFragment = new HistoryMapFragment();
        historyMapFragment.setArguments(arguments);
        historySummaryFragment = new HistorySummaryFragment();
        historySummaryFragment.setArguments(arguments);
        // commit() schedules the transaction, so the fragments attach later rather than at this
        // line.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.history_map_container, historyMapFragment)
                .add(R.id.history_summary_container, historySummaryFragment)
                .add(R.id.analytics_container, new AnalyticsFragment())
                .commit();

        // The answer comes back on the main thread after the fragments and the map are ready.
        RetrofitClient.create(ApiService.class).getHistory("Bearer " + AppUtils.getToken(this), vehicle.getId(), today).enqueue(new ApiCallback<JsonObject>(this, true, false) {
            // This runs only for 2xx answers. isResponseValid also rejects a missing body or a
            // status other than 1, and shows the server's message when it rejects.
            @Override
            protected void onSuccess(Response<JsonObject> response) {
                if (AppUtils.isResponseValid(response.body(), TrackingActivity.this)) {
                    historyMapFragment.showHistory(response.body());
                    historySummaryFragment.showEvents(response.body());
                }
            }

            // A non-2xx answer needs nothing more here, because ApiCallback was built with
            // showErrors true and already shows "Error <code>".
            @Override
            protected void onError(Response<JsonObject> response) {
            }

            // A failed call also gets only ApiCallback's toast. No progress dialog was opened, so
            // none needs closing.
            @Override
            protected void onFailure(Throwable e) {
            }
        });
    }

    /**
     * Each pane is visible only when its own tab's id matches, so tapping tab_route shows the
     * route pane and hides the other two.
     */
    @Override
    public void onClick(View v) {
        sensorList.setVisibility(v.getId() == R.id.tab_sensors ? View.VISIBLE : View.GONE);
        routeLayout.setVisibility(v.getId() == R.id.tab_route ? View.VISIBLE : View.GONE);
        analyticsContainer.setVisibility(v.getId() == R.id.tab_analytics ? View.VISIBLE : View.GONE);
    }
}
