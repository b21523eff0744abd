package com.melbenex.mybloodpressure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melbenex.mybloodpressure.database.DatabaseManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Helpers shared by the tests: waiting for background work, finding text, storing readings. */
final class TestSupport {

    /**
     * Runs the main looper, moving its clock on, until the condition holds; background tasks and HTTP
     * replies land there, and a Crouton leaves the queue when its time is up.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds: 25 s of looper time and about 10 s of real sleep.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The check comes after each idle, so even a condition that already holds costs one 50
            // ms step.
            if (condition.getAsBoolean()) return;
            // Idling only moves the looper's clock; the real sleep gives other threads time to
            // post their results.
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    /** Whether a TextView under the view shows the text (Crouton alerts are added to the activity's content). */
    static boolean showsText(View view, String text) {
        // An exact match of the plain text, not a substring.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static boolean showsText(Activity activity, String text) {
        return showsText(activity.getWindow().getDecorView(), text);
    }

    /** Stores a reading the way a login imports it (isSync 0). */
    static void addReading(Context context, int systolic, int diastolic, int pulse, String date) throws JSONException {
        // The result comes from the app's own classifier, so the stored row carries the class the
        // app would work out.
        DatabaseManager.importFromJson(new JSONArray().put(new JSONObject().put("systolic", systolic)
                .put("diastolic", diastolic).put("pluse_rate", pulse)
                .put("result", AppController.classifyBloodPressure(systolic, diastolic)).put("date", date)), context);
    }
}
