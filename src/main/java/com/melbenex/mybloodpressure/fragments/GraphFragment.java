/*
 * Charts the last 30 days of readings as three achartengine line series (systolic, diastolic,
 * pulse) inside the chart_container layout. onCreateView must run first to find the container;
 * onActivityCreated then calls loadChart, which reads records between now minus 30 days and now,
 * builds the dataset and a matching multi-series renderer, and adds the resulting GraphicalView.
 * With fewer than two readings the container is cleared and shows a message instead. Text sizes
 * and margins are set per screen density and orientation before createChartView checks that the
 * dataset and renderer agree.
 */
package com.melbenex.mybloodpressure.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbenex.mybloodpressure.AppController;
import com.melbenex.mybloodpressure.R;
import com.melbenex.mybloodpressure.database.DatabaseManager;
import com.melbenex.mybloodpressure.model.BloodPressureRecord;
import com.melbenex.mybloodpressure.utils.DateFormatter;

import java.util.ArrayList;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.joda.time.DateTime;

public class GraphFragment extends Fragment {
    /**
     * Set each time loadChart builds a chart; chartContainer, found in onCreateView, is the parent
     * it is added to.
     */
    private GraphicalView chartView;
    private LinearLayout chartContainer;

    private void loadChart() {
        XYSeries systolicSeries = new XYSeries("Systolic");
        XYSeries diastolicSeries = new XYSeries("Diastolic");
        XYSeries pulseSeries = new XYSeries("Pluse Rate");

        DatabaseManager dbManager = new DatabaseManager(getActivity());
        dbManager.open();

        ArrayList<String> dateLabels = new ArrayList<String>();
        // The window runs from this moment minus 30 days up to this moment, and both ends are
        // formatted to strings because getRecordsBetween takes string bounds.
        DateTime startTime = new DateTime().minusDays(30);
        String startDate = DateFormatter.formatDateTime(startTime);
        // The axis title uses the year of the window start, so when the 30 days cross into a new
        // year the title shows the earlier year.
        int year = startTime.getYear();

        DateTime endTime = new DateTime();
        String endDate = DateFormatter.formatDateTime(endTime);

        ArrayList<BloodPressureRecord> readings =
                dbManager.getRecordsBetween(startDate, endDate);
        dbManager.close();

        // A line needs at least two points, so zero or one reading falls through to the message
        // branch.
        if (readings.size() >= 2) {
            // available
            int index = 0;
            // Readings are plotted at x = 0, 1, 2 and so on in list order, not at their
            // timestamps, so gaps between days are not drawn to scale; the day/month label for
            // each index is kept in dateLabels.
            for (BloodPressureRecord reading : readings) {
                systolicSeries.add(index, reading.getSystolic());
                diastolicSeries.add(index, reading.getDiastolic());
                pulseSeries.add(index, reading.getPulseRate());

                dateLabels.add(DateFormatter.formatDayMonth(reading.getDate()));
                index++;
            } // dataset created

            // Series go in as systolic, diastolic, pulse, and the renderers below are added in the
            // same order; achartengine pairs them by position, so both orders must stay in step.
            XYMultipleSeriesDataset dataset =
                    new XYMultipleSeriesDataset();
            dataset.addSeries(systolicSeries);
            dataset.addSeries(diastolicSeries);
            dataset.addSeries(pulseSeries);


            XYSeriesRenderer systolicRenderer = new XYSeriesRenderer();
            systolicRenderer.setColor(getResources()
                    .getColor(R.color.graph_line_orange));
            systolicRenderer.setPointStyle(PointStyle.POINT);
            systolicRenderer.setFillPoints(true);
            systolicRenderer.setLineWidth(3);
            systolicRenderer.setDisplayChartValues(true);

            XYSeriesRenderer diastolicRenderer = new XYSeriesRenderer();
            diastolicRenderer.setColor(getResources()
                    .getColor(R.color.graph_line_blue));
            diastolicRenderer.setPointStyle(PointStyle.POINT);
            diastolicRenderer.setFillPoints(true);
            diastolicRenderer.setLineWidth(3);
            diastolicRenderer.setDisplayChartValues(true);

            XYSeriesRenderer pulseRenderer = new XYSeriesRenderer();
            pulseRenderer.setColor(getResources().getColor(R.color.graph_line_green));
            pulseRenderer.setPointStyle(PointStyle.POINT);
            pulseRenderer.setFillPoints(true);
            pulseRenderer.setLineWidth(2);
            pulseRenderer.setDisplayChartValues(true);

            XYMultipleSeriesRenderer multipleRenderer =
                    new XYMultipleSeriesRenderer();
            // Zero numeric x labels hides the index numbers, leaving only the text labels added
            // below.
            multipleRenderer.setXLabels(0);

            String xTitleStart = DateFormatter.formatMonthDay(startDate);
            String xTitleEnd = DateFormatter.formatMonthDay(endDate);

            multipleRenderer.setChartTitle("Blood Pressure Chart");
            multipleRenderer.setXTitle("Year " + year);
            multipleRenderer.setYTitle("mm HG");

            for (int i = 0; i < dateLabels.size(); i++) {
                multipleRenderer.addXTextLabel(i, dateLabels.get(i));
            }

            multipleRenderer.addSeriesRenderer(systolicRenderer);
            multipleRenderer.addSeriesRenderer(diastolicRenderer);
            multipleRenderer.addSeriesRenderer(pulseRenderer);
            multipleRenderer.setZoomButtonsVisible(false);
            multipleRenderer.setApplyBackgroundColor(true);
            multipleRenderer.setBackgroundColor(getResources()
                    .getColor(R.color.white));
            multipleRenderer.setMarginsColor(getResources()
                    .getColor(R.color.white));
            multipleRenderer.setLabelsColor(getResources()
                    .getColor(R.color.black));
            multipleRenderer.setXLabelsColor(getResources()
                    .getColor(R.color.black));
            multipleRenderer.setYLabelsColor(0, getResources()
                    .getColor(R.color.black));

            // Caps the x axis maximum at index 10 on tablet layouts and 5 elsewhere; with indexes
            // starting at 0, a phone's range reaches the sixth reading.
            if (AppController.isTabletLayout(getActivity())) {
                multipleRenderer.setXAxisMax(10);
            } else {
                multipleRenderer.setXAxisMax(5);
            }

            // 18 sp converted to pixels for this display, for example 36 px at a density scale of
            // 2 with normal font scale; it is applied only when a density case below matches.
            float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
            boolean densityMatched = false;

            // Bottom margin is 100 in portrait and 80 otherwise; XXHIGH and XXXHIGH add 10 or 20
            // to it, giving 110 or 120 in portrait.
            int bottomSpace = 100;
            if (getResources().getConfiguration()
                    .orientation != Configuration.ORIENTATION_PORTRAIT)
                bottomSpace = 80;

            int screenDpi = getResources().getDisplayMetrics().densityDpi;
            // Margins are top, left, bottom, right. Only these four densities set margins and text
            // sizes; any other densityDpi, including medium or in-between values, leaves
            // densityMatched false and keeps achartengine's defaults.
            switch (screenDpi) {
                case DisplayMetrics.DENSITY_HIGH:
                    multipleRenderer.setMargins(new int[]{40, 80, bottomSpace, 10});
                    densityMatched = true;
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    multipleRenderer.setMargins(new int[]{50, 80, bottomSpace, 10});
                    densityMatched = true;
                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    multipleRenderer.setMargins(new int[]{60, 90, bottomSpace + 10, 20});
                    densityMatched = true;
                    break;
                case DisplayMetrics.DENSITY_XXXHIGH:
                    multipleRenderer.setMargins(new int[]{70, 100, bottomSpace + 20, 30});
                    densityMatched = true;
                    break;
            }

            if (densityMatched) {
                multipleRenderer.setAxisTitleTextSize(textSize);
                multipleRenderer.setChartTitleTextSize(textSize);
                multipleRenderer.setLabelsTextSize(textSize);
                multipleRenderer.setLegendTextSize(textSize);
                multipleRenderer.setFitLegend(true);
            }


            // The chart view fills the container in both directions.
            chartView = createChartView(getActivity(), dataset, multipleRenderer);
            chartContainer.addView(chartView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

        } else {
            // not sufficient
            TextView messageView = new TextView(getActivity());
            messageView.setText(getString(R.string.pls_add_more_than_report));
            messageView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            messageView.setTextSize(20);
            messageView.setTextColor(getResources().getColor(R.color.lightgrey));

            // The container is emptied before the message is added, so only the message shows.
            chartContainer.removeAllViews();
            chartContainer.addView(messageView);
        }

    }

    /**
     * Throws IllegalArgumentException when either argument is null or the series counts differ;
     * loadChart passes three series and three renderers, so it meets the check.
     */
    private static void validateChartArguments(
            XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer) {
        if (dataset == null ||
                renderer == null ||
                dataset.getSeriesCount() !=
                        renderer.getSeriesRendererCount()) {
            throw new IllegalArgumentException("Dataset and renderer should be not " +
                    "null and should have the same number of series");
        }
    }


    /**
     * Validates first, then wraps a LineChart over the dataset and renderer in a GraphicalView
     * bound to the given context.
     */
    public GraphicalView createChartView(Context context, XYMultipleSeriesDataset dataset,
                                         XYMultipleSeriesRenderer renderer) {
        validateChartArguments(dataset, renderer);
        LineChart chart = new LineChart(dataset, renderer);
        return new GraphicalView(context, chart);
    }

    /**
     * Runs after onCreateView, so chartContainer is already set when loadChart uses it; the chart
     * is rebuilt from the database each time this callback runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadChart();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_graph, container, false);

        chartContainer = (LinearLayout) view.findViewById(R.id.chart_container);
        return view;
    }


}
