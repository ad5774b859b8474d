/*
 * Lists the user's vehicles with a free-text search and status tabs for all, moving, stopped and
 * idle, plus an in-yard filter that only the fragment arguments can set. loadVehicles fetches the
 * device list and saves it to default SharedPreferences under "vehicles". onResume reads that copy
 * back, so the stored list shows before the server replies. Tab clicks, text changes, the
 * arguments and each successful load all end in filterVehicles, which rebuilds the adapter from
 * vehicles, searchText and statusFilter and updates the tab counts. refresh guards loads with the
 * loading flag and, while offline, retries every five seconds until onPause cancels it.
 */
package app.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fleethunt.activities.MainActivity;
import com.fleethunt.model.Address;
import com.fleethunt.model.GeocoderModels;
import com.fleethunt.model.Vehicle;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.trackliveindianew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.vehicle.adapter.VehicleListAdapter;

import api.ApiService;
import api.ApiCallback;
import api.RetrofitClient;

import app.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleListFragment extends BaseFragment implements View.OnClickListener,TextWatcher {

    Context context;
    /**
     * Full list from the last load or the stored copy. It stays null until one of them has run,
     * and filterVehicles then shows nothing.
     */
    Vehicle[] vehicles;
    /**
     * Rebuilt on each pass through filterVehicles that has an active search or status.
     */
    ArrayList<Vehicle> filteredVehicles;
    /**
     * Last search and status given to filterVehicles. onResume and loadVehicles reapply them, so a
     * reload keeps the user's current filter.
     */
    String searchText = "";
    String statusFilter = "";
    TextView tabAll,tabMoving,tabStopped,tabIdle;
    TextView searchField;
    private RecyclerView vehicleList;
    public VehicleListAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set by loadVehicles and cleared in its callbacks; while it is true, refresh only shows a
     * toast.
     */
    boolean loading = false;
    /**
     * Recomputed from the full list by updateCounts on every filter pass.
     */
    int totalCount = 0,movingCount = 0,stoppedCount = 0,inYardCount = 0,inYardVehicleCount=0,idleCount = 0;

    /**
     * Scroll position saved before filterVehicles swaps adapters and restored after, so filtering
     * does not jump to the top.
     */
    private Parcelable listState;
    /**
     * Keyed by device id and filled through cacheAddress; loadVehicles reuses an entry only while
     * the vehicle is within 100 m of it.
     */
    HashMap<Integer, Address> addressCache = new HashMap<>();
    private RelativeLayout container;
    private LinearLayout tabLayout;
    ImageView refreshButton;
    /**
     * When true, a status match tests isIn_yard instead of the state text.
     */
    private boolean inYardOnly = false;
    /**
     * A single handler holds every offline retry, so onPause can remove them all at once.
     */
    private final Handler retryHandler = new Handler();

    /**
     * Self reference set in onCreate and passed to each new adapter.
     */
    private VehicleListFragment fragment = null;

    /**
     * Each vehicle counts once, under the first word its lowercased state contains, checked as
     * moving, then stopped, then idle. A state such as "idle moving" counts as moving, and one
     * that matches none counts only toward the total. Callers pass the full list, so the tab
     * numbers ignore the search.
     */
    private void updateCounts(List<Vehicle> vehicles) {
        totalCount = vehicles.size();
        movingCount = 0;
        stoppedCount = 0;
        inYardCount = 0;
        inYardVehicleCount=0;
        idleCount = 0;
        for(Vehicle vehicle : vehicles){

            if(vehicle.getState().toLowerCase().contains("moving")) {
                movingCount++;
            } else if(vehicle.getState().toLowerCase().contains("stopped")){
                stoppedCount++;
            } else if(vehicle.getState().toLowerCase().contains("idle")){
                idleCount++;
            }
            if(vehicle.isIn_yard()){
                inYardVehicleCount++;
            }
        }

        tabAll.setText(context.getResources().getString(R.string.all) + " " + vehicles.size());
        tabStopped.setText(context.getResources().getString(R.string.stopped) + " " + stoppedCount);
        tabMoving.setText(context.getResources().getString(R.string.moving) + " " + movingCount);
        tabIdle.setText(context.getResources().getString(R.string.idle_caps) + " " + idleCount);
    }

    /**
     * Builds two Location objects and returns Location.distanceTo, a float in meters widened to
     * double.
     */
    private double distanceMeters(double fromLat, double fromLon, double toLat, double toLon) {
        Location locationStart = new Location("start");
        locationStart.setLatitude(fromLat);
        locationStart.setLongitude(fromLon);
        Location locationEnd = new Location("end");
        locationEnd.setLatitude(toLat);
        locationEnd.setLongitude(toLon);

        return locationStart.distanceTo(locationEnd);
    }

    @SuppressLint("CommitPrefEdits")
    private void fetchJwtToken(Context context) {
        ApiService userTokenService = RetrofitClient.create(ApiService.class);
        userTokenService.getJwtToken("Bearer "+ AppUtils.getToken(context)).enqueue(new Callback<GeocoderModels.GetJwtTokenResponse>() {
            @Override
            public void onResponse(Call<GeocoderModels.GetJwtTokenResponse> call, Response<GeocoderModels.GetJwtTokenResponse> response) {
                if(response == null){
                    return;
                }
                // An error status comes with no body. The token and "gs" values are stored only
                // when the status is 1.
                if(response.body() != null && response.body().getStatus() == 1) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    editor.putString("jwtToken", response.body().getToken());
                    editor.putString("gs", new Gson().toJson(response.body().getGs()));
                    editor.commit();
                }
            }

            @Override
            public void onFailure(Call<GeocoderModels.GetJwtTokenResponse> call, Throwable t) {
            }
        });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        // A tab replaces the in-yard status that the arguments may have set.
        inYardOnly = false;
        // Each tab keeps the current search text and passes its status word; the idle tab's view
        // has the id txt_offline.
        switch (v.getId()){
            case R.id.txt_moving:
                setTabSelection(searchText,"moving");
                break;
            case R.id.txt_stopped:
                setTabSelection(searchText,"stopped");
                break;
            case R.id.txt_offline:
                setTabSelection(searchText,"idle");
                break;
            case R.id.txt_all:
                setTabSelection(searchText,"");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so the anonymous callbacks and filterVehicles can hand this fragment to each
        // adapter they create.
        fragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vehicle_list, container, false);
        refreshButton = rootView.findViewById(R.id.img_refresh);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // The token is fetched on every view creation, apart from the vehicle load.
        fetchJwtToken(this.requireContext());

        searchField = rootView.findViewById(R.id.txt_topbar_search_field);
        searchField.addTextChangedListener(this);
        this.container = rootView.findViewById(R.id.linearLayout);
        tabLayout = rootView.findViewById(R.id.linearTab);

        vehicleList = rootView.findViewById(R.id.vehicleRecyclerView);
        vehicleList.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        vehicleList.setHasFixedSize(true);

        swipeRefresh = rootView.findViewById(R.id.SwipeContainer);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        tabAll = rootView.findViewById(R.id.txt_all);
        tabAll.setOnClickListener(this);

        tabMoving = rootView.findViewById(R.id.txt_moving);
        tabMoving.setOnClickListener(this);


        tabStopped = rootView.findViewById(R.id.txt_stopped);
        tabStopped.setOnClickListener(this);


        tabIdle = rootView.findViewById(R.id.txt_offline);
        tabIdle.setOnClickListener(this);

        // Only with arguments: refresh starts a load, then the "status" argument picks the tab.
        // "in_yard" turns on yard matching; since it is not a tab word, setTabSelection takes its
        // default branch, highlighting All while still filtering by the yard flag.
        if(getArguments() != null) {
            refresh();

            statusFilter = getArguments().getString("status");
            if(statusFilter.equalsIgnoreCase("in_yard")){
                inYardOnly = true;
            }
            setTabSelection("",statusFilter);
        }
        ((MainActivity)context).setToolbarVisible(false);

        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        RetrofitClient.clear();
        // onResume refreshes again, so a pending retry is dropped here.
        retryHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the stored list from the last successful load at once, with the current filter,
        // before refresh fetches a new one.
        vehicles = AppUtils.getStoredObject(Vehicle[].class,context,"vehicles",null);
        if(vehicles != null && vehicles.length > 0) {
            filterVehicles(searchText,statusFilter);
        }

        refresh();
    }

    /**
     * Offline, each retry calls refresh again and so schedules the next one. Retries repeat every
     * 5 s until the network returns or onPause clears the handler. While a load is in flight, the
     * call only shows a toast.
     */
    public void refresh(){
        if(!loading) {
            if (AppUtils.isNetworkAvailable()) {
                android.util.Log.e("DetailActivity","Connection");

                loadVehicles();
            } else {
                // Retry until a connection is available
                retryHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        android.util.Log.e("DetailActivity","No Connection");
                        refresh();

                    }
                }, 5000);


            }
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.please_wait_while_retrieving_data), Toast.LENGTH_SHORT).show();
        }
    }



    public void loadVehicles(){

        swipeRefresh.setRefreshing(true);
        // Set before the request is queued; the callbacks clear it only when the swipe indicator
        // is still refreshing.
        loading = true;
        Call<JsonObject> listCall; //Typed to expect JSON


        listCall = RetrofitClient.create(ApiService.class).getDevices("Bearer "+ AppUtils.getToken(context),AppUtils.getUserId(context),0);

        listCall.enqueue(new ApiCallback<JsonObject>(context,true,false) {
            @Override
            protected void onSuccess(Response<JsonObject> response) {
                JsonObject body = response.body();
                if (AppUtils.isResponseValid(body,context)) {

                    if (AppUtils.hasKey(body, "devices")) {
                        JsonArray devicesJson = body.get("devices").getAsJsonArray();

                        // The raw devices JSON is also stored, so onResume can rebuild this array
                        // without a network call.
                        vehicles = AppUtils.fromJson(AppUtils.toJsonString(devicesJson), Vehicle[].class);
                        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("vehicles", AppUtils.toJsonString(devicesJson)).apply();
                        // The first load creates the adapter; later loads hand the existing one
                        // the new list.
                        if (adapter == null) {
                            adapter = new VehicleListAdapter(context, fragment,Arrays.asList(vehicles));
                        } else {
                            adapter.setVehicles(Arrays.asList(vehicles));
                        }


                            if (vehicles != null) {
                            // Keep a cached address only while the vehicle is within 100 m of where it was resolved
                            for(int i =0;i < vehicles.length;i++) {
                                if (!addressCache.containsKey(vehicles[i].getId())) {
                                    vehicles[i].setAddress("");
                                } else {
                                    if (distanceMeters(Double.parseDouble(vehicles[i].getLatitude()), Double.parseDouble(vehicles[i].getLongitude()), Double.parseDouble(addressCache.get(vehicles[i].getId()).getLat()), Double.parseDouble(addressCache.get(vehicles[i].getId()).getLng())) > 100) {
                                        vehicles[i].setAddress("");
                                    } else {
                                        vehicles[i].setAddress(addressCache.get(vehicles[i].getId()).getAddress());
                                    }
                                }
                            }

                            // Reapplies the current search and status to the refreshed,
                            // re-addressed vehicles, creating a new adapter.
                            filterVehicles(searchText,statusFilter);

                        }
                    }
                }
                // Runs whether or not the body was valid, so the spinner stops and loading is
                // cleared after any reply that reaches onSuccess.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                    loading = false;
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            protected void onError(Response<JsonObject> response) {
                // Logs the error response; the list keeps whatever it showed before.
                android.util.Log.e("fail", response.toString());

                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                    loading = false;
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                android.util.Log.e("failure", e.toString());

                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                    loading = false;
                }
            }
        });

    }

    /**
     * With vehicles still null before the first load, nothing is shown or counted.
     */
    public void filterVehicles(String search, String filter){

        listState = vehicleList.getLayoutManager().onSaveInstanceState();
        searchText = search;
        statusFilter = filter;

        // With no search text and no status, the whole array is shown in its stored order.
        if(vehicles != null && search.length() == 0 && statusFilter.trim().length() == 0) {
            vehicleList.setVisibility(View.VISIBLE);
            adapter = new VehicleListAdapter(context, fragment, Arrays.asList(vehicles));
            vehicleList.setAdapter(adapter);
            vehicleList.getLayoutManager().onRestoreInstanceState(listState);
            adapter.notifyDataSetChanged();
            updateCounts(Arrays.asList(vehicles));
            return;
        }

        if(vehicles != null) {

            // A vehicle is kept by at most one of the three cases, picked by which of search and
            // status are non-empty. With search "bus" and status "moving", a vehicle named "City
            // Bus 4" whose state is "Stopped" is dropped.
            filteredVehicles = new ArrayList<Vehicle>();
            for (int i = 0; i < vehicles.length; i++) {
                Vehicle vehicle = vehicles[i];

                // Search text matches the name or address, and status matches the state, both as
                // case-insensitive substrings, or the in-yard status the yard flag. When both are
                // set, a vehicle must match both.
                if (searchText.length() > 0 && statusFilter.length() > 0 && (vehicle.getName().toLowerCase().contains(searchText.toLowerCase()) || ((vehicle.getAddress() != null) && vehicle.getAddress().toLowerCase().contains(searchText.toLowerCase()))) && (inYardOnly ? vehicle.isIn_yard() : vehicle.getState().toLowerCase().contains(statusFilter.toLowerCase()))) {
                    filteredVehicles.add(vehicle);
                } else if (statusFilter.length() == 0 && searchText.length() > 0 && (vehicle.getName().toLowerCase().contains(searchText.toLowerCase()) || ((vehicle.getAddress() != null) && vehicle.getAddress().toLowerCase().contains(searchText.toLowerCase())))) {
                    filteredVehicles.add(vehicle);
                } else if (searchText.length() == 0 && statusFilter.length() > 0 && (inYardOnly ? vehicle.isIn_yard() : vehicle.getState().toLowerCase().contains(statusFilter.toLowerCase()))) {
                    filteredVehicles.add(vehicle);
                }

            }


            adapter = new VehicleListAdapter(context, fragment, filteredVehicles);
            vehicleList.setAdapter(adapter);
            vehicleList.getLayoutManager().onRestoreInstanceState(listState);
            adapter.notifyDataSetChanged();

            // Tab counts come from the full array, not from filteredVehicles.
            updateCounts(Arrays.asList(vehicles));
        }
    }

    /**
     * Fills the chosen tab and outlines the others, then filters with the given search and the
     * selection as status. Any selection other than moving, stopped or idle, "" included,
     * highlights All.
     */
    public void setTabSelection(String search, String selection){
        switch (selection){
            case "moving":
                tabLayout.setBackgroundResource(R.drawable.boundry_curve_border_primarydark);
                tabAll.setBackgroundResource(R.drawable.border_right_2dp);
                tabAll.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tabMoving.setBackgroundResource(R.drawable.background_fill_primary);
                tabMoving.setTextColor(context.getResources().getColor(R.color.colorWhite));
                tabStopped.setBackgroundResource(R.drawable.border_right_2dp);
                tabStopped.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tabIdle.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
                tabIdle.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

                filterVehicles(search,selection);
                break;
            case "stopped":
                tabLayout.setBackgroundResource(R.drawable.boundry_curve_border_primarydark);
                tabAll.setBackgroundResource(R.drawable.border_right_2dp);
                tabAll.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tabMoving.setBackgroundResource(R.drawable.border_right_2dp);
                tabMoving.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tabStopped.setBackgroundResource(R.drawable.background_fill_primary);
                tabStopped.setTextColor(context.getResources().getColor(R.color.colorWhite));
                tabIdle.setBackgroundColor(context.getResources().getColor(R.color.colorTransparent));
                tabIdle.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                filterVehicles(search,selection);
                break;
            case "idle":
                tabLayout.setBackgroundResource(R.drawable.boundry_curve_border_primarydark);
                tabAll.setBackgroundResource(R.drawable.border_right_2dp);
                tabAll.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tabMoving.setBackgroundResource(R.drawable.border_right_2dp);
                tabMoving.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tabStopped.setBackgroundResource(R.drawable.border_right_2dp);
                tabStopped.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tabIdle.setBackgroundResource(R.drawable.background_right_2dp_curve_primary);
                tabIdle.setTextColor(context.getResources().getColor(R.color.colorWhite));
                filterVehicles(search,selection);
                break;
            default:
                tabLayout.setBackgroundResource(R.drawable.boundry_curve_border_primarydark);
                tabAll.setBackgroundResource(R.drawable.background_left_2dp_curve_primary);
                tabAll.setTextColor(context.getResources().getColor(R.color.colorWhite));
                tabMoving.setBackgroundResource(R.drawable.border_right_2dp);
                tabMoving.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tabStopped.setBackgroundResource(R.drawable.border_right_2dp);
                tabStopped.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                tabIdle.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
                tabIdle.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                filterVehicles(search,selection);
                break;
        }
    }


    /**
     * A new address replaces any earlier one for that id. Entries are never removed; loadVehicles
     * just ignores an entry while the vehicle is more than 100 m from it.
     */
    public void cacheAddress(int device_id,Address address){
        addressCache.put(device_id,address);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke filters again with the current status and builds a new adapter.
        filterVehicles(String.valueOf(s), statusFilter);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
