/*
 * Handles one row's delete button for ReminderListAdapter, acting on that adapter's shared context
 * and list.
 */
package com.melbenex.mybloodpressure.adapters;

import android.view.View;

import com.melbenex.mybloodpressure.database.DatabaseManager;
import com.melbenex.mybloodpressure.model.Reminder;
import com.melbenex.mybloodpressure.receivers.ReminderReceiver;

/**
 * Deletes a reminder's row, cancels its alarm and removes it from the list.
 */
class ReminderDeleteListener implements View.OnClickListener {

    final ReminderListAdapter adapter;
    final Reminder reminder;

    ReminderDeleteListener( ReminderListAdapter adapter, Reminder reminder ) {

        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick( View v ) {

        DatabaseManager dbManager = new DatabaseManager( adapter.context );
        dbManager.open();
        // The same id is used for the row and the alarm, matching ReminderFragment, which
        // schedules each alarm with its new row's id.
        dbManager.deleteReminder( "reminder", reminder.getReminderId() );
        dbManager.close();
        ReminderReceiver.cancelAlarm( adapter.context, reminder.getReminderId() );
        // The reminder is the instance getView took from this list; redrawing follows so the row
        // disappears.
        adapter.reminders.remove( reminder );
        adapter.notifyDataSetChanged();
    }
}
