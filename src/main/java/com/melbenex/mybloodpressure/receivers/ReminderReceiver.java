/*
 * Schedules, cancels and handles the daily reminder alarms. setAlarm and cancelAlarm both build
 * their PendingIntent through pendingIntent, keyed by the reminder id, so cancelAlarm matches the
 * alarm that setAlarm made for that id; when the alarm fires, onReceive posts a notification under
 * the same id.
 */
package com.melbenex.mybloodpressure.receivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.melbenex.mybloodpressure.R;

import java.util.Calendar;

/**
 * Fired by a reminder's daily alarm; posts a notification asking the user to measure. Each alarm
 * uses the reminder's row id as its request code, so it can be cancelled on its own.
 */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O a notification needs a channel; creating one that already exists is
        // allowed, so it happens on every receive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("reminders",
                    context.getString(R.string.reminders), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "reminders");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.heart_normal)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setAutoCancel(true);
        // The id extra doubles as the notification id, so a later firing of the same reminder
        // replaces its notification; a missing extra gives 0.
        manager.notify(intent.getIntExtra("id", 0), builder.getNotification());
    }

    /**
     * Repeats daily from the next occurrence of hour:minute.
     */
    public static void setAlarm(Context context, int id, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // A time already reached today moves to tomorrow; e.g. at 09:00 a reminder for 08:30 first
        // fires tomorrow at 08:30, while one for 20:05 fires today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent(context, id));
    }

    public static void cancelAlarm(Context context, int id) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent(context, id));
    }

    private static PendingIntent pendingIntent(Context context, int id) {
        Intent intent = new Intent(context, ReminderReceiver.class).putExtra("id", id);
        // With the same request code, FLAG_UPDATE_CURRENT reuses the PendingIntent and refreshes
        // its extras, so setting an id again replaces its alarm rather than adding one.
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
