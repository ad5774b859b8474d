// Stand-in for Google Maps' SupportMapFragment, which draws only through Google Play services: a plain fragment holding a map that keeps what it is given.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import l6.c_2;
import l6.e_2;

public class SupportMapFragment extends Fragment {
    public final c_2 map = new c_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void l(e_2 callback) {
        callback.b(map);
    }
}
