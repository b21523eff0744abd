/*
 * Adapts the reminders list for a ListView, showing each time string and wiring each row's delete
 * button to a ReminderDeleteListener that edits this adapter's list.
 */
package com.melbenex.mybloodpressure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbenex.mybloodpressure.R;
import com.melbenex.mybloodpressure.model.Reminder;

import java.util.ArrayList;

/**
 * One row per reminder: its time and a delete button.
 */
public class ReminderListAdapter extends BaseAdapter {
    /**
     * Package-visible so ReminderDeleteListener can remove entries and use the context.
     */
    final ArrayList<Reminder> reminders;
    final Context context;

    public ReminderListAdapter(ArrayList<Reminder> reminders, Context context) {
        this.reminders = reminders;
        this.context = context;
    }

    @Override
    public int getCount() {
        return reminders.size();
    }

    @Override
    public Object getItem(int position) {
        return reminders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the reminder's database id, so they stay with a reminder when rows shift.
        return reminders.get(position).getReminderId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_reminder, parent, false);
        Reminder reminder = reminders.get(position);
        ((TextView) view.findViewById(R.id.tvTime)).setText(reminder.getTime());
        // A new listener is set on each bind because a recycled row may now show a different
        // reminder.
        view.findViewById(R.id.btnDelete).setOnClickListener(new ReminderDeleteListener(this, reminder));
        return view;
    }
}
