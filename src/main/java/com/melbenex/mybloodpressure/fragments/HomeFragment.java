/*
 * Shows the home layout and hands clicks on its map button to a MapClickListener built with this
 * fragment.
 */
package com.melbenex.mybloodpressure.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbenex.mybloodpressure.R;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.btnMapBP).setOnClickListener(new MapClickListener(this));
        return view;
    }
}
