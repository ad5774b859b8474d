/*
 * Lists a day's history events in a RecyclerView. showEvents takes the same response shape as the
 * map, a "route" array, and collects each point's non-null event object. It converts them through
 * a JSON string into Event objects for an EventAdapter. Nothing is shown unless onCreateView has
 * already run.
 */
package app.history;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EventAdapter;

import com.fleethunt.model.Event;
import com.fleethunt.model.Vehicle;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.trackliveindianew.R;

import java.util.Arrays;

import app.util.AppUtils;

public class HistorySummaryFragment extends Fragment {
    Vehicle vehicle;
    String historyDate;
    RecyclerView eventsRecycler;
    JsonArray historyData;
    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Reads from the fragment arguments, which must be non-null.
        vehicle = arguments.getParcelable("device");
        historyDate = arguments.getString("history_date");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_summary, container, false);

        eventsRecycler = view.findViewById(R.id.event_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        eventsRecycler.setLayoutManager(layoutManager);

        return view;
    }

    public void showEvents(JsonObject points) {
        // Throws if the response has no "route" key or it is not an array.
        JsonArray routeData = points.get("route").getAsJsonArray();

        // With no route, the list is emptied of an earlier day's events.
        if (routeData == null || routeData.isJsonNull() || routeData.size() <= 0) {
            if (eventsRecycler != null) {
                eventsRecycler.setAdapter(null);
            }
            return;
        }

        Log.i("data>>>>>",routeData.toString());
        // Rebuilt on each call, so events from an earlier response do not pile up.
        this.historyData=new JsonArray();
        for (JsonElement point : routeData) {
            JsonObject route = (JsonObject) point;
            // Only events are kept, with no speed filter, unlike the map's filtered route.
            if (route.has("event") && !route.get("event").isJsonNull()) {
                this.historyData.add(route.get("event"));
            }

        }

        // Before onCreateView the recycler is null, so the events are built but not shown. A day
        // without events shows an empty list.
        if (historyData != null && eventsRecycler != null) {

            // A round trip through JSON text lets AppUtils map each event object onto Event
            // fields.
            Event[] histories = AppUtils.fromJson(AppUtils.toJsonString(historyData),Event[].class);

            EventAdapter eventAdapter = new EventAdapter(context, Arrays.asList(histories));
            eventsRecycler.setAdapter(eventAdapter);
        }

    }
}
