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
import com.trackliveindianew.R;

import java.util.Arrays;

import s8.i_2;
import s8.l_2;
import s8.o_2;

import app.util.AppUtils;

/**
 * Lists the stop and other events of one day's route.
 */
public class HistorySummaryFragment extends Fragment {
    Vehicle vehicle;
    String historyDate;
    RecyclerView eventsRecycler;
    i_2 historyData;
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
        // Needs arguments that contain "device" and "history_date".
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

    public void showEvents(o_2 points) {
        i_2 routeData = points.t("route").g();

        // With no route, the list is emptied of an earlier day's events.
        if (routeData == null || routeData.l() || routeData.size() <= 0) {
            if (eventsRecycler != null) {
                eventsRecycler.setAdapter(null);
            }
            return;
        }

        Log.i("data>>>>>",routeData.toString());
        this.historyData=new i_2();
        for (l_2 point : routeData) {
            o_2 route = (o_2) point;
            if (route.u("event") && !route.t("event").l()) {
                // Only non-null events are collected. Every other route point is ignored.
                this.historyData.p(route.t("event"));
            }

        }

        // Before onCreateView the recycler is null, so the events are built but not shown. A day
        // without events shows an empty list.
        if (historyData != null && eventsRecycler != null) {

            // A JSON round trip turns the event objects into Event models.
            Event[] histories = AppUtils.fromJson(AppUtils.toJsonString(historyData),Event[].class);

            EventAdapter eventAdapter = new EventAdapter(context, Arrays.asList(histories));
            eventsRecycler.setAdapter(eventAdapter);
        }

    }
}
