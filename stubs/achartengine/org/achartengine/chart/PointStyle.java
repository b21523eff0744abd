/*
 * Stand-in for the achartengine charting library, which no package registry serves: only the
 * members that the app calls. It keeps what it is given; GraphicalView draws each series as a
 * line in its renderer's colour (no axes, labels or legend).
 */
package org.achartengine.chart;

/**
 * Only POINT; achartengine also defines CIRCLE, SQUARE and others.
 */
public enum PointStyle {
    POINT
}
