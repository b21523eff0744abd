/*
 * Lists stored blood pressure readings in a ListFragment, showing the empty_view layout when the
 * list has no items. Each onResume replaces the readings list with a new empty one and starts a
 * HistoryLoadTask given this fragment, while refreshReadings reloads that list from the database
 * in place.
 */
package com.melbenex.mybloodpressure.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melbenex.mybloodpressure.R;
import com.melbenex.mybloodpressure.adapters.HistoryListAdapter;
import com.melbenex.mybloodpressure.database.DatabaseManager;
import com.melbenex.mybloodpressure.model.BloodPressureRecord;

import java.util.ArrayList;

public class HistoryListFragment extends ListFragment {
    ArrayList<BloodPressureRecord> readings;
    HistoryListAdapter adapter;

    /**
     * Found in onCreateView and handed to the list view in onActivityCreated, which runs after it.
     */
    private LinearLayout emptyView;

    private void loadReadings() {
        readings = new ArrayList<BloodPressureRecord>();
        new HistoryLoadTask(this).execute();
    }

    /**
     * Clears and refills the same list object rather than replacing it, so anything holding this
     * reference sees the new records; readings must already exist, which loadReadings ensures.
     */
    final void refreshReadings() {
        readings.clear();

        // refresh readings from database here
        DatabaseManager dbManager = new DatabaseManager(getActivity());
        dbManager.open();
        readings.addAll(dbManager.getAllRecords());
        dbManager.close();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getListView().setEmptyView(emptyView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_history_list, container, false
        );

        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadReadings();
    }
}
