/*
 * Shows the saved reminders and adds new ones. Each resume rebuilds reminders and runs
 * ReminderLoadTask, which fills it through loadReminders; the Add button opens a time picker whose
 * Save button leads, through TimePickerPositiveListener and ReminderTimeSetListener, to
 * setReminderTime.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbenex.mybloodpressure.R;
import com.melbenex.mybloodpressure.adapters.ReminderListAdapter;
import com.melbenex.mybloodpressure.database.DatabaseManager;
import com.melbenex.mybloodpressure.model.Reminder;
import com.melbenex.mybloodpressure.receivers.ReminderReceiver;
import com.melbenex.pickers.CustomTimePicker;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the reminders; Add asks for a time and schedules a daily alarm for it.
 */
public class ReminderFragment extends ListFragment implements View.OnClickListener {
    ArrayList<Reminder> reminders;
    ReminderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder, container, false);
        view.findViewById(R.id.btnAddReminder).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadReminderList();
    }

    @Override
    public void onClick(View v) {
        CustomTimePicker picker = new CustomTimePicker(getActivity());
        // Cancel has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.add_reminder)
                .setView(picker)
                .setPositiveButton(R.string.save, positiveListener(picker))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    DialogInterface.OnClickListener positiveListener(CustomTimePicker picker) {
        return new TimePickerPositiveListener(new ReminderTimeSetListener(this), picker);
    }

    AsyncTask<Void, Void, Void> newLoadTask() {
        return new ReminderLoadTask(this);
    }

    private void loadReminderList() {
        // A fresh list for each load, so reminders loaded earlier are not added twice.
        reminders = new ArrayList<Reminder>();
        newLoadTask().execute();
    }

    /**
     * Fills reminders from the database; the load task calls it off the UI thread.
     */
    final void loadReminders() {
        DatabaseManager dbManager = new DatabaseManager(getActivity());
        dbManager.open();
        reminders.addAll(dbManager.getReminders());
        dbManager.close();
    }

    final void setReminderTime(int hour, int minute) {
        DatabaseManager dbManager = new DatabaseManager(getActivity());
        dbManager.open();
        // Locale.US keeps the digits ASCII whatever the device locale; hour 7 and minute 5 give
        // "07:05".
        long id = dbManager.insertReminder(String.format(Locale.US, "%02d:%02d", hour, minute));
        dbManager.close();
        // The new row's id, narrowed to int, doubles as the alarm id, so ReminderDeleteListener
        // can cancel the same alarm by the reminder's id.
        ReminderReceiver.setAlarm(getActivity(), (int) id, hour, minute);
        // The list is reloaded in full from the database rather than appended to.
        loadReminderList();
    }
}
