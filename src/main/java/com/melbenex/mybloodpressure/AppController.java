package com.melbenex.mybloodpressure;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;

import java.io.File;

/**
 * Rules and helpers shared by the screens: the blood pressure classification, its labels, and the
 * application folders on external storage.
 */
public class AppController {

    /**
     * Status codes 1 low, 2 normal, 3 pre-hypertension, 4 stage 1, 5 stage 2, 6 high. The higher
     * category that either value reaches wins; low only applies below pre-hypertension.
     */
    public static int classifyBloodPressure(int systolic, int diastolic) {
        // The checks run from the highest category down, and either value alone is enough to reach
        // one. For example, 130/95 gives 4 because the diastolic reaches 90.
        if (systolic >= 180 || diastolic >= 110) return 6;
        if (systolic >= 160 || diastolic >= 100) return 5;
        if (systolic >= 140 || diastolic >= 90) return 4;
        if (systolic >= 120 || diastolic >= 80) return 3;
        // Only readings below pre-hypertension get here. For example, 85/70 gives 1, while 85/85
        // already returned 3.
        if (systolic < 90 || diastolic < 60) return 1;
        return 2;
    }

    /**
     * Returns an empty label for a code outside 1 to 6.
     */
    public static String getStatusLabel(Context context, int status) {
        String[] labels = context.getResources().getStringArray(R.array.bp_status_labels);
        // Codes start at 1, so the array order must follow the code order.
        return status >= 1 && status <= labels.length ? labels[status - 1] : "";
    }

    public static String getPulseRateLabel(Context context, int pulse) {
        if (pulse < 60) return context.getString(R.string.pulse_low);
        if (pulse > 100) return context.getString(R.string.pulse_high);
        return context.getString(R.string.pulse_normal);
    }

    public static boolean isTabletLayout(Context context) {
        // Large and extra-large screens both count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Makes the "Export Data" and "Temp" folders under the app's folder on external storage.
     */
    public static void createAppFolders(String appName) {
        File appFolder = new File(Environment.getExternalStorageDirectory(), appName);
        // mkdirs also creates the app folder. Its result is ignored, so folders that already exist
        // are left as they are.
        new File(appFolder, "Export Data").mkdirs();
        new File(appFolder, "Temp").mkdirs();
    }
}
