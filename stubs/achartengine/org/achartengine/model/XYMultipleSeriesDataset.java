/*
 * Stand-in for the achartengine charting library, which no package registry serves: only the
 * members that the app calls. It keeps what it is given; GraphicalView draws each series as a
 * line in its renderer's colour (no axes, labels or legend).
 */
package org.achartengine.model;

import java.util.ArrayList;

public class XYMultipleSeriesDataset {
    private final ArrayList<XYSeries> series = new ArrayList<XYSeries>();

    public void addSeries(XYSeries xySeries) {
        series.add(xySeries);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
