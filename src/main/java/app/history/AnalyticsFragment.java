/*
 * Shows a vehicle's analytics for one calendar day. It starts on today, and the user can pick
 * another day from a dialog. onCreate reads the vehicle from the host activity's intent extras and
 * builds six fixed report labels. onCreateView sets up the date label, the picker and the list,
 * then requests today's data. Each date choice stores the day as a yyyy-MM-dd string in
 * selectedDate and calls loadAnalytics. A valid response replaces the list adapter with one that
 * pairs the report labels with the returned analytics entries.
 */
package app.history;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleethunt.model.Analytics;
import com.fleethunt.model.Report;
import com.fleethunt.model.Vehicle;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.trackliveindianew.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import app.vehicle.adapter.AnalyticsAdapter;

import api.ApiService;
import api.ApiCallback;
import api.RetrofitClient;

import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Response;

public class AnalyticsFragment extends BaseFragment {
    Context context;
    LinearLayout dateSelectLayout;
    /**
     * Built once in onCreateView and reused for every click; the click listener moves it to
     * selectedDate before each show.
     */
    private DatePickerDialog datePicker;
    TextView dateText;
    /**
     * Read only in onCreateView, after its hour, minute and second are cleared. It seeds the first
     * label, selectedDate and the picker's starting date.
     */
    Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat displayFormat, apiFormat;
    Analytics[] analytics;
    Report[] reports;
    /**
     * Day currently shown, in the request format. The click listener parses it back with
     * apiFormat, so it must stay in yyyy-MM-dd.
     */
    String selectedDate;
    Vehicle vehicle;
    RecyclerView reportList;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity's intent must carry a Parcelable under "device", or this chain fails;
        // loadAnalytics sends its id with every request.
        vehicle = getActivity().getIntent().getExtras().getParcelable("device");
        // Every label is built with the number 1. This order is the order handed to the adapter
        // next to the analytics list; two labels go through formatTitle and the rest through
        // formatLabel.
        reports = new Report[]{ new Report(1, AppUtils.formatLabel(getResources().getString(R.string.moving_time))),
                new Report(1, AppUtils.formatTitle(getResources().getString(R.string.distance_travelled))),
                new Report(1,AppUtils.formatLabel(getResources().getString(R.string.max_speed))),
                new Report(1,AppUtils.formatLabel(getResources().getString(R.string.avg_speed))),
                new Report(1,AppUtils.formatTitle(getResources().getString(R.string.idle_time))),
                new Report(1, AppUtils.formatLabel(getResources().getString(R.string.stoppage_time)))};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_analytics, container, false);

        // Brings today to 00:00:00 while keeping its date. MILLISECOND is not cleared.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND, 0);

        // The display shows the abbreviated month and day in the default locale, while requests
        // use yyyy-MM-dd with Latin digits, whatever the locale.
        displayFormat = new SimpleDateFormat("MMM dd");
        apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        dateSelectLayout = rootView.findViewById(R.id.linearDateSelect);

        dateText = rootView.findViewById(R.id.txt_toolbar_date);
        dateText.setText(displayFormat.format(calendar.getTime()));
        selectedDate = apiFormat.format(calendar.getTime());

        // Runs when the user confirms a day. It builds a fresh Calendar for that day, keeping the
        // current time of day, updates the label and selectedDate, then reloads.
        datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar
                        .getInstance();

                // DatePicker reports months zero-based, as Calendar.MONTH expects; March arrives
                // as 2.
                newDate.set(year, monthOfYear, dayOfMonth);
                dateText.setText(displayFormat.format(newDate.getTime()));
                selectedDate = apiFormat.format(newDate.getTime());
                loadAnalytics(selectedDate);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        dateSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Calendar selectableDate = Calendar.getInstance();
                    // Reopens the dialog on the last chosen day. If parsing fails, the stack trace
                    // is printed and the dialog is not shown.
                    selectableDate.setTime(apiFormat.parse(selectedDate));

                    datePicker.updateDate(selectableDate.get(Calendar.YEAR),selectableDate.get(Calendar.MONTH),selectableDate.get(Calendar.DAY_OF_MONTH));

                    datePicker.setTitle("");

                    datePicker.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });



        reportList = rootView.findViewById(R.id.recyclerView);

        LinearLayoutManager layout = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);

        reportList.setLayoutManager(layout);
        // First load, for today, once the list has its layout manager.
        loadAnalytics(selectedDate);

        return rootView;
    }


    public void loadAnalytics(String date){
        // The saved token goes out with a "Bearer " prefix, together with the vehicle id and the
        // date string.
        Call<JsonObject> analyticsCall = RetrofitClient.create(ApiService.class).getAnalytics("Bearer "+ AppUtils.getToken(context),vehicle.getId(),date);

        analyticsCall.enqueue(new ApiCallback<JsonObject>(context,true,false) {
            @Override
            protected void onSuccess(Response<JsonObject> response) {

                JsonObject body = response.body();
                // The adapter is replaced only for a valid body that has "analytics". Otherwise,
                // and on error or failure (both empty), the previous day's list stays on screen.
                if(AppUtils.isResponseValid(body,context)){
                    if(AppUtils.hasKey(body,"analytics"))
                    {
                        JsonArray analyticsJson = body.get("analytics").getAsJsonArray();

                        analytics = AppUtils.fromJson(AppUtils.toJsonString(analyticsJson),Analytics[].class);

                        // A new adapter for each success: labels and analytics are passed as two
                        // parallel lists.
                        AnalyticsAdapter analyticsAdapter = new AnalyticsAdapter(context,Arrays.asList(reports),Arrays.asList(analytics));
                        reportList.setAdapter(analyticsAdapter);
                    }
                }
            }

            @Override
            protected void onError(Response<JsonObject> response) {

            }

            @Override
            protected void onFailure(Throwable e) {

            }
        });
    }

}
