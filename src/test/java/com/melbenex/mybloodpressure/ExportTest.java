/*
 * Robolectric tests of the export screen, opened at drawer position 4 for the logged-in user ann
 * with external storage marked as mounted. Reports are Excel workbooks in a folder named after the
 * app on external storage: Export Data when saving and Temp when sending by mail. The tests read
 * the file back with Apache POI and also cover the no-data and missing-storage cases.
 */
package com.melbenex.mybloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.melbenex.mybloodpressure.activities.MainActivity;
import com.melbenex.mybloodpressure.utils.AppPreferences;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void showExport() throws Exception {
        // Crouton's queue is static and outlives the previous test's looper.
        Crouton.cancelAllCroutons();
        // Export needs mounted storage; the missing-storage test overrides this state after setup.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new AppPreferences(context).setUserName("ann");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onDrawerItemSelected(4);
        TestSupport.waitFor(() -> main.findViewById(R.id.btnExportToSd) != null);
    }

    /**
     * A folder under external storage named after the app, such as the app name followed by
     * /Export Data.
     */
    private File folder(String name) {
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + "/" + name);
    }

    private void addTwoReadings() throws Exception {
        // Two readings on different days, one Normal and one Stage 1; the checks below show they
        // are exported newest first.
        TestSupport.addReading(context, 150, 95, 70, "2026-03-04 15:05:09");
        TestSupport.addReading(context, 100, 70, 65, "2026-03-05 08:30:00");
    }

    @Test
    public void exportWritesTheReportUnderExportData() throws Exception {
        addTwoReadings();
        main.findViewById(R.id.btnExportToSd).performClick();
        TestSupport.waitFor(() -> "Export successfully..".equals(ShadowToast.getTextOfLatestToast()));
        File[] files = folder("Export Data").listFiles();
        assertEquals(1, files.length);
        try (FileInputStream in = new FileInputStream(files[0])) {
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            assertEquals("Date", sheet.getRow(0).getCell(0).getStringCellValue());
            assertEquals("Result", sheet.getRow(0).getCell(5).getStringCellValue());
            // Row 1 holds the newer 5 March reading, with columns date, 12-hour time, systolic,
            // diastolic, pulse and result.
            assertEquals("05/03/2026", sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals("08:30 AM", sheet.getRow(1).getCell(1).getStringCellValue());
            assertEquals(100, sheet.getRow(1).getCell(2).getNumericCellValue(), 0);
            assertEquals("Normal", sheet.getRow(1).getCell(5).getStringCellValue());
            assertEquals(95, sheet.getRow(2).getCell(3).getNumericCellValue(), 0);
            assertEquals(70, sheet.getRow(2).getCell(4).getNumericCellValue(), 0);
            assertEquals("Stage 1 hypertension", sheet.getRow(2).getCell(5).getStringCellValue());
            // Only a header row and two data rows are written.
            assertNull(sheet.getRow(3));
        }
    }

    @Test
    public void exportAndSendWithoutReadingsWriteNothing() throws Exception {
        // With no readings, both buttons only toast no_data_export; the toast record is reset
        // first, so the second wait cannot match the first toast.
        for (int button : new int[]{R.id.btnExportToSd, R.id.btnSendMail}) {
            ShadowToast.reset();
            main.findViewById(button).performClick();
            TestSupport.waitFor(() -> ShadowToast.showedToast(context.getString(R.string.no_data_export)));
        }
        // Neither button creates a folder or opens a mail chooser.
        assertFalse(folder("Export Data").exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutMountedStorageAnAlertShowsAndNoTaskStarts() throws Exception {
        addTwoReadings();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        main.findViewById(R.id.btnExportToSd).performClick();
        TestSupport.waitFor(() -> TestSupport.showsText(main, context.getString(R.string.no_sd_card)));
        // With storage removed, no dialog is shown and nothing is written.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(folder("Export Data").exists());
    }

    @Test
    public void sendWritesToTempAndOpensTheChooserWithTheReport() throws Exception {
        addTwoReadings();
        main.findViewById(R.id.btnSendMail).performClick();
        // Sending is asynchronous; peek waits without removing the intent, so the next line can
        // still take it.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent whose subject names the user and whose stream points to
        // a non-empty file in the Temp folder.
        assertEquals("Blood pressure Report of ann", send.getStringExtra(Intent.EXTRA_SUBJECT));
        File report = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(folder("Temp"), report.getParentFile());
        assertTrue(report.length() > 0);
    }
}
