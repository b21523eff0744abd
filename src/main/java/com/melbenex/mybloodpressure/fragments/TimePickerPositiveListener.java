/*
 * Dialog button handler that reads the current hour and minute from a CustomTimePicker and reports
 * them to an OnTimeSetListener, with the picker passed as the view. A null listener makes the
 * click do nothing, and the pressed button is not checked, so any button that reaches it reports
 * the time.
 */
package com.melbenex.mybloodpressure.fragments;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.melbenex.pickers.CustomTimePicker;

class TimePickerPositiveListener implements DialogInterface.OnClickListener {


    private final TimePickerDialog.OnTimeSetListener listener;
    private final CustomTimePicker picker;

    TimePickerPositiveListener( TimePickerDialog.OnTimeSetListener listener,
                                CustomTimePicker picker ) {

        this.listener = listener;
        this.picker = picker;
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {

        if ( listener != null ) {

            listener.onTimeSet( picker, picker.getCurrentHour(), picker.getCurrentMinute() );
        }
    }
}
