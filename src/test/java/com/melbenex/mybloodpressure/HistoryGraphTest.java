/*
 * Robolectric tests of the history list at drawer position 1, the graph at position 2, and
 * DateFormatter. Readings are inserted with dates a given number of days before now, and the
 * screen is opened for the user ann. The tests then check the list labels, the empty view, the
 * chart series and the message shown for a single reading.
 */
package com.melbenex.mybloodpressure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melbenex.mybloodpressure.activities.MainActivity;
import com.melbenex.mybloodpressure.utils.AppPreferences;
import com.melbenex.mybloodpressure.utils.DateFormatter;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryGraphTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private View show(int drawerPosition) throws Exception {
        new AppPreferences(context).setUserName("ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onDrawerItemSelected(drawerPosition);
        TestSupport.waitFor(() -> true);
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.container);
        return fragment.getView();
    }

    /**
     * Dates are relative to now and kept in the stored text form, so a reading from 40 days ago
     * falls outside the graph's 30 days while readings from 1 and 5 days ago fall inside.
     */
    private void addReading(int systolic, int diastolic, int pulse, int daysAgo) throws Exception {
        TestSupport.addReading(context, systolic, diastolic, pulse,
                DateFormatter.formatDateTime(new DateTime().minusDays(daysAgo)));
    }

    @Test
    public void historyListsEveryReadingNewestFirstWithItsLabel() throws Exception {
        addReading(150, 95, 70, 40);
        addReading(100, 70, 65, 1);
        addReading(125, 82, 80, 5);
        ListView list = (ListView) show(1).findViewById(android.R.id.list);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        // Newest first: 1 day ago is 100/70, Normal; 5 days ago is 125/82, Pre-hypertension; 40
        // days ago is 150/95, Stage 1 hypertension.
        String[] labels = {"Normal", "Pre-hypertension", "Stage 1 hypertension"};
        for (int i = 0; i < 3; i++) {
            assertTrue(labels[i], TestSupport.showsText(list.getChildAt(i), labels[i]));
        }
        // The newest row also shows its values and pulse as one line of text.
        assertTrue(TestSupport.showsText(list.getChildAt(0), "100/70 mmHg, pulse 65"));
    }

    @Test
    public void historyShowsItsEmptyViewWithoutReadings() throws Exception {
        View history = show(1);
        ListView list = (ListView) history.findViewById(android.R.id.list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // With no readings the empty view is shown and the list is hidden.
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void graphChartsTheReadingsOfTheLast30Days() throws Exception {
        addReading(150, 95, 70, 40);
        addReading(100, 70, 65, 1);
        addReading(125, 82, 80, 5);
        ViewGroup container = (ViewGroup) show(2).findViewById(R.id.chart_container);
        assertEquals(1, container.getChildCount());
        XYMultipleSeriesDataset dataset = ((GraphicalView) container.getChildAt(0)).getChart().getDataset();
        // Three series with two points each, because the 40-day reading is left out; series 0 is
        // systolic with the older 125 first, and series 2 is pulse ending with 65.
        assertEquals(3, dataset.getSeriesCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(2, dataset.getSeriesAt(i).getItemCount());
        }
        assertEquals(125, dataset.getSeriesAt(0).getY(0), 0);
        assertEquals(65, dataset.getSeriesAt(2).getY(1), 0);
    }

    @Test
    public void graphWithOneReadingShowsItsMessage() throws Exception {
        addReading(100, 70, 65, 1);
        ViewGroup container = (ViewGroup) show(2).findViewById(R.id.chart_container);
        // A single reading in range is not charted; the container holds a message instead.
        assertEquals(context.getString(R.string.pls_add_more_than_report), ((TextView) container.getChildAt(0)).getText());
    }

    @Test
    public void dateFormatterReadsTheStoredFormat() {
        String stored = "2026-03-04 15:05:09";
        assertEquals(stored, DateFormatter.formatDateTime(new DateTime(2026, 3, 4, 15, 5, 9)));
        assertEquals("04/03/2026", DateFormatter.formatDayMonthYear(stored));
        assertEquals("03:05 PM", DateFormatter.formatTime12h(stored));
        assertEquals("4/3", DateFormatter.formatDayMonth(stored));
        assertEquals("Mar 4", DateFormatter.formatMonthDay(stored));
    }
}
