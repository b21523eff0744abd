/*
 * Loads reminders off the main thread through the fragment's loadReminders. Then, on the main
 * thread, it builds a ReminderListAdapter over the fragment's reminders field and sets it on the
 * list. loadReminders must have filled reminders before onPostExecute runs.
 */
package com.melbenex.mybloodpressure.fragments;

import android.os.AsyncTask;

import com.melbenex.mybloodpressure.adapters.ReminderListAdapter;

class ReminderLoadTask extends AsyncTask<Void, Void, Void> {

    final ReminderFragment fragment;

    ReminderLoadTask( ReminderFragment fragment ) {

        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground( Void... params ) {

        loadReminderData();
        return null;
    }


    protected void loadReminderData() {

        fragment.loadReminders();
    }


    @Override
    protected void onPostExecute( Void aVoid ) {

        showReminderList();
    }


    protected void showReminderList() {

        fragment.adapter = new ReminderListAdapter( fragment.reminders, fragment.getActivity() );
        fragment.setListAdapter( fragment.adapter );
    }
}
