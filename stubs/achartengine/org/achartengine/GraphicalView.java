/*
 * Stand-in for the achartengine charting library, which no package registry serves: only the
 * members that the app calls. It keeps what it is given; GraphicalView draws each series as a
 * line in its renderer's colour (no axes, labels or legend).
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import org.achartengine.chart.LineChart;

public class GraphicalView extends View {
    private final LineChart chart;

    public GraphicalView(Context context, LineChart chart) {
        super(context);
        this.chart = chart;
    }

    public LineChart getChart() {
        return chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        chart.draw(canvas, getWidth(), getHeight());
    }
}
