/*
 * Robolectric tests of the reminder screen. A reminder is added by clicking add, setting the hour
 * and minute on the CustomTimePicker in the latest dialog and pressing OK, then waiting for the
 * list to reach the expected count. Scheduled alarms are inspected through the shadow AlarmManager
 * and fired by hand to check the notification that is posted.
 */
package com.melbenex.mybloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.melbenex.mybloodpressure.activities.MainActivity;
import com.melbenex.mybloodpressure.database.DatabaseManager;
import com.melbenex.mybloodpressure.fragments.ReminderFragmentOld;
import com.melbenex.mybloodpressure.utils.AppPreferences;
import com.melbenex.pickers.CustomTimePicker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A shadow of the application's AlarmManager, the same service that ReminderReceiver schedules
     * through.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    private MainActivity showReminders(Fragment screen) throws Exception {
        new AppPreferences(context).setUserName("ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With null, the drawer's reminder screen opens; otherwise the given fragment is swapped
        // into the container directly.
        if (screen == null) {
            main.onDrawerItemSelected(3);
        } else {
            main.getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
        }
        TestSupport.waitFor(() -> main.findViewById(R.id.btnAddReminder) != null);
        return main;
    }

    private ListView addReminder(MainActivity main, int hour, int minute, int listed) throws Exception {
        main.findViewById(R.id.btnAddReminder).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CustomTimePicker picker = (CustomTimePicker) shadowOf(dialog).getView();
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ListView list = (ListView) main.findViewById(android.R.id.list);
        // listed is the row count expected after adding, so the wait ends only once the new
        // reminder is shown.
        TestSupport.waitFor(() -> list.getChildCount() == listed);
        return list;
    }

    @Test
    public void remindersAreListedScheduledDeletedAndNotify() throws Exception {
        MainActivity main = showReminders(null);
        addReminder(main, 8, 30, 1);
        ListView list = addReminder(main, 20, 5, 2);
        // Times are listed in 24-hour form, and each reminder gets its own alarm, repeating daily.
        assertTrue(TestSupport.showsText(list, "08:30"));
        assertTrue(TestSupport.showsText(list, "20:05"));
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).interval);

        // Deleting the first row removes that row, its alarm and its database entry, leaving only
        // 20:05.
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertTrue(TestSupport.showsText(list, "20:05"));
        List<ShadowAlarmManager.ScheduledAlarm> left = alarms.getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals(1, new DatabaseManager(context).getReminders().size());

        // Sending the remaining alarm's PendingIntent delivers the broadcast to ReminderReceiver,
        // which posts one notification with the reminder text.
        left.get(0).operation.send();
        TestSupport.waitFor(() -> true);
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(context.getString(R.string.reminder_text), shadowOf(posted.get(0)).getContentText());
    }

    @Test
    public void theOlderScreenAddsThroughItsOwnHelpers() throws Exception {
        MainActivity main = showReminders(new ReminderFragmentOld());
        // Through the older screen's helpers, the added time is still listed and one alarm is
        // scheduled.
        ListView list = addReminder(main, 7, 0, 1);
        assertTrue(TestSupport.showsText(list, "07:00"));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
