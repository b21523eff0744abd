/*
 * Draws a fixed sample chart of eight hard-coded readings through the same achartengine steps as
 * the live graph, without any database access. onCreateView finds chart_container, then
 * onActivityCreated calls loadSampleChart, which fills three series from constant arrays, styles
 * them with gray backgrounds and light lines, and adds the view. Margins and text sizes are
 * applied on every screen, using one fixed set of margin values.
 */
package com.melbenex.mybloodpressure.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melbenex.mybloodpressure.R;

import org.achartengine.GraphicalView;
import org.achartengine.chart.LineChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphFragmentTemp extends Fragment {
    private GraphicalView chartView;
    private LinearLayout chartContainer;

    /**
     * Only the first eight labels are used because the label loop is bounded by x.length; the
     * array must hold at least that many entries or the loop throws.
     */
    private String[] dateLabels = {"17/7", "18/7", "19/7", "20/7",
            "21/7", "22/7", "23/7", "24/7", "25/7", "26/7", "27/7", "28/7"};

    private void loadSampleChart() {
        // Each x entry pairs with the same index in systolicValues, diastolicValues and pulseValues,
        // so all four arrays must be the same length.
        int[] x = {1, 2, 3, 4, 5, 6, 7, 8};
        int[] systolicValues = {100, 90, 112, 95, 98, 111, 102, 112};
        int[] diastolicValues = {70, 74, 74, 75, 72, 74, 75, 74};
        int[] pulseValues = {80, 82, 80, 83, 81, 82, 80, 83};

        XYSeries systolicSeries = new XYSeries("Systolic");
        XYSeries diastolicSeries = new XYSeries("Diastolic");
        XYSeries pulseSeries = new XYSeries("Pluse Rate");

        // x values start at 1, so the first sample sits at x = 1 with systolic 100, diastolic 70
        // and pulse 80.
        for (int i = 0; i < x.length; i++) {
            systolicSeries.add(x[i], systolicValues[i]);
            diastolicSeries.add(x[i], diastolicValues[i]);
            pulseSeries.add(x[i], pulseValues[i]);
        }

        XYMultipleSeriesDataset dataset =
                new XYMultipleSeriesDataset();
        // The order systolic, diastolic, pulse must match the order in which the renderers are
        // added below.
        dataset.addSeries(systolicSeries);
        dataset.addSeries(diastolicSeries);
        dataset.addSeries(pulseSeries);

        XYSeriesRenderer systolicRenderer = new XYSeriesRenderer();
        // White, yellow and green lines are drawn on the gray background and margin colors set
        // further down.
        systolicRenderer.setColor(Color.WHITE);
        systolicRenderer.setPointStyle(PointStyle.POINT);
        systolicRenderer.setFillPoints(true);
        systolicRenderer.setLineWidth(2);
        systolicRenderer.setDisplayChartValues(true);

        XYSeriesRenderer diastolicRenderer = new XYSeriesRenderer();
        diastolicRenderer.setColor(Color.YELLOW);
        diastolicRenderer.setPointStyle(PointStyle.POINT);
        diastolicRenderer.setFillPoints(true);
        diastolicRenderer.setLineWidth(2);
        diastolicRenderer.setDisplayChartValues(true);

        XYSeriesRenderer pulseRenderer = new XYSeriesRenderer();
        pulseRenderer.setColor(Color.GREEN);
        pulseRenderer.setPointStyle(PointStyle.POINT);
        pulseRenderer.setFillPoints(true);
        pulseRenderer.setLineWidth(2);
        pulseRenderer.setDisplayChartValues(true);

        XYMultipleSeriesRenderer multipleRenderer =
                new XYMultipleSeriesRenderer();
        multipleRenderer.setXLabels(0);
        multipleRenderer.setChartTitle("Blood Pressure Chart");
        multipleRenderer.setXTitle("Year 2014");
        multipleRenderer.setYTitle("mm HG");

        for (int i = 0; i < x.length; i++) {
            // Labels go at i + 1 to line up with x values that start at 1, so "17/7" sits under x
            // = 1 and "24/7" under x = 8.
            multipleRenderer.addXTextLabel(i + 1, dateLabels[i]);
        }

        multipleRenderer.addSeriesRenderer(systolicRenderer);
        multipleRenderer.addSeriesRenderer(diastolicRenderer);
        multipleRenderer.addSeriesRenderer(pulseRenderer);
        multipleRenderer.setZoomButtonsVisible(false);
        multipleRenderer.setApplyBackgroundColor(true);
        multipleRenderer.setBackgroundColor(getResources()
                .getColor(R.color.app_gray));
        multipleRenderer.setMarginsColor(getResources()
                .getColor(R.color.apptheme_gray_bg));
        multipleRenderer.setLabelsColor(getResources()
                .getColor(R.color.lightgreen));
        multipleRenderer.setXLabelsColor(getResources()
                .getColor(R.color.whitesmoke));
        multipleRenderer.setYLabelsColor(0, getResources()
                .getColor(R.color.whitesmoke));

        // 18 sp in pixels for this display, applied below to every text element whatever the
        // density.
        float textSize = TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_SP, 18,
                        getResources().getDisplayMetrics());

        // Bottom margin is 100 in portrait and 80 in any other orientation.
        int bottomSpace = 100;
        if (getResources().getConfiguration()
                .orientation != Configuration.ORIENTATION_PORTRAIT)
            bottomSpace = 80;

        // Margins are top 40, left 80, bottom 100 or 80, right 10, with no per-density change.
        multipleRenderer.setMargins(new int[]{40, 80, bottomSpace, 10});
        multipleRenderer.setAxisTitleTextSize(textSize);
        multipleRenderer.setChartTitleTextSize(textSize);
        multipleRenderer.setLabelsTextSize(textSize);
        multipleRenderer.setLegendTextSize(textSize);
        multipleRenderer.setFitLegend(true);

        chartView = createChartView(getActivity(), dataset, multipleRenderer);
        // Added with the container's default layout params, whereas the live graph passes
        // MATCH_PARENT for both sizes.
        chartContainer.addView(chartView);
    }

    /**
     * Rejects null arguments or mismatched series counts with IllegalArgumentException;
     * loadSampleChart supplies three of each.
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
     * Checks the arguments, then wraps a LineChart in a GraphicalView for the given context.
     */
    public GraphicalView createChartView(Context context, XYMultipleSeriesDataset dataset,
                                         XYMultipleSeriesRenderer renderer) {
        validateChartArguments(dataset, renderer);
        LineChart chart = new LineChart(dataset, renderer);
        return new GraphicalView(context, chart);
    }

    /**
     * Runs after onCreateView has set chartContainer, which loadSampleChart needs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadSampleChart();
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
