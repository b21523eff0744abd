/*
 * Adapts a list of readings for a ListView, turning each record into one row of formatted text and
 * reusing recycled rows.
 */
package com.melbenex.mybloodpressure.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbenex.mybloodpressure.AppController;
import com.melbenex.mybloodpressure.R;
import com.melbenex.mybloodpressure.model.BloodPressureRecord;
import com.melbenex.mybloodpressure.utils.DateFormatter;

import java.util.ArrayList;

/**
 * One row per reading: date, time, values and the result label.
 */
public class HistoryListAdapter extends BaseAdapter {
    private final ArrayList<BloodPressureRecord> readings;
    private final Context context;

    public HistoryListAdapter(ArrayList<BloodPressureRecord> readings, Context context) {
        this.readings = readings;
        this.context = context;
    }

    @Override
    public int getCount() {
        return readings.size();
    }

    @Override
    public Object getItem(int position) {
        return readings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when readings are inserted or removed above a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in full below, so no text from its previous reading remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_history, parent, false);
        // Date and time come from the same stored date string through two DateFormatter calls; the
        // values line fills reading_values with systolic, diastolic and pulse in that order, and a
        // result code with no entry in bp_status_labels shows as empty text.
        BloodPressureRecord reading = readings.get(position);
        ((TextView) view.findViewById(R.id.tvDate)).setText(DateFormatter.formatDayMonthYear(reading.getDate()));
        ((TextView) view.findViewById(R.id.tvTime)).setText(DateFormatter.formatTime12h(reading.getDate()));
        ((TextView) view.findViewById(R.id.tvValues)).setText(context.getString(R.string.reading_values,
                reading.getSystolic(), reading.getDiastolic(), reading.getPulseRate()));
        ((TextView) view.findViewById(R.id.tvResult)).setText(AppController.getStatusLabel(context, reading.getResult()));
        return view;
    }
}
