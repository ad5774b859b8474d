package com.fleethunt.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleethunt.model.Vehicle;
import com.trackliveindianew.R;

import java.util.Collections;

import app.vehicle.adapter.VehicleListAdapter;

/**
 * Shows the card of the vehicle whose renewal was asked for. A renewal payment would be a billing
 * service and is not built.
 */
public class ExpiryVehicleListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expiry_vehicle_list);
        Vehicle vehicle = getIntent().getParcelableExtra("vehicle");
        RecyclerView list = findViewById(R.id.expiry_vehicle_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new VehicleListAdapter(this, null, Collections.singletonList(vehicle)));
    }
}
