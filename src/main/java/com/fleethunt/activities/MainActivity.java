/*
 * Starts the app with the vehicle list fragment in R.id.container.
 */
package com.fleethunt.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.trackliveindianew.R;

import app.history.VehicleListFragment;

/**
 * The launcher: shows the vehicle list.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragment is added only on first creation, because a recreated activity already has
        // its fragment restored and would otherwise show two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new VehicleListFragment()).commit();
        }
    }

    /**
     * GONE also frees the toolbar's space in the layout.
     */
    public void setToolbarVisible(boolean visible) {
        findViewById(R.id.toolbar).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
