/*
 * Robolectric tests of start-up: the launcher entry is the login form, a stored user name sends
 * login straight on to MainActivity, and each drawer position opens its screen. Drawer positions 0
 * to 7 map in order to the fragments in screens, and each screen is checked for its own view from
 * views. The About and Information pages come from assets, read back as text.
 */
package com.melbenex.mybloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.melbenex.mybloodpressure.activities.LoginActivity;
import com.melbenex.mybloodpressure.activities.MainActivity;
import com.melbenex.mybloodpressure.fragments.AboutFragment;
import com.melbenex.mybloodpressure.fragments.ExportFragment;
import com.melbenex.mybloodpressure.fragments.GraphFragment;
import com.melbenex.mybloodpressure.fragments.HistoryListFragment;
import com.melbenex.mybloodpressure.fragments.HomeFragment;
import com.melbenex.mybloodpressure.fragments.InfoFragment;
import com.melbenex.mybloodpressure.fragments.ReminderFragment;
import com.melbenex.mybloodpressure.fragments.SettingsFragment;
import com.melbenex.mybloodpressure.utils.AppPreferences;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsLoginForm() {
        // Asks the package manager which activity answers the launcher intent within this app's
        // package.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(),
                context.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(login.findViewById(R.id.etUserName));
        assertNotNull(login.findViewById(R.id.btnRegister));
    }

    @Test
    public void loggedInUserGoesToMainWhereTheDrawerOpensEveryScreen() throws Exception {
        new AppPreferences(context).setUserName("ann");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // With a stored user name, the login screen forwards to MainActivity and finishes itself.
        assertTrue(login.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The drawer fragment's view wraps its item ListView as the first child.
        ListView drawer = (ListView) ((ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView()).getChildAt(0);
        // screens and views are parallel arrays indexed by drawer position.
        Class<?>[] screens = {HomeFragment.class, HistoryListFragment.class, GraphFragment.class, ReminderFragment.class,
                ExportFragment.class, SettingsFragment.class, InfoFragment.class, AboutFragment.class};
        int[] views = {R.id.btnMapBP, R.id.empty_view, R.id.chart_container, R.id.btnAddReminder, R.id.btnExportToSd,
                android.R.id.list, R.id.webView, R.id.webView};
        for (int i = 0; i < screens.length; i++) {
            drawer.performItemClick(drawer.getChildAt(i), i, i);
            TestSupport.waitFor(() -> true);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(screens[i], shown.getClass());
            assertNotNull(shown.getView().findViewById(views[i]));
            // The settings screen must also show the logout entry.
            if (shown instanceof SettingsFragment) {
                assertTrue(TestSupport.showsText(shown.getView(), main.getString(R.string.logout)));
            }
        }
        // The loop ends on About, so the web view holds aboutus.htm loaded from assets.
        assertEquals("file:///android_asset/aboutus.htm",
                shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(read("aboutus.htm").contains("blood pressure"));
        // The Information page uses the same Stage 1 hypertension label that the app's
        // classification shows.
        assertTrue(read("Information.htm").contains("Stage 1 hypertension"));
    }

    private String read(String asset) throws Exception {
        try (InputStream in = context.getAssets().open(asset)) {
            // The \A delimiter matches only the start of input, so next returns the whole asset as
            // one string.
            return new Scanner(in).useDelimiter("\\A").next();
        }
    }
}
