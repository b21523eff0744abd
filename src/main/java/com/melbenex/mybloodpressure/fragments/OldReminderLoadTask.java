/*
 * Loads reminders off the main thread through the fragment's loadReminders. Then, on the main
 * thread, it builds a ReminderListAdapter over the fragment's reminders field and sets it on the
 * list. loadReminders must have filled reminders before onPostExecute runs.
 */
package com.melbenex.mybloodpressure.fragments;

import android.os.AsyncTask;

import com.melbenex.mybloodpressure.adapters.ReminderListAdapter;

class OldReminderLoadTask extends AsyncTask<Void, Void, Void> {

    final ReminderFragmentOld fragment;

    OldReminderLoadTask( ReminderFragmentOld fragment ) {

        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground( Void... params ) {

        loadOldReminderData();
        return null;
    }


    protected void loadOldReminderData() {

        fragment.loadReminders();
    }


    @Override
    protected void onPostExecute( Void aVoid ) {

        showOldReminderList();
    }


    protected void showOldReminderList() {

        fragment.adapter = new ReminderListAdapter( fragment.reminders, fragment.getActivity() );
        fragment.setListAdapter( fragment.adapter );
    }
}
