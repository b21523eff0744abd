/*
 * Passes the hour of day (0 to 23) and minute chosen in a time picker to the fragment's
 * setReminderTime, after logging them at verbose level.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

class OldReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ReminderFragmentOld fragment;

    OldReminderTimeSetListener( ReminderFragmentOld fragment ) {

        this.fragment = fragment;
    }


    @Override
    public void onTimeSet( TimePicker view, int hourOfDay, int minute ) {

        // For 7:05 the logged text is "Hours:7Min:5", with no separator between the parts.
        Log.v( "", "Hours:" + hourOfDay + "Min:" + minute );
        fragment.setReminderTime( hourOfDay, minute );
    }
}
