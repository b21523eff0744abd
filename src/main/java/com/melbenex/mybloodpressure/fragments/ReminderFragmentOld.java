package com.melbenex.mybloodpressure.fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;

import com.melbenex.pickers.CustomTimePicker;

/**
 * The older reminder screen, kept outside the drawer; it runs through the Old* helpers.
 */
public class ReminderFragmentOld extends ReminderFragment {

    /**
     * Routes a confirmed time through the Old* time-set listener instead of the one the drawer's
     * reminder screen uses.
     */
    @Override
    DialogInterface.OnClickListener positiveListener(CustomTimePicker picker) {
        return new OldTimePickerPositiveListener(new OldReminderTimeSetListener(this), picker);
    }

    /**
     * Loads the reminder list with the older load task.
     */
    @Override
    AsyncTask<Void, Void, Void> newLoadTask() {
        return new OldReminderLoadTask(this);
    }
}
