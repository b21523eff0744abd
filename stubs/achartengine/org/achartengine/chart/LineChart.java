/*
 * Stand-in for the achartengine charting library, which no package registry serves: only the
 * members that the app calls. It keeps what it is given; GraphicalView draws each series as a
 * line in its renderer's colour (no axes, labels or legend).
 */
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChart {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    /**
     * Scales every series into the same box inside the margins (top, left, bottom, right).
     */
    public void draw(Canvas canvas, int width, int height) {
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        // The range comes from the points alone; achartengine would honour setXAxisMax and other
        // axis limits.
        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        int[] margins = renderer.getMargins();
        float left = margins[1], top = margins[0];
        float w = width - margins[1] - margins[3], h = height - margins[0] - margins[2];
        double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(s);
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(seriesRenderer.getLineWidth());
            for (int i = 1; i < series.getItemCount(); i++) {
                canvas.drawLine(left + (float) ((series.getX(i - 1) - minX) / spanX * w),
                        top + h - (float) ((series.getY(i - 1) - minY) / spanY * h),
                        left + (float) ((series.getX(i) - minX) / spanX * w),
                        top + h - (float) ((series.getY(i) - minY) / spanY * h), paint);
            }
        }
    }
}
