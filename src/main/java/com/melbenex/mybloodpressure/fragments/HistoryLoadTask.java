/*
 * Loads history readings off the main thread by calling the fragment's refreshReadings. Then, on
 * the main thread, it wraps the fragment's readings field in a new HistoryListAdapter and installs
 * it as the list adapter. refreshReadings must have filled readings before onPostExecute reads it.
 */
package com.melbenex.mybloodpressure.fragments;

import android.os.AsyncTask;

import com.melbenex.mybloodpressure.adapters.HistoryListAdapter;

class HistoryLoadTask extends AsyncTask<Void, Void, Void> {

    final HistoryListFragment fragment;

    HistoryLoadTask( HistoryListFragment fragment ) {

        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground( Void... params ) {

        loadHistoryData();
        return null;
    }


    protected void loadHistoryData() {

        fragment.refreshReadings();
    }


    @Override
    protected void onPostExecute( Void aVoid ) {

        showHistoryList();
    }


    protected void showHistoryList() {

        fragment.adapter = new HistoryListAdapter( fragment.readings, fragment.getActivity() );
        fragment.setListAdapter( fragment.adapter );
    }
}
