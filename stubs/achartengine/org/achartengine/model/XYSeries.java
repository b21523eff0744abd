/*
 * Stand-in for the achartengine charting library, which no package registry serves: only the
 * members that the app calls. It keeps what it is given; GraphicalView draws each series as a
 * line in its renderer's colour (no axes, labels or legend).
 */
package org.achartengine.model;

import java.util.ArrayList;

public class XYSeries {
    private final String title;
    private final ArrayList<double[]> points = new ArrayList<double[]>();

    public XYSeries(String title) {
        this.title = title;
    }

    public void add(double x, double y) {
        points.add(new double[]{x, y});
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }
}
