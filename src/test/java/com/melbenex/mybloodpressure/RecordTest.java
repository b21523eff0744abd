/*
 * Robolectric tests of recording a reading. The first test opens the record screen from the home
 * button and, against a local AccountServer, saves one incomplete reading and then two full ones.
 * It checks the info dialog's status and pulse text, the upload and the screen closing with the
 * dialog. The second test checks classification bands and pulse labels at their edges.
 */
package com.melbenex.mybloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.melbenex.mybloodpressure.activities.MainActivity;
import com.melbenex.mybloodpressure.activities.MapYourBPActivity;
import com.melbenex.mybloodpressure.database.DatabaseManager;
import com.melbenex.mybloodpressure.utils.AppPreferences;

import accountserver.AccountServer;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new record screen from the same intent, types the three values and saves.
     */
    private MapYourBPActivity save(Intent intent, String systolic, String diastolic, String pulse) {
        MapYourBPActivity activity = Robolectric.buildActivity(MapYourBPActivity.class, intent).setup().get();
        AccountTest.fill(activity, R.id.etSystolic, systolic);
        AccountTest.fill(activity, R.id.etDiastolic, diastolic);
        AccountTest.fill(activity, R.id.etPulse, pulse);
        activity.findViewById(R.id.btnSave).performClick();
        return activity;
    }

    /**
     * Reads a TextView from the dialog of the DialogFragment tagged info, which appears after
     * saving.
     */
    private String dialogText(MapYourBPActivity activity, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("info");
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void readingsFromHomeShowTheAverageStatusSyncOnceAndCloseWithTheDialog() throws Exception {
        // Crouton's queue is static and outlives the previous test's looper.
        Crouton.cancelAllCroutons();
        // Only this test needs the server, so it is started here, and the finally block stops it
        // even when an assertion fails.
        AccountServer server = new AccountServer(Uri.parse(context.getString(R.string.server_url)).getPort());
        try {
            server.register("ann", "secret");
            new AppPreferences(context).setUserName("ann");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestSupport.waitFor(() -> main.findViewById(R.id.btnMapBP) != null);
            main.findViewById(R.id.btnMapBP).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(MapYourBPActivity.class.getName(), intent.getComponent().getClassName());

            MapYourBPActivity empty = save(intent, "120", "", "70");
            TestSupport.waitFor(() -> TestSupport.showsText(empty, context.getString(R.string.fill_all_fields)));
            // A blank diastolic shows the alert and stores nothing.
            assertEquals(0, new DatabaseManager(context).getAllRecords().size());

            MapYourBPActivity first = save(intent, "150", "95", "110");
            // The wait ends when no record is left unsynced, which means the save and its upload
            // have finished.
            TestSupport.waitFor(() -> new DatabaseManager(context).getUnsyncedRecords().isEmpty());
            assertEquals(context.getString(R.string.bp_status_message) + " Stage 1 hypertension", dialogText(first, R.id.tvResult));
            // Pulse 110 is above 100, so it is labelled high.
            assertEquals(context.getString(R.string.pulse_high), dialogText(first, R.id.tvPulse));
            ((DialogFragment) first.getSupportFragmentManager().findFragmentByTag("info")).getDialog().dismiss();
            TestSupport.waitFor(first::isFinishing);

            // The average of 150/95 and 100/70 is 125/82: pre-hypertension.
            MapYourBPActivity second = save(intent, "100", "70", "65");
            TestSupport.waitFor(() -> new DatabaseManager(context).getUnsyncedRecords().isEmpty());
            assertEquals(context.getString(R.string.bp_status_message) + " Pre-hypertension", dialogText(second, R.id.tvResult));
            // Pulse 65 lies within 60 to 100, so it is labelled normal.
            assertEquals(context.getString(R.string.pulse_normal), dialogText(second, R.id.tvPulse));
            String stored = server.readingsOf("ann");
            // Splitting on the systolic key gives one more part than there are matches, so the
            // server holds exactly two readings.
            assertEquals(2, stored.split("\"systolic\"").length - 1);
            assertTrue(stored.contains("\"systolic\":100"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void classificationBandsAndPulseLabelsAtTheirEdges() {
        // Each case is systolic, diastolic and expected class; a value in a hypertensive band
        // outweighs a low one (85/95 is 4), while a low value outweighs a normal one (110/59 is
        // 1), and 89, 90, 120, 140, 160 and 180 mark the systolic edges.
        int[][] cases = {{89, 70, 1}, {110, 59, 1}, {90, 60, 2}, {119, 79, 2}, {120, 60, 3}, {100, 80, 3},
                {139, 89, 3}, {140, 70, 4}, {110, 90, 4}, {85, 95, 4}, {159, 99, 4}, {160, 70, 5}, {110, 100, 5},
                {179, 109, 5}, {180, 70, 6}, {110, 110, 6}};
        for (int[] c : cases) {
            assertEquals(c[0] + "/" + c[1], c[2], AppController.classifyBloodPressure(c[0], c[1]));
        }
        // Pulse below 60 is low, 60 to 100 inclusive is normal, and above 100 is high.
        assertEquals(context.getString(R.string.pulse_low), AppController.getPulseRateLabel(context, 59));
        assertEquals(context.getString(R.string.pulse_normal), AppController.getPulseRateLabel(context, 60));
        assertEquals(context.getString(R.string.pulse_normal), AppController.getPulseRateLabel(context, 100));
        assertEquals(context.getString(R.string.pulse_high), AppController.getPulseRateLabel(context, 101));
        // An unknown class index gives an empty status label.
        assertEquals("", AppController.getStatusLabel(context, -1));
    }
}
