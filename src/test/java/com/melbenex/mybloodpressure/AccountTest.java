/*
 * Robolectric tests of accounts against a local AccountServer, which is started before and stopped
 * after each test. The first test walks through register, log in, record, sync, log out and log in
 * again, and checks that the reading comes back from the server; the second checks the alerts for
 * empty fields and a wrong password.
 */
package com.melbenex.mybloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.melbenex.mybloodpressure.activities.LoginActivity;
import com.melbenex.mybloodpressure.activities.MainActivity;
import com.melbenex.mybloodpressure.activities.MapYourBPActivity;
import com.melbenex.mybloodpressure.activities.RegisterActivity;
import com.melbenex.mybloodpressure.database.DatabaseManager;
import com.melbenex.mybloodpressure.utils.AppPreferences;

import accountserver.AccountServer;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AccountServer server;

    @Before
    public void startServer() throws Exception {
        // Crouton's queue is static and outlives the previous test's looper.
        Crouton.cancelAllCroutons();
        // The server listens on the port taken from the app's own server URL, so the app's
        // requests reach it unchanged.
        server = new AccountServer(Uri.parse(context.getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Package-private so that RecordTest can reuse it to type into an EditText by view id.
     */
    static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds a fresh LoginActivity through its full lifecycle, types the credentials and clicks
     * login; the outcome is asynchronous, so callers wait before checking it.
     */
    private LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, R.id.etUserName, user);
        fill(login, R.id.etPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    private int readingCount() {
        return new DatabaseManager(context).getAllRecords().size();
    }

    @Test
    public void registerLogInSyncLogOutAndLogInAgainBringsReadingsBack() throws Exception {
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        start.findViewById(R.id.btnRegister).performClick();
        // Robolectric records the started activity instead of launching it, so RegisterActivity is
        // built by hand from that intent.
        Intent registerIntent = shadowOf(start).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, registerIntent).setup().get();
        fill(register, R.id.etUserName, "ann");
        fill(register, R.id.etPassword, "secret");
        register.findViewById(R.id.btnRegister).performClick();
        // Waiting until the register screen finishes lets registration complete before the login
        // that follows.
        TestSupport.waitFor(register::isFinishing);

        LoginActivity login = logIn("ann", "secret");
        TestSupport.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ann", new AppPreferences(context).getUserName());

        MapYourBPActivity record = Robolectric.buildActivity(MapYourBPActivity.class).setup().get();
        fill(record, R.id.etSystolic, "150");
        fill(record, R.id.etDiastolic, "95");
        fill(record, R.id.etPulse, "70");
        record.findViewById(R.id.btnSave).performClick();
        // The test waits until the server's stored JSON holds the systolic value, which shows that
        // the save was uploaded.
        TestSupport.waitFor(() -> server.readingsOf("ann").contains("\"systolic\":150"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer fragment's first child is its item list; position 5 opens the settings
        // screen, and the test then waits for its preference list to have rows.
        ListView items = (ListView) ((ViewGroup) main.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer).getView()).getChildAt(0);
        items.performItemClick(items.getChildAt(5), 5, 5);
        TestSupport.waitFor(() -> main.findViewById(android.R.id.list) instanceof ListView
                && ((ListView) main.findViewById(android.R.id.list)).getChildCount() > 0);
        ListView preferences = (ListView) main.findViewById(android.R.id.list);
        // The first preference opens the logout confirmation, whose yes button is then pressed.
        preferences.performItemClick(preferences.getChildAt(0), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logging out must clear the stored user name and remove every local reading.
        assertEquals("", new AppPreferences(context).getUserName());
        assertEquals(0, readingCount());

        LoginActivity again = logIn("ann", "secret");
        TestSupport.waitFor(again::isFinishing);
        // Logging in again brings ann's reading back from the server: exactly one reading, with
        // systolic 150.
        assertEquals(1, readingCount());
        assertEquals(150, new DatabaseManager(context).getAllRecords().get(0).getSystolic());
    }

    @Test
    public void wrongPasswordAndEmptyFieldShowAlerts() throws Exception {
        // An empty password leaves a field blank, so login shows the fill-all-fields alert.
        LoginActivity empty = logIn("ann", "");
        TestSupport.waitFor(() -> TestSupport.showsText(empty, context.getString(R.string.fill_all_fields)));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fill(register, R.id.etUserName, "bob");
        register.findViewById(R.id.btnRegister).performClick();
        TestSupport.waitFor(() -> TestSupport.showsText(register, context.getString(R.string.fill_all_fields)));
        // bob is registered directly on the server; true shows that the incomplete form above did
        // not create him first.
        assertTrue(server.register("bob", "right"));

        LoginActivity wrong = logIn("bob", "wrong");
        TestSupport.waitFor(() -> TestSupport.showsText(wrong, context.getString(R.string.login_failed)));
        // A wrong password shows the failure alert, keeps the login screen open and stores no user
        // name.
        assertFalse(wrong.isFinishing());
        assertEquals("", new AppPreferences(context).getUserName());
    }
}
