/*
 * Passes the hour of day and minute picked in a time dialog straight to the fragment's
 * setReminderTime; the picker view is not used.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final ReminderFragment fragment;

    ReminderTimeSetListener( ReminderFragment fragment ) {

        this.fragment = fragment;
    }


    @Override
    public void onTimeSet( TimePicker view, int hourOfDay, int minute ) {

        fragment.setReminderTime( hourOfDay, minute );
    }
}
